/*
 * Declares a PerActivity-scoped component, depending on AppComponent and using EditPayPswModule,
 * with one inject method for its activity.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.activity.EditPayPswActivity;
import com.telverio.yueh.dragger.module.EditPayPswModule;
import com.telverio.yueh.network.AppComponent;
import com.telverio.yueh.network.PerActivity;

import dagger.Component;

@PerActivity
@Component(
  dependencies = {AppComponent.class},
  modules = {EditPayPswModule.class}
)
public interface EditPayPswComponent {
  void inject(EditPayPswActivity activity);
}
