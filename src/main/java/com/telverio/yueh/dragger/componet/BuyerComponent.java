/*
 * Activity-scoped Dagger component that combines AppComponent's exposed bindings with BuyerModule.
 * It injects both an activity and a fragment, BuyerInfoActivity and BuyerFragment, despite the
 * activity scope.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.buyer.BuyerFragment;
import com.telverio.yueh.buyer.BuyerInfoActivity;
import com.telverio.yueh.dragger.module.BuyerModule;
import com.telverio.yueh.network.AppComponent;
import com.telverio.yueh.network.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = BuyerModule.class)
public interface BuyerComponent {


    void inject(BuyerInfoActivity buyerInfoActivity);

    void inject(BuyerFragment buyerFragment);
}
