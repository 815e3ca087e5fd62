/*
 * Dagger component that fills the injected members of SubmitOrderPayActivity from
 * SubmitOrderModule and AppComponent's exposed bindings; its builder must be given an AppComponent
 * instance.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.activity.SubmitOrderPayActivity;
import com.telverio.yueh.dragger.module.SubmitOrderModule;
import com.telverio.yueh.network.AppComponent;
import com.telverio.yueh.network.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = SubmitOrderModule.class)
public interface SubmitOrderComponent {
    void inject(SubmitOrderPayActivity activity);
}
