/*
 * Wires the publish-goods and edit-goods activities to one PublishGoodsPresent per component. The
 * Builder requires a PublishGoodsModule and an AppComponent. initialize then builds uncached
 * Retrofit and HttpManager providers that read the AppComponent, feeds them through the module's
 * service factory, and wraps the presenter factory in DoubleCheck. Both activity injectors share
 * that cached provider.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.buyer.PublishEditGoodsNewActivity;
import com.telverio.yueh.buyer.PublishEditGoodsNewActivity_MembersInjector;
import com.telverio.yueh.buyer.PublishGoodsNewActivity;
import com.telverio.yueh.buyer.PublishGoodsNewActivity_MembersInjector;
import com.telverio.yueh.dragger.module.PublishGoodsModule;
import com.telverio.yueh.dragger.module.PublishGoodsModule_ProvidePublishGoodsPresentFactory;
import com.telverio.yueh.dragger.module.PublishGoodsModule_ProvideRetrofitServiceFactory;
import com.telverio.yueh.dragger.present.PublishGoodsPresent;
import com.telverio.yueh.network.AppComponent;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.RetrofitService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings("unused")
public final class DaggerPublishGoodsComponent implements PublishGoodsComponent {
  /**
   * Reads the AppComponent on each get; a null Retrofit raises NullPointerException with the
   * message below.
   */
  private Provider<Retrofit> getRetrofitProvider;

  private Provider<RetrofitService> provideRetrofitServiceProvider;

  private Provider<HttpManager> getHttpHelperProvider;

  /**
   * Cached by DoubleCheck, so both activities injected through one component receive the same
   * presenter instance.
   */
  private Provider<PublishGoodsPresent> providePublishGoodsPresentProvider;

  private MembersInjector<PublishGoodsNewActivity> publishGoodsNewActivityMembersInjector;

  private MembersInjector<PublishEditGoodsNewActivity> publishEditGoodsNewActivityMembersInjector;

  private DaggerPublishGoodsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers must be assigned before later factories read their fields. The two injectors depend
   * only on the presenter provider, so their order relative to each other does not matter.
   */
  private void initialize(final Builder builder) {

    this.getRetrofitProvider =
        new Factory<Retrofit>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Retrofit get() {
            return Preconditions.checkNotNull(
                appComponent.getRetrofit(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Receives the Retrofit provider, so the AppComponent is consulted only when a service is
    // requested.
    this.provideRetrofitServiceProvider =
        PublishGoodsModule_ProvideRetrofitServiceFactory.create(
            builder.publishGoodsModule, getRetrofitProvider);

    this.getHttpHelperProvider =
        new Factory<HttpManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public HttpManager get() {
            return Preconditions.checkNotNull(
                appComponent.getHttpHelper(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Only this link is cached; its upstream providers run once, when the presenter is first
    // created.
    this.providePublishGoodsPresentProvider =
        DoubleCheck.provider(
            PublishGoodsModule_ProvidePublishGoodsPresentFactory.create(
                builder.publishGoodsModule, provideRetrofitServiceProvider, getHttpHelperProvider));

    // Holds the provider, not a presenter, so nothing is built until the first inject call.
    this.publishEditGoodsNewActivityMembersInjector =
        PublishEditGoodsNewActivity_MembersInjector.create(providePublishGoodsPresentProvider);

    this.publishGoodsNewActivityMembersInjector =
        PublishGoodsNewActivity_MembersInjector.create(providePublishGoodsPresentProvider);
  }

  /**
   * Forwards to the edit-activity injector; the overload is picked by the argument's static type.
   */
  @Override
  public void inject(PublishEditGoodsNewActivity activity) {
    publishEditGoodsNewActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PublishGoodsNewActivity activity) {
    publishGoodsNewActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Collects the two required inputs; each setter throws NullPointerException on null and returns
   * this for chaining.
   */
  public static final class Builder {
    private PublishGoodsModule publishGoodsModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module is checked first, so with both unset the message names PublishGoodsModule. Every
     * call produces an independent component with its own presenter.
     */
    public PublishGoodsComponent build() {
      if (publishGoodsModule == null) {
        throw new IllegalStateException(
            PublishGoodsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPublishGoodsComponent(this);
    }

    /**
     * Overwrites any module set earlier; a null argument fails here rather than at build.
     */
    public Builder publishGoodsModule(PublishGoodsModule publishGoodsModule) {
      this.publishGoodsModule = Preconditions.checkNotNull(publishGoodsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
