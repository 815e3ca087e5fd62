/*
 * Dagger component, built with an AppComponent instance, that injects two activities and one
 * fragment from HomeModule and AppComponent's exposed bindings.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.activity.HotGoodsActivity;
import com.telverio.yueh.activity.TodayGoodsActivity;
import com.telverio.yueh.dragger.module.HomeModule;
import com.telverio.yueh.fragment.HomeFragment;
import com.telverio.yueh.network.AppComponent;
import com.telverio.yueh.network.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = HomeModule.class)
public interface HomeComponent {
    /**
     * Each overload injects only the members of its declared type, and any PerActivity-scoped
     * binding is shared among whatever objects one instance of this component injects.
     */
    void inject(HotGoodsActivity activity);

    void inject(TodayGoodsActivity activity);

    void inject(HomeFragment fragment);
}
