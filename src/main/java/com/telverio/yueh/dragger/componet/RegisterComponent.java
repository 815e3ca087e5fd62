/*
 * Dagger component that fills the injected members of RegisterActivity from RegisterModule and
 * AppComponent's exposed bindings; its builder needs an AppComponent instance.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.activity.RegisterActivity;
import com.telverio.yueh.dragger.module.RegisterModule;
import com.telverio.yueh.network.AppComponent;
import com.telverio.yueh.network.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = RegisterModule.class)
public interface RegisterComponent {
    void inject(RegisterActivity activity);
}
