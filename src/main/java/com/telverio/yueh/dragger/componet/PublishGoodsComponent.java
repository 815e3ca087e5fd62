/*
 * Dagger component, built with an AppComponent instance, that injects the publish and publish-edit
 * activities from PublishGoodsModule and AppComponent's exposed bindings.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.buyer.PublishEditGoodsNewActivity;
import com.telverio.yueh.buyer.PublishGoodsNewActivity;
import com.telverio.yueh.dragger.module.PublishGoodsModule;
import com.telverio.yueh.network.AppComponent;
import com.telverio.yueh.network.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = PublishGoodsModule.class)
public interface PublishGoodsComponent {
    /**
     * The two activities share one module's bindings, but each needs its own overload, since
     * injection follows the declared type.
     */
    void inject(PublishGoodsNewActivity activity);
    void inject(PublishEditGoodsNewActivity activity);
}
