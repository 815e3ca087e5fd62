/*
 * Dagger component that fills the injected members of TransactionMessageFragment from
 * TransctionMessageModule and AppComponent's exposed bindings; its builder must be given an
 * AppComponent instance.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.dragger.module.TransctionMessageModule;
import com.telverio.yueh.fragment.TransactionMessageFragment;
import com.telverio.yueh.network.AppComponent;
import com.telverio.yueh.network.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = TransctionMessageModule.class)
public interface TransctionMessageComponent {
    void inject(TransactionMessageFragment fragment);
}
