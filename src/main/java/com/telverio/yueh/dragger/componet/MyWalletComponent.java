/*
 * Dagger component that fills the injected members of MyWalletActivity from MyWalletModule and
 * AppComponent's exposed bindings; its builder needs an AppComponent instance.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.dragger.module.MyWalletModule;
import com.telverio.yueh.network.AppComponent;
import com.telverio.yueh.network.PerActivity;
import com.telverio.yueh.wallet.MyWalletActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = MyWalletModule.class)
public interface MyWalletComponent {
    void inject(MyWalletActivity activity);
}
