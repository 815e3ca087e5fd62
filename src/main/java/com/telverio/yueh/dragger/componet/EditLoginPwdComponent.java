/*
 * Declares a PerActivity-scoped component that draws on AppComponent as a dependency and
 * EditLoginPwdModule for bindings. It exposes two activity inject overloads.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.activity.EditLoginPwdActivity;
import com.telverio.yueh.activity.ForGetPwdActivity;
import com.telverio.yueh.dragger.module.EditLoginPwdModule;
import com.telverio.yueh.network.AppComponent;
import com.telverio.yueh.network.PerActivity;

import dagger.Component;

/**
 * The scope annotation ties scoped bindings to one component instance.
 */
@PerActivity
@Component(
  dependencies = {AppComponent.class},
  modules = {EditLoginPwdModule.class}
)
public interface EditLoginPwdComponent {
  void inject(EditLoginPwdActivity activity);

  void inject(ForGetPwdActivity activity);
}
