/*
 * Declares a PerActivity-scoped component, depending on AppComponent and using FeedBackModule,
 * with one inject method for its activity.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.activity.FeedBackActivity;
import com.telverio.yueh.dragger.module.FeedBackModule;
import com.telverio.yueh.network.AppComponent;
import com.telverio.yueh.network.PerActivity;

import dagger.Component;

@PerActivity
@Component(
  dependencies = {AppComponent.class},
  modules = {FeedBackModule.class}
)
public interface FeedBackComponent {
  void inject(FeedBackActivity activity);
}
