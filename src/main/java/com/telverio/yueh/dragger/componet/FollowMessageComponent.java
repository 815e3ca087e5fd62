/*
 * Declares a PerActivity-scoped component, depending on AppComponent and using
 * FollowMessageModule, whose single inject method targets a fragment rather than an activity.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.dragger.module.FollowMessageModule;
import com.telverio.yueh.fragment.FollowMessageFragment;
import com.telverio.yueh.network.AppComponent;
import com.telverio.yueh.network.PerActivity;

import dagger.Component;

@PerActivity
@Component(
  dependencies = {AppComponent.class},
  modules = {FollowMessageModule.class}
)
public interface FollowMessageComponent {
  void inject(FollowMessageFragment fragment);
}
