/*
 * Dagger component that fills the injected members of LoginActivity from LoginModule and
 * AppComponent's exposed bindings; its builder needs an AppComponent instance.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.activity.LoginActivity;
import com.telverio.yueh.dragger.module.LoginModule;
import com.telverio.yueh.network.AppComponent;
import com.telverio.yueh.network.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = LoginModule.class)
public interface LoginComponent {
    void inject(LoginActivity activity);
}
