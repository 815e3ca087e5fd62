/*
 * Dagger component, built with an AppComponent instance, that injects two fragments from
 * MyFansModule and AppComponent's exposed bindings.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.dragger.module.MyFansModule;
import com.telverio.yueh.fragment.FragmentAttendtion;
import com.telverio.yueh.fragment.FragmentFans;
import com.telverio.yueh.network.AppComponent;
import com.telverio.yueh.network.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = MyFansModule.class)
public interface MyFansComponent {

    /**
     * Injection follows the declared parameter type, so each fragment class needs its own overload
     * here.
     */
    void inject(FragmentFans fragment);

    void inject(FragmentAttendtion fragment);
}
