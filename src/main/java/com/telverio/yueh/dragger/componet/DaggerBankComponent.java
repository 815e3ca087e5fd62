/*
 * Implements BankComponent by wiring one cached BankPresent into BankCardListActivity and
 * AddBankActivity. The Builder must receive a BankModule and an AppComponent before build(). The
 * constructor then runs initialize once; it chains AppComponent's Retrofit and HttpManager into
 * BankModule's factories and wraps the result in DoubleCheck, so every inject call on one instance
 * gets the same BankPresent. The inject methods only delegate to the matching MembersInjector.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.dragger.module.BankModule;
import com.telverio.yueh.dragger.module.BankModule_ProvideBankPresentFactory;
import com.telverio.yueh.dragger.module.BankModule_ProvideRetrofitServiceFactory;
import com.telverio.yueh.dragger.present.BankPresent;
import com.telverio.yueh.network.AppComponent;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.wallet.AddBankActivity;
import com.telverio.yueh.wallet.AddBankActivity_MembersInjector;
import com.telverio.yueh.wallet.BankCardListActivity;
import com.telverio.yueh.wallet.BankCardListActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerBankComponent implements BankComponent {
  /**
   * Memoized by DoubleCheck: the first get() creates the BankPresent, and later calls from either
   * injector return that same object.
   */
  private Provider<BankPresent> provideBankPresentProvider;

  private MembersInjector<BankCardListActivity> bankCardListActivityMembersInjector;

  private MembersInjector<AddBankActivity> addBankActivityMembersInjector;

  private DaggerBankComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The Retrofit service factory is built first and passed into the present factory together
    // with the HttpManager factory. As a result, the service and the HttpManager are fetched from
    // AppComponent only when the present is first requested.
    this.provideBankPresentProvider =
        DoubleCheck.provider(
            BankModule_ProvideBankPresentFactory.create(
                builder.bankModule,
                BankModule_ProvideRetrofitServiceFactory.create(
                    builder.bankModule,
                    new Factory<Retrofit>() {
                      private final AppComponent appComponent = builder.appComponent;

                      @Override
                      public Retrofit get() {
                        // Reads from AppComponent on each get() and throws NullPointerException
                        // with this message if AppComponent returns null.
                        return Preconditions.checkNotNull(
                            appComponent.getRetrofit(),
                            "Cannot return null from a non-@Nullable component method");
                      }
                    }),
                new Factory<HttpManager>() {
                  private final AppComponent appComponent = builder.appComponent;

                  @Override
                  public HttpManager get() {
                    // Same null rule for the HttpManager lookup.
                    return Preconditions.checkNotNull(
                        appComponent.getHttpHelper(),
                        "Cannot return null from a non-@Nullable component method");
                  }
                }));

    // Both injectors share provideBankPresentProvider, so both activities get the same instance
    // when they are injected through one component.
    this.bankCardListActivityMembersInjector =
        BankCardListActivity_MembersInjector.create(provideBankPresentProvider);

    this.addBankActivityMembersInjector =
        AddBankActivity_MembersInjector.create(provideBankPresentProvider);
  }

  @Override
  public void inject(BankCardListActivity bankCardListActivity) {
    bankCardListActivityMembersInjector.injectMembers(bankCardListActivity);
  }

  @Override
  public void inject(AddBankActivity addBankActivity) {
    addBankActivityMembersInjector.injectMembers(addBankActivity);
  }

  public static final class Builder {
    private BankModule bankModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required; a missing one fails here with IllegalStateException instead of
     * later during injection.
     */
    public BankComponent build() {
      if (bankModule == null) {
        throw new IllegalStateException(BankModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBankComponent(this);
    }

    public Builder bankModule(BankModule bankModule) {
      // Null is rejected right at the setter, so the checks in build only catch setters that were
      // never called.
      this.bankModule = Preconditions.checkNotNull(bankModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
