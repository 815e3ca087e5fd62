/*
 * Dagger component carrying the PerActivity scope, although its only target is a fragment. It
 * combines AppComponent with ClassifyModule to inject ClassifyFragment.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.dragger.module.ClassifyModule;
import com.telverio.yueh.fragment.ClassifyFragment;
import com.telverio.yueh.network.AppComponent;
import com.telverio.yueh.network.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = ClassifyModule.class)
public interface ClassifyComponent {

    void inject(ClassifyFragment classifyFragment);
}
