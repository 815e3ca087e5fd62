/*
 * Activity-scoped Dagger component that combines AppComponent's exposed bindings with
 * ChooseAddressModule. Its two inject methods fill the injectable fields of ChooseAddressActivity
 * and AddAddressActivity from the same module.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.activity.AddAddressActivity;
import com.telverio.yueh.activity.ChooseAddressActivity;
import com.telverio.yueh.dragger.module.ChooseAddressModule;
import com.telverio.yueh.network.AppComponent;
import com.telverio.yueh.network.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class,modules = ChooseAddressModule.class)
public interface ChooseAddressComponent {

    void inject(ChooseAddressActivity chooseAddressActivity);
    void inject(AddAddressActivity activity);
}
