/*
 * Dagger component that injects ten order-list fragments, buy-side and sell-side, from
 * MyOrderModule and the bindings AppComponent exposes. Building it needs an AppComponent instance.
 * Each fragment is injected through the overload matching its own class.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.dragger.module.MyOrderModule;
import com.telverio.yueh.network.AppComponent;
import com.telverio.yueh.network.PerActivity;
import com.telverio.yueh.orderbuy.MyOrderAllBuyFragment;
import com.telverio.yueh.orderbuy.MyOrderRetunGoodsBuyFragment;
import com.telverio.yueh.orderbuy.MyOrderWaitDeliveryBuyFragment;
import com.telverio.yueh.orderbuy.MyOrderWaitPayBuyFragment;
import com.telverio.yueh.orderbuy.MyOrderWaitSendBuyFragment;
import com.telverio.yueh.ordersell.MyOrderAllSellFragment;
import com.telverio.yueh.ordersell.MyOrderRetunGoodsSellFragment;
import com.telverio.yueh.ordersell.MyOrderWaitDeliverySellFragment;
import com.telverio.yueh.ordersell.MyOrderWaitPaySellFragment;
import com.telverio.yueh.ordersell.MyOrderWaitSendSellFragment;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = MyOrderModule.class)
public interface MyOrderComponent {
    /**
     * Dagger injects by the declared parameter type, so passing a subclass of one of these
     * fragments fills only the fields this class declares, not the subclass's own.
     */
    void inject(MyOrderAllBuyFragment fragment);

    void inject(MyOrderRetunGoodsBuyFragment fragment);

    void inject(MyOrderWaitDeliveryBuyFragment fragment);

    void inject(MyOrderWaitPayBuyFragment fragment);

    void inject(MyOrderWaitSendBuyFragment fragment);

    /**
     * Scoped bindings are shared only among fragments injected by the same instance of this
     * component; building a fresh instance per fragment gives each fragment its own copies.
     */
    void inject(MyOrderAllSellFragment fragment);

    void inject(MyOrderRetunGoodsSellFragment fragment);

    void inject(MyOrderWaitDeliverySellFragment fragment);

    void inject(MyOrderWaitPaySellFragment fragment);

    void inject(MyOrderWaitSendSellFragment fragment);
}
