/*
 * Dagger component that fills the injected members of SystemMessageFragment from
 * SystemMessageModule and AppComponent's exposed bindings; its builder must be given an
 * AppComponent instance.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.dragger.module.SystemMessageModule;
import com.telverio.yueh.fragment.SystemMessageFragment;
import com.telverio.yueh.network.AppComponent;
import com.telverio.yueh.network.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = SystemMessageModule.class)
public interface SystemMessageComponent {
    void inject(SystemMessageFragment fragment);
}
