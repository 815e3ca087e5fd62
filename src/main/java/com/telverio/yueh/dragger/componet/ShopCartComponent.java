/*
 * Dagger component that fills the injected members of ShopCartActivity from ShopCartModule and
 * AppComponent's exposed bindings; its builder needs an AppComponent instance.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.activity.ShopCartActivity;
import com.telverio.yueh.dragger.module.ShopCartModule;
import com.telverio.yueh.network.AppComponent;
import com.telverio.yueh.network.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = ShopCartModule.class)
public interface ShopCartComponent {
    void inject(ShopCartActivity activity);
}
