/*
 * Activity-scoped Dagger component that combines AppComponent's exposed bindings with
 * ConfirmOrderModule. It injects both ConfirmOrderActivity and ConfirmOrderNewActivity, so each
 * screen receives bindings from the same module.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.activity.ConfirmOrderActivity;
import com.telverio.yueh.activity.ConfirmOrderNewActivity;
import com.telverio.yueh.dragger.module.ConfirmOrderModule;
import com.telverio.yueh.network.AppComponent;
import com.telverio.yueh.network.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = ConfirmOrderModule.class)
public interface ConfirmOrderComponent {

    void inject(ConfirmOrderActivity confirmOrderActivity);

    void inject(ConfirmOrderNewActivity confirmOrderNewActivity);
}
