/*
 * Activity-scoped Dagger component that combines the bindings AppComponent exposes with AuthModule
 * and fills the injectable fields of a MyAuthActivity passed to inject.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.activity.MyAuthActivity;
import com.telverio.yueh.dragger.module.AuthModule;
import com.telverio.yueh.network.AppComponent;
import com.telverio.yueh.network.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = AuthModule.class)
public interface AuthComponent {
    void inject(MyAuthActivity authActivity);
}
