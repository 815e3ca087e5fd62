/*
 * Dagger component, built with an AppComponent instance, that injects both search result
 * activities from SearchResultModule and AppComponent's exposed bindings.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.activity.SearchResultActity;
import com.telverio.yueh.activity.SearchShopResultActity;
import com.telverio.yueh.dragger.module.SearchResultModule;
import com.telverio.yueh.network.AppComponent;
import com.telverio.yueh.network.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = SearchResultModule.class)
public interface SearchResultComponent {
    /**
     * Separate overloads are required because Dagger fills only the members of the declared
     * parameter type.
     */
    void inject(SearchResultActity activity);

    void inject(SearchShopResultActity activity);
}
