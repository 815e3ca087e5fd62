/*
 * Dagger component that fills the injected members of OrderReturnGoodsActivity from
 * OrderReturnGoodsModule and AppComponent's exposed bindings; its builder must be given an
 * AppComponent instance.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.activity.OrderReturnGoodsActivity;
import com.telverio.yueh.dragger.module.OrderReturnGoodsModule;
import com.telverio.yueh.network.AppComponent;
import com.telverio.yueh.network.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = OrderReturnGoodsModule.class)
public interface OrderReturnGoodsComponent {
    void inject(OrderReturnGoodsActivity activity);
}
