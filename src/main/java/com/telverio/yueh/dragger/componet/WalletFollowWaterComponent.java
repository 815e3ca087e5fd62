/*
 * Dagger component that fills the injected members of WalletFlowingWaterActivity from
 * WalletFollowWaterModule and AppComponent's exposed bindings; its builder must be given an
 * AppComponent instance.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.dragger.module.WalletFollowWaterModule;
import com.telverio.yueh.network.AppComponent;
import com.telverio.yueh.network.PerActivity;
import com.telverio.yueh.wallet.WalletFlowingWaterActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = WalletFollowWaterModule.class)
public interface WalletFollowWaterComponent {
    void inject(WalletFlowingWaterActivity activity);
}
