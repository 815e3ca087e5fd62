/*
 * Dagger component, built with an AppComponent instance, that injects FragmentSupply and
 * FragmentAskGoods from MyPublishModule and AppComponent's exposed bindings.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.dragger.module.MyPublishModule;
import com.telverio.yueh.fragment.FragmentAskGoods;
import com.telverio.yueh.fragment.FragmentSupply;
import com.telverio.yueh.network.AppComponent;
import com.telverio.yueh.network.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = MyPublishModule.class)
public interface MyPublishComponent {

    /**
     * Each fragment class has its own overload because injection follows the declared parameter
     * type.
     */
    void inject(FragmentSupply fragment);

    void inject(FragmentAskGoods fragment);
}
