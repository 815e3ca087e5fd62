/*
 * Dagger component that fills the injected members of MyShopEditActivity from MyShopEditModule and
 * AppComponent's exposed bindings; its builder must be given an AppComponent instance.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.activity.MyShopEditActivity;
import com.telverio.yueh.dragger.module.MyShopEditModule;
import com.telverio.yueh.network.AppComponent;
import com.telverio.yueh.network.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = MyShopEditModule.class)
public interface MyShopEditComponent {
    void inject(MyShopEditActivity activity);
}
