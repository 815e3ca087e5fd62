/*
 * Dagger component that fills the injected members of MainActivity from MainModule and
 * AppComponent's exposed bindings; its builder needs an AppComponent instance.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.activity.MainActivity;
import com.telverio.yueh.dragger.module.MainModule;
import com.telverio.yueh.network.AppComponent;
import com.telverio.yueh.network.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = MainModule.class)
public interface MainComponent {
    void inject(MainActivity activity);

}
