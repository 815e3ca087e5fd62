/*
 * Declares a PerActivity-scoped component, depending on AppComponent and using EditUserInfoModule,
 * with one inject method for its activity.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.activity.EditUserInfoActivity;
import com.telverio.yueh.dragger.module.EditUserInfoModule;
import com.telverio.yueh.network.AppComponent;
import com.telverio.yueh.network.PerActivity;

import dagger.Component;

@PerActivity
@Component(
  dependencies = {AppComponent.class},
  modules = {EditUserInfoModule.class}
)
public interface EditUserInfoComponent {
  void inject(EditUserInfoActivity activity);
}
