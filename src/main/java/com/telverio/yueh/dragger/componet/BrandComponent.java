/*
 * Activity-scoped Dagger component that combines AppComponent's exposed bindings with BrandModule
 * and fills the injectable fields of a BrandActivity passed to inject.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.activity.BrandActivity;
import com.telverio.yueh.dragger.module.BrandModule;
import com.telverio.yueh.network.AppComponent;
import com.telverio.yueh.network.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = BrandModule.class)
public interface BrandComponent {
    void inject(BrandActivity brandActivity);
}
