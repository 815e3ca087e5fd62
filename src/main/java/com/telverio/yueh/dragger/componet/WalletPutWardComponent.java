/*
 * Dagger component that fills the injected members of WalletPutForwardActivity from
 * WalletPutWardModule and AppComponent's exposed bindings; its builder must be given an
 * AppComponent instance.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.dragger.module.WalletPutWardModule;
import com.telverio.yueh.network.AppComponent;
import com.telverio.yueh.network.PerActivity;
import com.telverio.yueh.wallet.WalletPutForwardActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = WalletPutWardModule.class)
public interface WalletPutWardComponent {
    void inject(WalletPutForwardActivity activity);
}
