/*
 * Dagger component that fills the injected members of GoodDetailsActivity from GoodDetailsModule
 * and the bindings AppComponent exposes; building it requires an AppComponent instance.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.activity.GoodDetailsActivity;
import com.telverio.yueh.dragger.module.GoodDetailsModule;
import com.telverio.yueh.network.AppComponent;
import com.telverio.yueh.network.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = GoodDetailsModule.class)
public interface GoodDetailsComponent {
    void inject(GoodDetailsActivity activity);
}
