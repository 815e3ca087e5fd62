/*
 * Dagger component that fills the injected members of MyCollectionActivity from MyCollectionModule
 * and AppComponent's exposed bindings; its builder must be given an AppComponent instance.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.activity.MyCollectionActivity;
import com.telverio.yueh.dragger.module.MyCollectionModule;
import com.telverio.yueh.network.AppComponent;
import com.telverio.yueh.network.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = MyCollectionModule.class)
public interface MyCollectionComponent {
    void inject(MyCollectionActivity activity);
}
