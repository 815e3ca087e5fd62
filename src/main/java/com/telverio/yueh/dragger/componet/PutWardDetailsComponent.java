/*
 * Dagger component that fills the injected members of PutForwardDetailsActivity from
 * PutWardDetilsModule and AppComponent's exposed bindings; its builder must be given an
 * AppComponent instance.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.dragger.module.PutWardDetilsModule;
import com.telverio.yueh.network.AppComponent;
import com.telverio.yueh.network.PerActivity;
import com.telverio.yueh.wallet.PutForwardDetailsActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = PutWardDetilsModule.class)
public interface PutWardDetailsComponent {
    void inject(PutForwardDetailsActivity activity);
}
