/*
 * Dagger component that fills the injected members of GoodsFilterActivity from GoodsFilterModule
 * and AppComponent's exposed bindings; its builder must be given an AppComponent instance before
 * build.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.activity.GoodsFilterActivity;
import com.telverio.yueh.dragger.module.GoodsFilterModule;
import com.telverio.yueh.network.AppComponent;
import com.telverio.yueh.network.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = GoodsFilterModule.class)
public interface GoodsFilterComponent {
    void inject(GoodsFilterActivity activity);
}
