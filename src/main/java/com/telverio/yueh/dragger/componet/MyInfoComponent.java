/*
 * Dagger component that fills the injected members of MineFragment from MyInfoModule and
 * AppComponent's exposed bindings; its builder must be given an AppComponent instance.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.dragger.module.MyInfoModule;
import com.telverio.yueh.fragment.MineFragment;
import com.telverio.yueh.network.AppComponent;
import com.telverio.yueh.network.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = MyInfoModule.class)
public interface MyInfoComponent {
    void inject(MineFragment fragment);
}
