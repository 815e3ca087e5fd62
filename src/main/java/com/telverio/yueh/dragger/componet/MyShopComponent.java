/*
 * Dagger component that fills the injected members of MyShopActivity from MyShopModule and
 * AppComponent's exposed bindings; its builder needs an AppComponent instance.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.activity.MyShopActivity;
import com.telverio.yueh.dragger.module.MyShopModule;
import com.telverio.yueh.network.AppComponent;
import com.telverio.yueh.network.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = MyShopModule.class)
public interface MyShopComponent {
    void inject(MyShopActivity activity);
}
