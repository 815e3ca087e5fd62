/*
 * Activity-scoped Dagger component that combines AppComponent's exposed bindings with BankModule.
 * Its two inject methods fill the injectable fields of BankCardListActivity and AddBankActivity.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.dragger.module.BankModule;
import com.telverio.yueh.network.AppComponent;
import com.telverio.yueh.network.PerActivity;
import com.telverio.yueh.wallet.AddBankActivity;
import com.telverio.yueh.wallet.BankCardListActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = BankModule.class)
public interface BankComponent {

    void inject(BankCardListActivity bankCardListActivity);

    void inject(AddBankActivity addBankActivity);

}
