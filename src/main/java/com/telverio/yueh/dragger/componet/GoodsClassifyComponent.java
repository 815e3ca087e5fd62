/*
 * Dagger component that fills the injected members of GoodsClassifysActivity from
 * GoodsClassifyModule and AppComponent's exposed bindings; its builder must be given an
 * AppComponent instance.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.activity.GoodsClassifysActivity;
import com.telverio.yueh.dragger.module.GoodsClassifyModule;
import com.telverio.yueh.network.AppComponent;
import com.telverio.yueh.network.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = GoodsClassifyModule.class)
public interface GoodsClassifyComponent {
    void inject(GoodsClassifysActivity activity);
}
