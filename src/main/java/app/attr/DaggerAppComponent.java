/*
 * Wires this Android app's object graph. A root component is built from an application-context
 * module; it holds twenty cached app-wide objects and factory methods that build fresh network,
 * lookup and ad objects on each call. The cached objects are analytics, remote config, a
 * preferences data store with settings, consent, ad managers, a caller-info loader and a database
 * with two DAO-and-repository pairs. Child components keep references up the chain: retained
 * components own a lifecycle, activity components add a per-activity PurchaseController and create
 * fragment components, and ViewModel components build ViewModels on request. In each component a
 * SwitchingProvider turns an integer id into a constructor call and reads the parent's provider
 * fields only when get() runs. Activities, fragments, the service and the application object
 * receive their fields through per-class static setters fed from these providers.
 */
package app.attr;

import android.app.Activity;
import android.app.Service;
import android.content.res.AssetManager;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.elrero.oneui.OneApp;
import com.elrero.oneui.OneAppMembersInjector;
import com.elrero.oneui.data.local.AppDatabase;
import com.elrero.oneui.presentation.OneUIActivity;
import com.elrero.oneui.presentation.OneUIViewModel;
import com.elrero.oneui.presentation.feature.calling.CallingActivity;
import com.elrero.oneui.presentation.feature.calling.CallingViewModel;
import com.elrero.oneui.presentation.feature.calling.ChooseSimActivity;
import com.elrero.oneui.presentation.feature.contacts.ContactsFragment;
import com.elrero.oneui.presentation.feature.contacts.ContactsFragmentMembersInjector;
import com.elrero.oneui.presentation.feature.contacts.ContactsViewModel;
import com.elrero.oneui.presentation.feature.contacts.ContactsViewModelClassNameProvider;
import com.elrero.oneui.presentation.feature.contacts.PickContactsFragment;
import com.elrero.oneui.presentation.feature.contacts.PickContactsFragmentMembersInjector;
import com.elrero.oneui.presentation.feature.contacts.PickContactsViewModel;
import com.elrero.oneui.presentation.feature.contacts.PickContactsViewModelClassNameProvider;
import com.elrero.oneui.presentation.feature.dashboard.DashboardFragment;
import com.elrero.oneui.presentation.feature.dashboard.DashboardFragmentMembersInjector;
import com.elrero.oneui.presentation.feature.dashboard.DashboardViewModel;
import com.elrero.oneui.presentation.feature.dashboard.DashboardViewModelClassNameProvider;
import com.elrero.oneui.presentation.feature.details.ContactDetailFragment;
import com.elrero.oneui.presentation.feature.details.ContactDetailFragmentFieldInjector;
import com.elrero.oneui.presentation.feature.details.ContactDetailViewModel;
import com.elrero.oneui.presentation.feature.details.ContactDetailViewModelKeyProvider;
import com.elrero.oneui.presentation.feature.details.RecentDetailFragment;
import com.elrero.oneui.presentation.feature.details.RecentDetailFragmentFieldInjector;
import com.elrero.oneui.presentation.feature.details.RecentDetailViewModel;
import com.elrero.oneui.presentation.feature.details.RecentDetailViewModelKeyProvider;
import com.elrero.oneui.presentation.feature.fakecall.FakeCallFragment;
import com.elrero.oneui.presentation.feature.fakecall.FakeCallFragmentFieldInjector;
import com.elrero.oneui.presentation.feature.fakecall.FakeCallViewModel;
import com.elrero.oneui.presentation.feature.fakecall.FakeCallViewModelKeyProvider;
import com.elrero.oneui.presentation.feature.fakecall.FakeCallingActivity;
import com.elrero.oneui.presentation.feature.fakecall.FakeCallingActivityFieldInjector;
import com.elrero.oneui.presentation.feature.favorites.FavoritesFragment;
import com.elrero.oneui.presentation.feature.favorites.FavoritesFragmentFieldInjector;
import com.elrero.oneui.presentation.feature.favorites.FavoritesViewModel;
import com.elrero.oneui.presentation.feature.favorites.FavoritesViewModelKey;
import com.elrero.oneui.presentation.feature.intro.IntroActivity;
import com.elrero.oneui.presentation.feature.intro.language.LanguageFragment;
import com.elrero.oneui.presentation.feature.intro.language.LanguageFragmentFieldInjector;
import com.elrero.oneui.presentation.feature.intro.language.LanguageViewModel;
import com.elrero.oneui.presentation.feature.intro.language.LanguageViewModelKey;
import com.elrero.oneui.presentation.feature.intro.login.LoginFragment;
import com.elrero.oneui.presentation.feature.intro.login.LoginFragmentFieldInjector;
import com.elrero.oneui.presentation.feature.intro.login.LoginViewModel;
import com.elrero.oneui.presentation.feature.intro.login.LoginViewModelKey;
import com.elrero.oneui.presentation.feature.keypad.KeypadFragment;
import com.elrero.oneui.presentation.feature.keypad.KeypadFragmentFieldInjector;
import com.elrero.oneui.presentation.feature.keypad.KeypadViewModel;
import com.elrero.oneui.presentation.feature.keypad.KeypadViewModelKeyProvider;
import com.elrero.oneui.presentation.feature.poster.PosterFragment;
import com.elrero.oneui.presentation.feature.poster.PosterFragmentFieldInjector;
import com.elrero.oneui.presentation.feature.poster.PosterViewModel;
import com.elrero.oneui.presentation.feature.poster.PosterViewModelKeyProvider;
import com.elrero.oneui.presentation.feature.recents.RecentsFragment;
import com.elrero.oneui.presentation.feature.recents.RecentsFragmentFieldInjector;
import com.elrero.oneui.presentation.feature.recents.RecentsViewModel;
import com.elrero.oneui.presentation.feature.recents.RecentsViewModelKeyProvider;
import com.elrero.oneui.presentation.feature.search.SearchFragment;
import com.elrero.oneui.presentation.feature.search.SearchFragmentFieldInjector;
import com.elrero.oneui.presentation.feature.search.SearchViewModel;
import com.elrero.oneui.presentation.feature.search.SearchViewModelKeyProvider;
import com.elrero.oneui.presentation.feature.settings.CallAlertsFieldInjector;
import com.elrero.oneui.presentation.feature.settings.CallAlertsFragment;
import com.elrero.oneui.presentation.feature.settings.CallAlertsViewModel;
import com.elrero.oneui.presentation.feature.settings.CallAlertsViewModelKey;
import com.elrero.oneui.presentation.feature.settings.CallBackgroundFieldInjector;
import com.elrero.oneui.presentation.feature.settings.CallBackgroundFragment;
import com.elrero.oneui.presentation.feature.settings.CallBackgroundViewModel;
import com.elrero.oneui.presentation.feature.settings.CallBackgroundViewModelKey;
import com.elrero.oneui.presentation.feature.settings.CallPopupSettingsFieldSetters;
import com.elrero.oneui.presentation.feature.settings.CallPopupSettingsFragment;
import com.elrero.oneui.presentation.feature.settings.CallPopupSettingsViewModel;
import com.elrero.oneui.presentation.feature.settings.CallPopupSettingsViewModelKeyProvider;
import com.elrero.oneui.presentation.feature.settings.DisplayOptionsFieldInjector;
import com.elrero.oneui.presentation.feature.settings.DisplayOptionsFragment;
import com.elrero.oneui.presentation.feature.settings.DisplayOptionsViewModel;
import com.elrero.oneui.presentation.feature.settings.DisplayOptionsViewModelKey;
import com.elrero.oneui.presentation.feature.settings.EndCallFieldInjector;
import com.elrero.oneui.presentation.feature.settings.EndCallFragment;
import com.elrero.oneui.presentation.feature.settings.EndCallViewModel;
import com.elrero.oneui.presentation.feature.settings.EndCallViewModelKey;
import com.elrero.oneui.presentation.feature.settings.FastCallingFieldInjector;
import com.elrero.oneui.presentation.feature.settings.FastCallingFragment;
import com.elrero.oneui.presentation.feature.settings.FastCallingViewModel;
import com.elrero.oneui.presentation.feature.settings.FastCallingViewModelKey;
import com.elrero.oneui.presentation.feature.settings.KeypadThemeFieldInjector;
import com.elrero.oneui.presentation.feature.settings.KeypadThemeFragment;
import com.elrero.oneui.presentation.feature.settings.KeypadThemeViewModel;
import com.elrero.oneui.presentation.feature.settings.KeypadThemeViewModelKey;
import com.elrero.oneui.presentation.feature.settings.SecretCallContactFieldInjector;
import com.elrero.oneui.presentation.feature.settings.SecretCallContactFragment;
import com.elrero.oneui.presentation.feature.settings.SecretCallContactViewModel;
import com.elrero.oneui.presentation.feature.settings.SecretCallContactViewModelKey;
import com.elrero.oneui.presentation.feature.settings.SelectRecentFragment;
import com.elrero.oneui.presentation.feature.settings.SelectRecentViewModel;
import com.elrero.oneui.presentation.feature.settings.SelectRecentViewModelKey;
import com.elrero.oneui.presentation.feature.settings.SettingsFieldSetters;
import com.elrero.oneui.presentation.feature.settings.SettingsFragment;
import com.elrero.oneui.presentation.feature.settings.SettingsViewModel;
import com.elrero.oneui.presentation.feature.settings.SettingsViewModelKey;
import com.elrero.oneui.presentation.feature.settings.WallpaperFieldInjector;
import com.elrero.oneui.presentation.feature.settings.WallpaperFragment;
import com.elrero.oneui.presentation.feature.settings.WallpaperViewModel;
import com.elrero.oneui.presentation.feature.settings.WallpaperViewModelKey;
import com.elrero.oneui.presentation.feature.splash.SplashActivity;
import com.elrero.oneui.presentation.feature.splash.SplashViewModel;
import com.elrero.oneui.presentation.feature.welcome.WelcomeFragment;
import com.elrero.oneui.presentation.feature.welcome.WelcomeFragmentMembersInjector;
import com.elrero.oneui.presentation.feature.welcome.WelcomeViewModel;
import com.elrero.oneui.presentation.feature.welcome.WelcomeViewModelKeyProvider;
import com.elrero.oneui.presentation.worker.service.CallService;
import com.elrero.oneui.presentation.worker.service.CallServiceMembersInjector;

import com.bumptech.glide.RequestManager;
import adsetup.AdsManagerModule;
import analytics.FirebaseConfigManager;
import api.ApiService;
import app.ads.BannerAdManager;
import app.ads.InterstitialAdManager;
import app.ads.NativeAdLoader;
import app.ads.OpenAdManager;
import app.ads.RewardedAdManager;
import app.settings.AppSettings;
import app.ui.PurchaseController;
import app.ui2.AdManagerHolder;
import app.ui2.CallingActivityInjector;
import app.ui2.ChooseSimActivityInjector;
import app.ui2.ConferenceFragment;
import app.ui2.ConferenceFragmentInjector;
import app.ui2.ConferenceViewModelKeyProvider;
import callerid.CallerInfoLoader;
import callerid.TonePlayer;
import consent.ConsentHelper;
import consent.ConsentManager;
import contact.ContactLookup;
import app.dao.ContactPosterDao;
import app.dao.SecretContactDao;
import data.CallRepositoryImpl;
import data.ContactsRepositoryImpl;
import di.AnalyticsModule;
import di.ApiModule;
import di.AppDatabaseModule;
import di.AppSettingsModule;
import di.AssetModule;
import di.BannerInterstitialAdModule;
import di.CacheDaoModule;
import di.CallerInfoModule;
import di.ConsentModule;
import di.ContactPosterModule;
import di.DataStoreModule;
import di.DetailInterstitialAdModule;
import di.HttpClientModule;
import di.InterceptorModule;
import di.InterstitialAdModule;
import di.LoadingInterstitialAdModule;
import di.OpenAdModule;
import di.RemoteConfigModule;
import di.RetrofitModule;
import di.RewardedAdModule;
import di.SecretContactModule;
import di.SettingsDaoModule;
import di.TonePlayerModule;
import dispatchers.DispatcherModule;
import lifecycle.AppLifecycleObserver;
import main.OneUIActivityInjector;
import main.OneUIViewModelKeyProvider;
import app.repository.ContactPosterRepository;
import app.repository.SecretContactRepository;
import splash.SplashActivityInjector;
import splash.SplashViewModelKey;
import usecase.SearchPhoneNumberUseCase;
import usecase.ShowInterAdUseCase;

import java.util.Map;
import java.util.Set;

/**
 * The root holds a single dagger.hilt.android.internal.modules.ApplicationContextModule module. Activity, retained, ViewModel, fragment and service
 * components are created on request from builders that keep a reference to that root.
 */
public final class DaggerAppComponent {
  /**
   * Each call returns a new Builder, and roots built from separate builders share nothing, so
   * every cached object below exists once per built root rather than once per process.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * build hands the stored module to dagger.internal.Preconditions.a before constructing the root. The module is null at
   * that point if setModule was never called.
   */
  public static final class Builder {
    /**
     * The only input the root needs; every context argument further down is produced from this
     * module through its static context factory.
     */
    private dagger.hilt.android.internal.modules.ApplicationContextModule module;

    private Builder() {
    }

    /**
     * checkNotNull throws NullPointerException on a null argument, so a bad call fails here rather
     * than at build; calling it again simply replaces the stored module.
     */
    public Builder setModule(dagger.hilt.android.internal.modules.ApplicationContextModule module) {
      this.module = dagger.internal.Preconditions.checkNotNull(module);
      return this;
    }

    public AppComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the module class when
      // setModule was skipped, so a root without a context is never constructed.
      dagger.internal.Preconditions.checkBuilderRequirement(module, dagger.hilt.android.internal.modules.ApplicationContextModule.class);
      // Constructing the root only wraps SwitchingProviders; no Firebase, ad or database object is
      // created until something calls get() on a provider.
      return new AppComponentImpl(module);
    }
  }

  /**
   * Gathers the single Activity an activity component is built around; the app and retained
   * components are fixed when activityComponentBuilder creates this builder.
   */
  private static final class ActivityCBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    private final AppComponentImpl appImpl;

    private final ActivityRetainedComponentImpl activityRetainedImpl;

    private Activity activity;

    private ActivityCBuilder(AppComponentImpl appImpl,
        ActivityRetainedComponentImpl activityRetainedImpl) {
      this.appImpl = appImpl;
      this.activityRetainedImpl = activityRetainedImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // A null activity throws NullPointerException right away, and a second call keeps only the
      // last activity passed.
      this.activity = dagger.internal.Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponent build() {
      // Throws IllegalStateException if activity was never set; every successful build creates a
      // separate ActivityCImpl, so two builds for one activity yield two PurchaseController
      // instances.
      dagger.internal.Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(appImpl, activityRetainedImpl, activity);
    }
  }

  /**
   * One instance per built activity component: it injects the activity classes named in its inject
   * overloads, owns the activity-scoped PurchaseController, and is the parent handed to every
   * fragment component it creates.
   */
  private static final class ActivityCImpl extends ActivityComponent {
    private final AppComponentImpl appImpl;

    private final ActivityRetainedComponentImpl activityRetainedImpl;

    /**
     * The same object as this, kept in a field so SwitchingProvider and the fragment builder can
     * be handed this component explicitly.
     */
    private final ActivityCImpl self = this;

    private final Activity activity;

    /**
     * Despite its name this supplies the PurchaseController built from this activity; only the
     * fragment injectors read it, and DoubleCheck gives every fragment of one activity the same
     * controller.
     */
    private javax.inject.Provider<PurchaseController> navigator;

    /**
     * Despite its name this supplies the FragmentActivity form of this component's activity; case
     * 0 reads it when building the PurchaseController.
     */
    private javax.inject.Provider<androidx.fragment.app.FragmentActivity> fragmentManager;

    private ActivityCImpl(AppComponentImpl appImpl,
        ActivityRetainedComponentImpl activityRetainedImpl, Activity activityParam) {
      this.appImpl = appImpl;
      this.activityRetainedImpl = activityRetainedImpl;

      this.activity = activityParam;
      // The activity field is assigned first because case 1 of SwitchingProvider reads that field,
      // not the parameter, when a FragmentActivity is first requested.
      initialize(activityParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final Activity activityParam) {
      // SingleCheck caches the first value but takes no lock, so concurrent first calls may run
      // case 1 more than once; each run converts the same stored activity.
      this.fragmentManager = dagger.internal.SingleCheck.provider(new SwitchingProvider<androidx.fragment.app.FragmentActivity>(appImpl, activityRetainedImpl, self, 1));
      // DoubleCheck builds the PurchaseController once per activity component under a lock; its
      // first get() also pulls the FragmentActivity through the provider above.
      this.navigator = dagger.internal.DoubleCheck.provider(new SwitchingProvider<PurchaseController>(appImpl, activityRetainedImpl, self, 0));
    }

    @Override
    public void inject(OneUIActivity arg0) {
      injectOneUIActivity(arg0);
    }

    @Override
    public void inject(IntroActivity arg0) {
    }

    @Override
    public void inject(SplashActivity arg0) {
      injectSplashActivity(arg0);
    }

    @Override
    public void inject(FakeCallingActivity arg0) {
      injectFakeCallingActivity(arg0);
    }

    @Override
    public void inject(CallingActivity arg0) {
      injectCallingActivity(arg0);
    }

    @Override
    public void inject(ChooseSimActivity arg0) {
      injectChooseSimActivity(arg0);
    }

    @Override
    public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
      // A new builder on each call, bound to this activity component, so every fragment component
      // it produces reads this activity's PurchaseController.
      return new FragmentCBuilder(appImpl, activityRetainedImpl, self);
    }

    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Builds a new key set and a new ViewModelCBuilder on each call; that builder carries only
      // the app and retained components, so no ViewModel can receive activity-scoped objects such
      // as the PurchaseController.
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getInjectedClassNames(), new ViewModelCBuilder(appImpl, activityRetainedImpl));
    }

    /**
     * All four values come from root DoubleCheck providers, so the activity holds the same
     * RequestManager, AppSettings, BannerAdManager and FirebaseAnalytics objects as every
     * fragment, ViewModel and the service.
     */
    private OneUIActivity injectOneUIActivity(OneUIActivity instance) {
      OneUIActivityInjector.setAdsManager(instance, appImpl.providesAdsManagerProvider.get());
      OneUIActivityInjector.setAppSettings(instance, appImpl.providesAppSettingsProvider.get());
      OneUIActivityInjector.setBannerAdManager(instance, appImpl.providesBannerAdManagerProvider.get());
      OneUIActivityInjector.setFirebaseAnalytics(instance, appImpl.providesAnalyticsProvider.get());
      return instance;
    }

    private SplashActivity injectSplashActivity(SplashActivity instance) {
      // SplashActivity takes only AppSettings; if nothing has requested AppSettings yet, this
      // get() builds the data store (case 3) and then AppSettings (case 2).
      SplashActivityInjector.setAppSettings(instance, appImpl.providesAppSettingsProvider.get());
      return instance;
    }

    private FakeCallingActivity injectFakeCallingActivity(FakeCallingActivity instance) {
      FakeCallingActivityFieldInjector.setAnalytics(instance, appImpl.providesAnalyticsProvider.get());
      FakeCallingActivityFieldInjector.setAppSettings(instance, appImpl.providesAppSettingsProvider.get());
      // setDataStoreManagerRef receives the shared Glide RequestManager of app case 10, not a data
      // store; the data store is reachable only through AppSettings.
      FakeCallingActivityFieldInjector.setDataStoreManagerRef(instance, appImpl.providesAdsManagerProvider.get());
      return instance;
    }

    private CallingActivity injectCallingActivity(CallingActivity instance) {
      CallingActivityInjector.setAnalytics(instance, appImpl.providesAnalyticsProvider.get());
      // setFirebaseConfigManager gets the cached FirebaseConfigManager of app case 4, which on its
      // first construction pulls AppSettings and, through it, the data store.
      CallingActivityInjector.setFirebaseConfigManager(instance, appImpl.providesDataSourceProvider.get());
      CallingActivityInjector.setAppSettings(instance, appImpl.providesAppSettingsProvider.get());
      CallingActivityInjector.setAdsManager(instance, appImpl.providesAdsManagerProvider.get());
      return instance;
    }

    private ChooseSimActivity injectChooseSimActivity(ChooseSimActivity instance) {
      // ChooseSimActivity takes only the cached CallerInfoLoader of app case 8, the same instance
      // several ViewModels and createRepositoryImpl receive.
      ChooseSimActivityInjector.setCallerInfoLoader(instance, appImpl.providesApiProvider.get());
      return instance;
    }

    public Set<String> getInjectedClassNames() {
      // Combines six separate keys with a 22-element array, so up to 28 keys; ImmutableSet drops
      // duplicates and iterates in the order given, and a new set is built on every call.
      return com.google.common.collect.ImmutableSet.of(CallAlertsViewModelKey.getKey(), CallBackgroundViewModelKey.getKey(),
          CallPopupSettingsViewModelKeyProvider.provide(), ConferenceViewModelKeyProvider.viewModelKey(),
          ContactDetailViewModelKeyProvider.viewModelKey(), ContactsViewModelClassNameProvider.get(),
          new String[]{DashboardViewModelClassNameProvider.get(), DisplayOptionsViewModelKey.getKey(),
          EndCallViewModelKey.getKey(), FakeCallViewModelKeyProvider.viewModelKey(), FastCallingViewModelKey.getKey(),
          FavoritesViewModelKey.getViewModelKey(), KeypadThemeViewModelKey.getKey(),
          KeypadViewModelKeyProvider.viewModelKey(), LanguageViewModelKey.getViewModelKey(),
          LoginViewModelKey.getViewModelKey(), OneUIViewModelKeyProvider.viewModelKey(),
          PickContactsViewModelClassNameProvider.get(), PosterViewModelKeyProvider.viewModelKey(),
          RecentDetailViewModelKeyProvider.viewModelKey(), RecentsViewModelKeyProvider.viewModelKey(),
          SearchViewModelKeyProvider.viewModelKey(), SecretCallContactViewModelKey.getKey(),
          SelectRecentViewModelKey.getKey(), SettingsViewModelKey.getKey(), SplashViewModelKey.getKey(),
          WallpaperViewModelKey.getKey(), WelcomeViewModelKeyProvider.viewModelKey()});
    }

    /**
     * Turns an int id into one activity-scoped binding, holding the three enclosing components so
     * each case can read their provider fields when get() runs.
     */
    private static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
      private final AppComponentImpl appImpl;

      private final ActivityRetainedComponentImpl activityRetainedImpl;

      private final ActivityCImpl activityCImpl;

      /**
       * Set once at construction; initialize creates only ids 0 and 1.
       */
      private final int id;

      SwitchingProvider(AppComponentImpl appImpl, ActivityRetainedComponentImpl activityRetainedImpl,
          ActivityCImpl activityCImpl, int id) {
        this.appImpl = appImpl;
        this.activityRetainedImpl = activityRetainedImpl;
        this.activityCImpl = activityCImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        // Both providers built from this class are wrapped in caches, so each case normally runs
        // once per activity component; the SingleCheck-wrapped case 1 can repeat under a race.
        switch (id) {
          case 0: // app.ui.PurchaseController
          // Reads fragmentManager through its cache, so building the PurchaseController first
          // forces case 1 if that has not run yet.
          return (T) new PurchaseController(activityCImpl.fragmentManager.get());

          case 1: // androidx.fragment.app.FragmentActivity
          // The Hilt module factory casts the plain Activity to FragmentActivity and fails with an
          // exception when the activity is of another kind.
          return (T) dagger.hilt.android.internal.modules.ActivityModule_ProvideFragmentActivityFactory.provideFragmentActivity(activityCImpl.activity);

          // Any id other than 0 or 1 throws AssertionError carrying the id, so a new binding needs
          // both a field assignment in initialize and a matching case here.
          default: throw new AssertionError(id);
        }
      }
    }

    /**
     * Both b(handle) and a(lifecycle) feed build. Each stored value is passed to dagger.internal.Preconditions.a with its
     * class before the component is constructed, and it is still null if its setter was not
     * called.
     */
    private static final class ViewModelCBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
      /**
       * Unlike the activity and fragment builders it holds no ActivityCImpl, which is why no
       * ViewModel case can read the PurchaseController or the FragmentActivity.
       */
      private final AppComponentImpl appImpl;

      private final ActivityRetainedComponentImpl activityRetainedImpl;

      private SavedStateHandle savedStateHandle;

      private dagger.hilt.android.ViewModelLifecycle viewModelLifecycle;

      private ViewModelCBuilder(AppComponentImpl appImpl,
          ActivityRetainedComponentImpl activityRetainedImpl) {
        this.appImpl = appImpl;
        this.activityRetainedImpl = activityRetainedImpl;
      }

      @Override
      public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
        // checkNotNull rejects a null handle with NullPointerException at the setter, before
        // build's own requirement check.
        this.savedStateHandle = dagger.internal.Preconditions.checkNotNull(handle);
        return this;
      }

      @Override
      public ViewModelCBuilder viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle viewModelLifecycle) {
        this.viewModelLifecycle = dagger.internal.Preconditions.checkNotNull(viewModelLifecycle);
        return this;
      }

      @Override
      public ViewModelComponent build() {
        // The two requirements are checked in this order, so when neither setter ran the error
        // names SavedStateHandle.
        dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        dagger.internal.Preconditions.checkBuilderRequirement(viewModelLifecycle, dagger.hilt.android.ViewModelLifecycle.class);
        // Each build makes a new ViewModelCImpl with its own set of 28 SwitchingProviders.
        return new ViewModelCImpl(appImpl, activityRetainedImpl, savedStateHandle, viewModelLifecycle);
      }
    }

    /**
     * Holds one SwitchingProvider per ViewModel class and exposes them in a map keyed by fully
     * qualified class name. The ViewModels receive root-cached objects, the IO dispatcher, the
     * application context and objects built fresh by the root's create methods.
     */
    private static final class ViewModelCImpl extends ViewModelComponent {
      private final AppComponentImpl appImpl;

      private final ActivityRetainedComponentImpl activityRetainedImpl;

      private final ViewModelCImpl self = this;

      private javax.inject.Provider<CallAlertsViewModel> callAlertsViewModel;

      private javax.inject.Provider<CallBackgroundViewModel> callBackgroundViewModel;

      private javax.inject.Provider<CallPopupSettingsViewModel> callPopupSettingsViewModel;

      private javax.inject.Provider<CallingViewModel> callingViewModel;

      private javax.inject.Provider<ContactDetailViewModel> contactDetailViewModel;

      private javax.inject.Provider<ContactsViewModel> contactsViewModel;

      private javax.inject.Provider<DashboardViewModel> dashboardViewModel;

      private javax.inject.Provider<DisplayOptionsViewModel> displayOptionsViewModel;

      private javax.inject.Provider<EndCallViewModel> endCallViewModel;

      private javax.inject.Provider<FakeCallViewModel> fakeCallViewModel;

      private javax.inject.Provider<FastCallingViewModel> fastCallingViewModel;

      private javax.inject.Provider<FavoritesViewModel> favoritesViewModel;

      private javax.inject.Provider<KeypadThemeViewModel> keypadThemeViewModel;

      private javax.inject.Provider<KeypadViewModel> keypadViewModel;

      private javax.inject.Provider<LanguageViewModel> languageViewModel;

      private javax.inject.Provider<LoginViewModel> loginViewModel;

      private javax.inject.Provider<OneUIViewModel> oneUIViewModel;

      private javax.inject.Provider<PickContactsViewModel> pickContactsViewModel;

      private javax.inject.Provider<PosterViewModel> posterViewModel;

      private javax.inject.Provider<RecentDetailViewModel> recentDetailViewModel;

      private javax.inject.Provider<RecentsViewModel> recentsViewModel;

      private javax.inject.Provider<SearchViewModel> searchViewModel;

      private javax.inject.Provider<SecretCallContactViewModel> secretCallContactViewModel;

      private javax.inject.Provider<SelectRecentViewModel> selectRecentViewModel;

      private javax.inject.Provider<SettingsViewModel> settingsViewModel;

      private javax.inject.Provider<SplashViewModel> splashViewModel;

      private javax.inject.Provider<WallpaperViewModel> wallpaperViewModel;

      private javax.inject.Provider<WelcomeViewModel> welcomeViewModel;

      private ViewModelCImpl(AppComponentImpl appImpl,
          ActivityRetainedComponentImpl activityRetainedImpl, SavedStateHandle savedStateHandleParam,
          dagger.hilt.android.ViewModelLifecycle viewModelLifecycleParam) {
        this.appImpl = appImpl;
        this.activityRetainedImpl = activityRetainedImpl;

        initialize(savedStateHandleParam, viewModelLifecycleParam);

      }

      /**
       * Unlike the app-level providers, these are not passed through dagger.internal.DoubleCheck.a, so each get()
       * constructs a new ViewModel. The ids only have to match the case labels in
       * SwitchingProvider.get. They run in the sorted order of the ViewModel class names, which is
       * also the entry order in a().
       */
      @SuppressWarnings("unchecked")
      private void initialize(final SavedStateHandle savedStateHandleParam,
          final dagger.hilt.android.ViewModelLifecycle viewModelLifecycleParam) {
        this.callAlertsViewModel = new SwitchingProvider<>(appImpl, activityRetainedImpl, self, 0);
        this.callBackgroundViewModel = new SwitchingProvider<>(appImpl, activityRetainedImpl, self, 1);
        this.callPopupSettingsViewModel = new SwitchingProvider<>(appImpl, activityRetainedImpl, self, 2);
        this.callingViewModel = new SwitchingProvider<>(appImpl, activityRetainedImpl, self, 3);
        this.contactDetailViewModel = new SwitchingProvider<>(appImpl, activityRetainedImpl, self, 4);
        this.contactsViewModel = new SwitchingProvider<>(appImpl, activityRetainedImpl, self, 5);
        this.dashboardViewModel = new SwitchingProvider<>(appImpl, activityRetainedImpl, self, 6);
        this.displayOptionsViewModel = new SwitchingProvider<>(appImpl, activityRetainedImpl, self, 7);
        this.endCallViewModel = new SwitchingProvider<>(appImpl, activityRetainedImpl, self, 8);
        this.fakeCallViewModel = new SwitchingProvider<>(appImpl, activityRetainedImpl, self, 9);
        this.fastCallingViewModel = new SwitchingProvider<>(appImpl, activityRetainedImpl, self, 10);
        this.favoritesViewModel = new SwitchingProvider<>(appImpl, activityRetainedImpl, self, 11);
        this.keypadThemeViewModel = new SwitchingProvider<>(appImpl, activityRetainedImpl, self, 12);
        this.keypadViewModel = new SwitchingProvider<>(appImpl, activityRetainedImpl, self, 13);
        this.languageViewModel = new SwitchingProvider<>(appImpl, activityRetainedImpl, self, 14);
        this.loginViewModel = new SwitchingProvider<>(appImpl, activityRetainedImpl, self, 15);
        this.oneUIViewModel = new SwitchingProvider<>(appImpl, activityRetainedImpl, self, 16);
        this.pickContactsViewModel = new SwitchingProvider<>(appImpl, activityRetainedImpl, self, 17);
        this.posterViewModel = new SwitchingProvider<>(appImpl, activityRetainedImpl, self, 18);
        this.recentDetailViewModel = new SwitchingProvider<>(appImpl, activityRetainedImpl, self, 19);
        this.recentsViewModel = new SwitchingProvider<>(appImpl, activityRetainedImpl, self, 20);
        this.searchViewModel = new SwitchingProvider<>(appImpl, activityRetainedImpl, self, 21);
        this.secretCallContactViewModel = new SwitchingProvider<>(appImpl, activityRetainedImpl, self, 22);
        this.selectRecentViewModel = new SwitchingProvider<>(appImpl, activityRetainedImpl, self, 23);
        this.settingsViewModel = new SwitchingProvider<>(appImpl, activityRetainedImpl, self, 24);
        this.splashViewModel = new SwitchingProvider<>(appImpl, activityRetainedImpl, self, 25);
        this.wallpaperViewModel = new SwitchingProvider<>(appImpl, activityRetainedImpl, self, 26);
        this.welcomeViewModel = new SwitchingProvider<>(appImpl, activityRetainedImpl, self, 27);
      }

      @Override
      @SuppressWarnings({"unchecked", "rawtypes"})
      public Map<String, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
        // Keys are string literals of fully qualified class names, so moving or renaming a
        // ViewModel class requires changing its literal, and Guava's build() throws
        // IllegalArgumentException if two puts share a key. The raw casts let each typed provider
        // act as a Provider<ViewModel>. For example, the SearchViewModel key maps to the provider
        // created with id 21.
        return com.google.common.collect.ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(28)
            .put("com.elrero.oneui.presentation.feature.settings.CallAlertsViewModel", (javax.inject.Provider) callAlertsViewModel)
            .put("com.elrero.oneui.presentation.feature.settings.CallBackgroundViewModel", (javax.inject.Provider) callBackgroundViewModel)
            .put("com.elrero.oneui.presentation.feature.settings.CallPopupSettingsViewModel", (javax.inject.Provider) callPopupSettingsViewModel)
            .put("com.elrero.oneui.presentation.feature.calling.CallingViewModel", (javax.inject.Provider) callingViewModel)
            .put("com.elrero.oneui.presentation.feature.details.ContactDetailViewModel", (javax.inject.Provider) contactDetailViewModel)
            .put("com.elrero.oneui.presentation.feature.contacts.ContactsViewModel", (javax.inject.Provider) contactsViewModel)
            .put("com.elrero.oneui.presentation.feature.dashboard.DashboardViewModel", (javax.inject.Provider) dashboardViewModel)
            .put("com.elrero.oneui.presentation.feature.settings.DisplayOptionsViewModel", (javax.inject.Provider) displayOptionsViewModel)
            .put("com.elrero.oneui.presentation.feature.settings.EndCallViewModel", (javax.inject.Provider) endCallViewModel)
            .put("com.elrero.oneui.presentation.feature.fakecall.FakeCallViewModel", (javax.inject.Provider) fakeCallViewModel)
            .put("com.elrero.oneui.presentation.feature.settings.FastCallingViewModel", (javax.inject.Provider) fastCallingViewModel)
            .put("com.elrero.oneui.presentation.feature.favorites.FavoritesViewModel", (javax.inject.Provider) favoritesViewModel)
            .put("com.elrero.oneui.presentation.feature.settings.KeypadThemeViewModel", (javax.inject.Provider) keypadThemeViewModel)
            .put("com.elrero.oneui.presentation.feature.keypad.KeypadViewModel", (javax.inject.Provider) keypadViewModel)
            .put("com.elrero.oneui.presentation.feature.intro.language.LanguageViewModel", (javax.inject.Provider) languageViewModel)
            .put("com.elrero.oneui.presentation.feature.intro.login.LoginViewModel", (javax.inject.Provider) loginViewModel)
            .put("com.elrero.oneui.presentation.OneUIViewModel", (javax.inject.Provider) oneUIViewModel)
            .put("com.elrero.oneui.presentation.feature.contacts.PickContactsViewModel", (javax.inject.Provider) pickContactsViewModel)
            .put("com.elrero.oneui.presentation.feature.poster.PosterViewModel", (javax.inject.Provider) posterViewModel)
            .put("com.elrero.oneui.presentation.feature.details.RecentDetailViewModel", (javax.inject.Provider) recentDetailViewModel)
            .put("com.elrero.oneui.presentation.feature.recents.RecentsViewModel", (javax.inject.Provider) recentsViewModel)
            .put("com.elrero.oneui.presentation.feature.search.SearchViewModel", (javax.inject.Provider) searchViewModel)
            .put("com.elrero.oneui.presentation.feature.settings.SecretCallContactViewModel", (javax.inject.Provider) secretCallContactViewModel)
            .put("com.elrero.oneui.presentation.feature.settings.SelectRecentViewModel", (javax.inject.Provider) selectRecentViewModel)
            .put("com.elrero.oneui.presentation.feature.settings.SettingsViewModel", (javax.inject.Provider) settingsViewModel)
            .put("com.elrero.oneui.presentation.feature.splash.SplashViewModel", (javax.inject.Provider) splashViewModel)
            .put("com.elrero.oneui.presentation.feature.settings.WallpaperViewModel", (javax.inject.Provider) wallpaperViewModel)
            .put("com.elrero.oneui.presentation.feature.welcome.WelcomeViewModel", (javax.inject.Provider) welcomeViewModel).build();
      }

      /**
       * Reads root providers through appImpl when get() runs. Cases that call the root's create
       * methods build fresh objects, so a ViewModel taking a TonePlayer, a non-cached interstitial
       * manager or a search use case gets its own copy.
       */
      private static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
        private final AppComponentImpl appImpl;

        private final ActivityRetainedComponentImpl activityRetainedImpl;

        private final ViewModelCImpl viewModelCImpl;

        /**
         * Assigned by initialize; every value from 0 to 27 has a case below.
         */
        private final int id;

        SwitchingProvider(AppComponentImpl appImpl, ActivityRetainedComponentImpl activityRetainedImpl,
            ViewModelCImpl viewModelCImpl, int id) {
          this.appImpl = appImpl;
          this.activityRetainedImpl = activityRetainedImpl;
          this.viewModelCImpl = viewModelCImpl;
          this.id = id;
        }

        @Override
        @SuppressWarnings("unchecked")
        public T get() {
          // Every dispatcher argument comes from a direct DispatcherModule.provideIoDispatcher()
          // call and every context from the root module, so this component caches neither.
          switch (id) {
            case 0: // com.elrero.oneui.presentation.feature.settings.CallAlertsViewModel
            // AppSettings is the cached root instance, so this settings ViewModel works on the
            // same settings object as the activities, fragments and CallService.
            return (T) new CallAlertsViewModel(appImpl.providesAppSettingsProvider.get(), DispatcherModule.provideIoDispatcher());

            case 1: // com.elrero.oneui.presentation.feature.settings.CallBackgroundViewModel
            // The context is the application context supplied by the root module, not an activity,
            // so the ViewModel never holds a reference to any activity through it.
            return (T) new CallBackgroundViewModel(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appImpl.module), appImpl.providesAppSettingsProvider.get(), DispatcherModule.provideIoDispatcher());

            case 2: // com.elrero.oneui.presentation.feature.settings.CallPopupSettingsViewModel
            return (T) new CallPopupSettingsViewModel(appImpl.providesAppSettingsProvider.get(), DispatcherModule.provideIoDispatcher());

            case 3: // com.elrero.oneui.presentation.feature.calling.CallingViewModel
            // The widest constructor here: it mixes cached root objects with per-call ones. The
            // cached ones are AppSettings, CallerInfoLoader, ContactPosterRepository,
            // SecretContactRepository and the interstitial manager of case 18. createTonePlayer
            // and createSearchPhoneNumberUseCase run now, so each CallingViewModel gets its own
            // TonePlayer and its own OkHttpClient, Retrofit and repository chain.
            return (T) new CallingViewModel(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appImpl.module), DispatcherModule.provideIoDispatcher(), appImpl.providesAppSettingsProvider.get(), appImpl.providesApiProvider.get(), appImpl.providesRecentsDaoProvider.get(), appImpl.providesPhoneAccountsProvider.get(), appImpl.createTonePlayer(), appImpl.createSearchPhoneNumberUseCase(), new ShowInterAdUseCase(), appImpl.providesDialerRepositoryProvider.get());

            case 4: // com.elrero.oneui.presentation.feature.details.ContactDetailViewModel
            // Takes the detail interstitial manager of app case 19 (providesRouterProvider), the
            // NativeAdLoader of case 7 under the call-log-named provider, and the cached
            // ContactPosterRepository, alongside analytics and the config manager.
            return (T) new ContactDetailViewModel(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appImpl.module), DispatcherModule.provideIoDispatcher(), appImpl.providesApiProvider.get(), appImpl.providesAnalyticsProvider.get(), appImpl.providesDataSourceProvider.get(), appImpl.providesRouterProvider.get(), new ShowInterAdUseCase(), appImpl.providesRecentsDaoProvider.get(), appImpl.providesAppSettingsProvider.get(), appImpl.providesCallLogRepositoryProvider.get());

            case 5: // com.elrero.oneui.presentation.feature.contacts.ContactsViewModel
            // Its remote config is the cached FirebaseRemoteConfig of app case 1;
            // FavoritesViewModel and WelcomeViewModel receive the same instance.
            return (T) new ContactsViewModel(DispatcherModule.provideIoDispatcher(), appImpl.providesAppSettingsProvider.get(), appImpl.providesApiProvider.get(), appImpl.providesRemoteConfigProvider.get());

            case 6: // com.elrero.oneui.presentation.feature.dashboard.DashboardViewModel
            // Uses the case 19 interstitial manager; ContactDetail, RecentDetail and Settings
            // ViewModels receive that same cached object through providesRouterProvider.
            return (T) new DashboardViewModel(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appImpl.module), DispatcherModule.provideIoDispatcher(), appImpl.providesAnalyticsProvider.get(), appImpl.providesDataSourceProvider.get(), appImpl.providesRouterProvider.get(), new ShowInterAdUseCase(), appImpl.providesAppSettingsProvider.get());

            case 7: // com.elrero.oneui.presentation.feature.settings.DisplayOptionsViewModel
            return (T) new DisplayOptionsViewModel(appImpl.providesAppSettingsProvider.get(), DispatcherModule.provideIoDispatcher());

            case 8: // com.elrero.oneui.presentation.feature.settings.EndCallViewModel
            return (T) new EndCallViewModel(appImpl.providesAppSettingsProvider.get(), DispatcherModule.provideIoDispatcher());

            case 9: // com.elrero.oneui.presentation.feature.fakecall.FakeCallViewModel
            return (T) new FakeCallViewModel(appImpl.providesAppSettingsProvider.get(), DispatcherModule.provideIoDispatcher());

            case 10: // com.elrero.oneui.presentation.feature.settings.FastCallingViewModel
            return (T) new FastCallingViewModel(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appImpl.module), appImpl.providesAppSettingsProvider.get(), DispatcherModule.provideIoDispatcher());

            case 11: // com.elrero.oneui.presentation.feature.favorites.FavoritesViewModel
            return (T) new FavoritesViewModel(DispatcherModule.provideIoDispatcher(), appImpl.providesAppSettingsProvider.get(), appImpl.providesRemoteConfigProvider.get());

            case 12: // com.elrero.oneui.presentation.feature.settings.KeypadThemeViewModel
            return (T) new KeypadThemeViewModel(appImpl.providesAppSettingsProvider.get(), DispatcherModule.provideIoDispatcher());

            case 13: // com.elrero.oneui.presentation.feature.keypad.KeypadViewModel
            // Like CallingViewModel, each KeypadViewModel gets a new TonePlayer from
            // createTonePlayer, built from the application context.
            return (T) new KeypadViewModel(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appImpl.module), DispatcherModule.provideIoDispatcher(), appImpl.providesApiProvider.get(), appImpl.createTonePlayer(), appImpl.providesAppSettingsProvider.get());

            case 14: // com.elrero.oneui.presentation.feature.intro.language.LanguageViewModel
            // The last argument is the NativeAdLoader of case 7, reached through the
            // call-log-named provider.
            return (T) new LanguageViewModel(DispatcherModule.provideIoDispatcher(), dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appImpl.module), appImpl.providesAppSettingsProvider.get(), appImpl.providesDataSourceProvider.get(), appImpl.providesCallLogRepositoryProvider.get());

            case 15: // com.elrero.oneui.presentation.feature.intro.login.LoginViewModel
            // createInterstitialAdManager builds a new manager through BannerInterstitialAdModule
            // on every call, so each LoginViewModel owns one, unlike the two cached interstitial
            // managers.
            return (T) new LoginViewModel(appImpl.providesAppSettingsProvider.get(), appImpl.createInterstitialAdManager(), new ShowInterAdUseCase(), appImpl.providesDataSourceProvider.get(), appImpl.providesCallLogRepositoryProvider.get(), dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appImpl.module));

            case 16: // com.elrero.oneui.presentation.OneUIViewModel
            return (T) new OneUIViewModel(DispatcherModule.provideIoDispatcher(), appImpl.providesAppSettingsProvider.get(), appImpl.providesAnalyticsProvider.get());

            case 17: // com.elrero.oneui.presentation.feature.contacts.PickContactsViewModel
            return (T) new PickContactsViewModel(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appImpl.module), DispatcherModule.provideIoDispatcher(), appImpl.providesAppSettingsProvider.get());

            case 18: // com.elrero.oneui.presentation.feature.poster.PosterViewModel
            // PosterViewModel, CallingViewModel and both detail ViewModels share one cached
            // ContactPosterRepository instance.
            return (T) new PosterViewModel(appImpl.providesAppSettingsProvider.get(), appImpl.providesRecentsDaoProvider.get(), DispatcherModule.provideIoDispatcher());

            case 19: // com.elrero.oneui.presentation.feature.details.RecentDetailViewModel
            return (T) new RecentDetailViewModel(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appImpl.module), DispatcherModule.provideIoDispatcher(), appImpl.providesApiProvider.get(), appImpl.providesAnalyticsProvider.get(), appImpl.providesDataSourceProvider.get(), new ShowInterAdUseCase(), appImpl.providesRecentsDaoProvider.get(), appImpl.providesAppSettingsProvider.get(), appImpl.providesCallLogRepositoryProvider.get(), appImpl.providesRouterProvider.get());

            case 20: // com.elrero.oneui.presentation.feature.recents.RecentsViewModel
            return (T) new RecentsViewModel(DispatcherModule.provideIoDispatcher(), appImpl.providesAppSettingsProvider.get(), appImpl.providesCallLogRepositoryProvider.get(), appImpl.providesDataSourceProvider.get(), dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appImpl.module));

            case 21: // com.elrero.oneui.presentation.feature.search.SearchViewModel
            return (T) new SearchViewModel(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appImpl.module), DispatcherModule.provideIoDispatcher());

            case 22: // com.elrero.oneui.presentation.feature.settings.SecretCallContactViewModel
            // Gets the cached SecretContactRepository of app case 16, the same instance
            // CallService receives.
            return (T) new SecretCallContactViewModel(appImpl.providesAppSettingsProvider.get(), appImpl.providesPhoneAccountsProvider.get(), DispatcherModule.provideIoDispatcher());

            case 23: // com.elrero.oneui.presentation.feature.settings.SelectRecentViewModel
            return (T) new SelectRecentViewModel(appImpl.providesAppSettingsProvider.get(), DispatcherModule.provideIoDispatcher());

            case 24: // com.elrero.oneui.presentation.feature.settings.SettingsViewModel
            // ConsentManager arrives through providesUserRepositoryProvider; this and
            // WelcomeViewModel are the only ViewModels here that take it.
            return (T) new SettingsViewModel(DispatcherModule.provideIoDispatcher(), appImpl.providesAppSettingsProvider.get(), appImpl.providesDataSourceProvider.get(), appImpl.providesUserRepositoryProvider.get(), appImpl.providesRouterProvider.get(), new ShowInterAdUseCase(), appImpl.providesCallLogRepositoryProvider.get(), dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appImpl.module));

            case 25: // com.elrero.oneui.presentation.feature.splash.SplashViewModel
            // createLoadingInterstitialAdManager builds a new manager per call, so SplashViewModel
            // and WelcomeViewModel never share one.
            return (T) new SplashViewModel(appImpl.createLoadingInterstitialAdManager(), new ShowInterAdUseCase(), appImpl.providesDataSourceProvider.get());

            case 26: // com.elrero.oneui.presentation.feature.settings.WallpaperViewModel
            return (T) new WallpaperViewModel(appImpl.providesAppSettingsProvider.get(), DispatcherModule.provideIoDispatcher());

            case 27: // com.elrero.oneui.presentation.feature.welcome.WelcomeViewModel
            // providesDataSourceProvider.get() appears twice, and both calls return the same
            // cached FirebaseConfigManager, so those two parameters hold one object; the
            // NativeAdLoader again comes through the call-log-named provider.
            return (T) new WelcomeViewModel(DispatcherModule.provideIoDispatcher(), appImpl.providesAppSettingsProvider.get(), appImpl.providesRemoteConfigProvider.get(), appImpl.providesDataSourceProvider.get(), appImpl.providesUserRepositoryProvider.get(), appImpl.createLoadingInterstitialAdManager(), new ShowInterAdUseCase(), appImpl.providesDataSourceProvider.get(), appImpl.providesCallLogRepositoryProvider.get(), dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appImpl.module));

            // Only an id outside 0 to 27 reaches here; initialize creates none, so an
            // AssertionError signals that initialize and this switch disagree.
            default: throw new AssertionError(id);
          }
        }
      }
    }
  }

  /**
   * Creates retained components from the root alone; no activity is needed at this level.
   */
  private static final class ActivityRetainedCBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    private final AppComponentImpl appImpl;

    private ActivityRetainedCBuilder(AppComponentImpl appImpl) {
      this.appImpl = appImpl;
    }

    /** The saved-state holder is not used by any binding here. */
    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(dagger.hilt.android.internal.managers.SavedStateHandleHolder holder) {
      return this;
    }

    @Override
    public ActivityRetainedComponent build() {
      return new ActivityRetainedComponentImpl(appImpl);
    }
  }

  /**
   * One instance per retained scope; it owns the ActivityRetainedLifecycle and is the parent of
   * every activity component built through it, and ViewModel builders also carry it.
   */
  private static final class ActivityRetainedComponentImpl extends ActivityRetainedComponent {
    private final AppComponentImpl appImpl;

    private final ActivityRetainedComponentImpl self = this;

    private javax.inject.Provider<dagger.hilt.android.ActivityRetainedLifecycle> lifecycle;

    private ActivityRetainedComponentImpl(AppComponentImpl appImpl) {
      this.appImpl = appImpl;

      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // DoubleCheck keeps one lifecycle object per retained component, so
      // getActivityRetainedLifecycle returns the same object on every call.
      this.lifecycle = dagger.internal.DoubleCheck.provider(new SwitchingProvider<dagger.hilt.android.ActivityRetainedLifecycle>(appImpl, self, 0));
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      // A new builder per call; all activity components built through it share this retained
      // component and its lifecycle.
      return new ActivityCBuilder(appImpl, self);
    }

    @Override
    public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return lifecycle.get();
    }

    /**
     * Serves the single retained-level binding; initialize creates only id 0.
     */
    private static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
      private final AppComponentImpl appImpl;

      private final ActivityRetainedComponentImpl activityRetainedImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl appImpl, ActivityRetainedComponentImpl activityRetainedImpl,
          int id) {
        this.appImpl = appImpl;
        this.activityRetainedImpl = activityRetainedImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        switch (id) {
          case 0:
          // The lifecycle comes from a static Hilt factory that takes no arguments, so nothing
          // else in this graph feeds into it.
          return (T) dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * a(fragment) stores the fragment that build hands to dagger.internal.Preconditions.a together with Fragment.class.
   */
  private static final class FragmentCBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    private final AppComponentImpl appImpl;

    private final ActivityRetainedComponentImpl activityRetainedImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(AppComponentImpl appImpl,
        ActivityRetainedComponentImpl activityRetainedImpl, ActivityCImpl activityCImpl) {
      this.appImpl = appImpl;
      this.activityRetainedImpl = activityRetainedImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentComponent build() {
      dagger.internal.Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      // Each build creates a new fragment component that has no cached providers of its own, so
      // everything it hands out comes from the activity or root.
      return new FragmentCImpl(appImpl, activityRetainedImpl, activityCImpl, fragment);
    }
  }

  /**
   * Holds only references to its parents; each inject overload calls a private helper that passes
   * root-cached objects and the activity's PurchaseController to that fragment's static setter
   * class.
   */
  private static final class FragmentCImpl extends FragmentComponent {
    private final AppComponentImpl appImpl;

    private final ActivityRetainedComponentImpl activityRetainedImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl self = this;

    private FragmentCImpl(AppComponentImpl appImpl,
        ActivityRetainedComponentImpl activityRetainedImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.appImpl = appImpl;
      this.activityRetainedImpl = activityRetainedImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public void inject(RecentsFragment arg0) {
      injectRecentsFragmentMembers(arg0);
    }

    @Override
    public void inject(CallPopupSettingsFragment arg0) {
      injectCallPopupSettingsFragment(arg0);
    }

    @Override
    public void inject(KeypadThemeFragment arg0) {
      injectKeypadThemeFragment(arg0);
    }

    @Override
    public void inject(ConferenceFragment arg0) {
      injectDialogFragment(arg0);
    }

    @Override
    public void inject(FakeCallFragment arg0) {
      injectFakeCallFragment(arg0);
    }

    @Override
    public void inject(KeypadFragment arg0) {
      injectKeypadFragmentMembers(arg0);
    }

    @Override
    public void inject(ContactDetailFragment arg0) {
      injectContactDetailFragment(arg0);
    }

    @Override
    public void inject(EndCallFragment arg0) {
      injectEndCallFragment(arg0);
    }

    @Override
    public void inject(CallBackgroundFragment arg0) {
      injectCallBackgroundFragment(arg0);
    }

    @Override
    public void inject(DisplayOptionsFragment arg0) {
      injectDisplayOptionsFragment(arg0);
    }

    @Override
    public void inject(ContactsFragment arg0) {
      injectContactsFragment(arg0);
    }

    @Override
    public void inject(SearchFragment arg0) {
      injectSearchFragmentMembers(arg0);
    }

    @Override
    public void inject(PickContactsFragment arg0) {
      injectPickContactsFragment(arg0);
    }

    @Override
    public void inject(DashboardFragment arg0) {
      injectDashboardFragment(arg0);
    }

    @Override
    public void inject(FavoritesFragment arg0) {
      injectFavoritesFragmentMembers(arg0);
    }

    @Override
    public void inject(SecretCallContactFragment arg0) {
      injectSecretCallContactFragment(arg0);
    }

    @Override
    public void inject(CallAlertsFragment arg0) {
      injectCallAlertsFragment(arg0);
    }

    @Override
    public void inject(SelectRecentFragment arg0) {
    }

    @Override
    public void inject(RecentDetailFragment arg0) {
      injectRecentDetailFragment(arg0);
    }

    @Override
    public void inject(WallpaperFragment arg0) {
      injectWallpaperFragment(arg0);
    }

    @Override
    public void inject(FastCallingFragment arg0) {
      injectFastCallingFragment(arg0);
    }

    @Override
    public void inject(LanguageFragment arg0) {
      injectLanguageFragmentMembers(arg0);
    }

    @Override
    public void inject(PosterFragment arg0) {
      injectPosterFragmentMembers(arg0);
    }

    @Override
    public void inject(SettingsFragment arg0) {
      injectSettingsFragment(arg0);
    }

    @Override
    public void inject(WelcomeFragment arg0) {
      injectWelcomeFragment(arg0);
    }

    @Override
    public void inject(LoginFragment arg0) {
      injectLoginFragmentMembers(arg0);
    }

    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Fragments delegate to their host activity, so a fragment gets a factory built from the
      // same key set and the same app and retained components as the activity.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * setRequestManager gets the Glide RequestManager (case 10), and setNativeAdManager the
     * NativeAdLoader (case 7). setRewardedManager gets the RewardedAdManager of case 12 through
     * the favorites-named provider, and setPurchaseActions the activity's PurchaseController.
     */
    private RecentsFragment injectRecentsFragmentMembers(RecentsFragment instance) {
      RecentsFragmentFieldInjector.setRequestManager(instance, appImpl.providesAdsManagerProvider.get());
      RecentsFragmentFieldInjector.setNativeAdManager(instance, appImpl.providesCallLogRepositoryProvider.get());
      RecentsFragmentFieldInjector.setFirebaseConfigManager(instance, appImpl.providesDataSourceProvider.get());
      RecentsFragmentFieldInjector.setFirebaseAnalytics(instance, appImpl.providesAnalyticsProvider.get());
      RecentsFragmentFieldInjector.setRewardedManager(instance, appImpl.providesFavoritesRepositoryProvider.get());
      RecentsFragmentFieldInjector.setPurchaseActions(instance, activityCImpl.navigator.get());
      return instance;
    }

    private CallPopupSettingsFragment injectCallPopupSettingsFragment(
        CallPopupSettingsFragment instance) {
      // providesBannerAdManagerProvider holds the BannerAdManager. setLoadBannerAds receives it,
      // and setPurchaseActions the activity's PurchaseController.
      CallPopupSettingsFieldSetters.setLoadBannerAds(instance, appImpl.providesBannerAdManagerProvider.get());
      CallPopupSettingsFieldSetters.setPurchaseActions(instance, activityCImpl.navigator.get());
      return instance;
    }

    private KeypadThemeFragment injectKeypadThemeFragment(KeypadThemeFragment instance) {
      // injectViewModelFactory receives the BannerAdManager of case 11; the CallAlerts,
      // DisplayOptions, FastCalling and SecretCallContact fragments follow the same pattern.
      KeypadThemeFieldInjector.injectViewModelFactory(instance, appImpl.providesBannerAdManagerProvider.get());
      return instance;
    }

    private ConferenceFragment injectDialogFragment(ConferenceFragment instance) {
      // Only the shared RequestManager is set on ConferenceFragment.
      ConferenceFragmentInjector.setAdsManager(instance, appImpl.providesAdsManagerProvider.get());
      return instance;
    }

    private FakeCallFragment injectFakeCallFragment(FakeCallFragment instance) {
      FakeCallFragmentFieldInjector.setBannerAds(instance, appImpl.providesBannerAdManagerProvider.get());
      return instance;
    }

    private KeypadFragment injectKeypadFragmentMembers(KeypadFragment instance) {
      // setInjectedField receives the shared Glide RequestManager; SearchFragment's injector
      // passes the same object.
      KeypadFragmentFieldInjector.setInjectedField(instance, appImpl.providesAdsManagerProvider.get());
      return instance;
    }

    private ContactDetailFragment injectContactDetailFragment(ContactDetailFragment instance) {
      // setNavigator receives the activity's PurchaseController, the same controller object given
      // to every fragment of that activity that takes one.
      ContactDetailFragmentFieldInjector.setNavigator(instance, activityCImpl.navigator.get());
      ContactDetailFragmentFieldInjector.setAdsManager(instance, appImpl.providesAdsManagerProvider.get());
      ContactDetailFragmentFieldInjector.setBannerAdManager(instance, appImpl.providesBannerAdManagerProvider.get());
      ContactDetailFragmentFieldInjector.setFirebaseConfigManager(instance, appImpl.providesDataSourceProvider.get());
      return instance;
    }

    private EndCallFragment injectEndCallFragment(EndCallFragment instance) {
      // injectNavigator here gets the PurchaseController, while CallBackgroundFragment's
      // injectNavigator gets the RequestManager, so a setter name alone does not tell which type
      // arrives.
      EndCallFieldInjector.injectNavigator(instance, activityCImpl.navigator.get());
      EndCallFieldInjector.injectViewModelFactory(instance, appImpl.providesBannerAdManagerProvider.get());
      return instance;
    }

    private CallBackgroundFragment injectCallBackgroundFragment(
        CallBackgroundFragment instance) {
      // The value passed to injectNavigator is the RequestManager of app case 10.
      CallBackgroundFieldInjector.injectNavigator(instance, appImpl.providesAdsManagerProvider.get());
      return instance;
    }

    private DisplayOptionsFragment injectDisplayOptionsFragment(DisplayOptionsFragment instance) {
      // Gets the same BannerAdManager as the other settings fragments plus the activity's
      // PurchaseController.
      DisplayOptionsFieldInjector.injectViewModelFactory(instance, appImpl.providesBannerAdManagerProvider.get());
      DisplayOptionsFieldInjector.injectNavigator(instance, activityCImpl.navigator.get());
      return instance;
    }

    private ContactsFragment injectContactsFragment(ContactsFragment instance) {
      // The setters receive the NativeAdLoader, the FirebaseConfigManager and the activity's
      // PurchaseController, each under its field's name.
      ContactsFragmentMembersInjector.injectNativeAdManager(instance, appImpl.providesCallLogRepositoryProvider.get());
      ContactsFragmentMembersInjector.injectFirebaseConfigManager(instance, appImpl.providesDataSourceProvider.get());
      ContactsFragmentMembersInjector.injectPurchaseActions(instance, activityCImpl.navigator.get());
      return instance;
    }

    private SearchFragment injectSearchFragmentMembers(SearchFragment instance) {
      SearchFragmentFieldInjector.setInjectedField(instance, appImpl.providesAdsManagerProvider.get());
      return instance;
    }

    private PickContactsFragment injectPickContactsFragment(PickContactsFragment instance) {
      // Receives the same NativeAdLoader and FirebaseConfigManager as ContactsFragment, but no
      // PurchaseController.
      PickContactsFragmentMembersInjector.injectNativeAdManager(instance, appImpl.providesCallLogRepositoryProvider.get());
      PickContactsFragmentMembersInjector.injectFirebaseConfigManager(instance, appImpl.providesDataSourceProvider.get());
      return instance;
    }

    private DashboardFragment injectDashboardFragment(DashboardFragment instance) {
      // injectTracker receives the BannerAdManager, not an analytics object; FirebaseAnalytics
      // comes separately through injectAnalytics.
      DashboardFragmentMembersInjector.injectTracker(instance, appImpl.providesBannerAdManagerProvider.get());
      DashboardFragmentMembersInjector.injectAnalytics(instance, appImpl.providesAnalyticsProvider.get());
      return instance;
    }

    private FavoritesFragment injectFavoritesFragmentMembers(FavoritesFragment instance) {
      // injectDataRepository gets the activity's PurchaseController, injectAnalyticsTracker the
      // FirebaseConfigManager and injectRequestManager the shared RequestManager.
      FavoritesFragmentFieldInjector.injectDataRepository(instance, activityCImpl.navigator.get());
      FavoritesFragmentFieldInjector.injectNativeAdManager(instance, appImpl.providesCallLogRepositoryProvider.get());
      FavoritesFragmentFieldInjector.injectAnalyticsTracker(instance, appImpl.providesDataSourceProvider.get());
      FavoritesFragmentFieldInjector.injectRequestManager(instance, appImpl.providesAdsManagerProvider.get());
      return instance;
    }

    private CallAlertsFragment injectCallAlertsFragment(CallAlertsFragment instance) {
      CallAlertsFieldInjector.injectViewModelFactory(instance, appImpl.providesBannerAdManagerProvider.get());
      return instance;
    }

    private RecentDetailFragment injectRecentDetailFragment(RecentDetailFragment instance) {
      // Mirrors ContactDetailFragment's setters and adds setNativeAdLoader, which receives the
      // NativeAdLoader of case 7.
      RecentDetailFragmentFieldInjector.setNavigator(instance, activityCImpl.navigator.get());
      RecentDetailFragmentFieldInjector.setAdsManager(instance, appImpl.providesAdsManagerProvider.get());
      RecentDetailFragmentFieldInjector.setNativeAdLoader(instance, appImpl.providesCallLogRepositoryProvider.get());
      RecentDetailFragmentFieldInjector.setBannerAdManager(instance, appImpl.providesBannerAdManagerProvider.get());
      RecentDetailFragmentFieldInjector.setFirebaseConfigManager(instance, appImpl.providesDataSourceProvider.get());
      return instance;
    }

    private WallpaperFragment injectWallpaperFragment(WallpaperFragment instance) {
      // WallpaperFragment gets the activity's PurchaseController and the shared BannerAdManager.
      WallpaperFieldInjector.injectPurchaseActions(instance, activityCImpl.navigator.get());
      WallpaperFieldInjector.injectLoadBannerAds(instance, appImpl.providesBannerAdManagerProvider.get());
      return instance;
    }

    private FastCallingFragment injectFastCallingFragment(FastCallingFragment instance) {
      FastCallingFieldInjector.injectViewModelFactory(instance, appImpl.providesBannerAdManagerProvider.get());
      return instance;
    }

    private LanguageFragment injectLanguageFragmentMembers(LanguageFragment instance) {
      // The DataStore-named setter receives AppSettings, and injectGoogleMobileAdsConsentManager
      // the cached ConsentManager of case 6. injectNetwork receives a new ConsentHelper from
      // createConsentHelper.
      LanguageFragmentFieldInjector.injectDataStoreManager(instance, appImpl.providesAppSettingsProvider.get());
      LanguageFragmentFieldInjector.injectLoadBannerAds(instance, appImpl.providesBannerAdManagerProvider.get());
      LanguageFragmentFieldInjector.injectGoogleMobileAdsConsentManager(instance, appImpl.providesUserRepositoryProvider.get());
      LanguageFragmentFieldInjector.injectNetwork(instance, createConsentHelper());
      return instance;
    }

    private PosterFragment injectPosterFragmentMembers(PosterFragment instance) {
      // setInjectedField here receives the BannerAdManager, whereas the Keypad and Search
      // fragments' setInjectedField receives the RequestManager.
      PosterFragmentFieldInjector.setInjectedField(instance, appImpl.providesBannerAdManagerProvider.get());
      return instance;
    }

    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      // setPopupActionHandler gets the activity's PurchaseController and setEventTracker the
      // FirebaseConfigManager.
      SettingsFieldSetters.setPopupActionHandler(instance, activityCImpl.navigator.get());
      SettingsFieldSetters.setFirebaseAnalytics(instance, appImpl.providesAnalyticsProvider.get());
      SettingsFieldSetters.setEventTracker(instance, appImpl.providesDataSourceProvider.get());
      return instance;
    }

    private SecretCallContactFragment injectSecretCallContactFragment(
        SecretCallContactFragment instance) {
      SecretCallContactFieldInjector.injectViewModelFactory(instance, appImpl.providesBannerAdManagerProvider.get());
      return instance;
    }

    private WelcomeFragment injectWelcomeFragment(WelcomeFragment instance) {
      // WelcomeFragment takes the cached ConsentManager and a freshly built ConsentHelper, the
      // same pairing LanguageFragment gets.
      WelcomeFragmentMembersInjector.injectNavigator(instance, activityCImpl.navigator.get());
      WelcomeFragmentMembersInjector.injectAnalytics(instance, appImpl.providesAnalyticsProvider.get());
      WelcomeFragmentMembersInjector.injectConsentManager(instance, appImpl.providesUserRepositoryProvider.get());
      WelcomeFragmentMembersInjector.injectConsentHelper(instance, createConsentHelper());
      return instance;
    }

    private LoginFragment injectLoginFragmentMembers(LoginFragment instance) {
      // LoginFragment's injectViewModelFactory receives the FirebaseConfigManager, whereas the
      // settings fragments' setters of that name receive the BannerAdManager.
      LoginFragmentFieldInjector.injectViewModelFactory(instance, appImpl.providesDataSourceProvider.get());
      return instance;
    }

    /**
     * The helper is not kept. Language and Welcome fragments each get their own helper built from
     * dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appImpl.module).
     */
    private ConsentHelper createConsentHelper() {
      return new ConsentHelper(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appImpl.module));
    }
  }

  /**
   * a(service) stores the service that build hands to dagger.internal.Preconditions.a together with Service.class before
   * constructing the component.
   */
  private static final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
    private final AppComponentImpl appImpl;

    private Service service;

    private ServiceComponentBuilder(AppComponentImpl appImpl) {
      this.appImpl = appImpl;
    }

    @Override
    public ServiceComponentBuilder service(Service service) {
      // A null service throws NullPointerException here, and a second call keeps only the last
      // service.
      this.service = dagger.internal.Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ServiceComponent build() {
      dagger.internal.Preconditions.checkBuilderRequirement(service, Service.class);
      // Every build yields a new ServiceComponentImpl, and everything it injects comes from the
      // root.
      return new ServiceComponentImpl(appImpl, service);
    }
  }

  /**
   * Service-level component with no providers of its own; it injects CallService straight from the
   * root, so the service shares cached objects with the UI.
   */
  private static final class ServiceComponentImpl extends ServiceComponent {
    private final AppComponentImpl appImpl;

    private final ServiceComponentImpl self = this;

    private ServiceComponentImpl(AppComponentImpl appImpl, Service serviceParam) {
      this.appImpl = appImpl;


    }

    @Override
    public void inject(CallService arg0) {
      injectCallService(arg0);
    }

    private CallService injectCallService(CallService instance) {
      // AppSettings is the cached instance of app case 2.
      CallServiceMembersInjector.injectAppSettings(instance, appImpl.providesAppSettingsProvider.get());
      // createSearchPhoneNumberUseCase runs on each injection, building a new
      // ContactsRepositoryImpl with a new ContactLookup, CallRepositoryImpl, ApiService, Retrofit
      // and OkHttpClient; only the CallerInfoLoader inside it is shared.
      CallServiceMembersInjector.injectSearchPhoneNumberUseCase(instance, appImpl.createSearchPhoneNumberUseCase());
      // providesPhoneAccountsProvider holds the SecretContactRepository (app case 16), which sits
      // on the SecretContactDao from the shared database provider.
      CallServiceMembersInjector.injectSecretContactRepository(instance, appImpl.providesPhoneAccountsProvider.get());
      // FirebaseAnalytics is the cached instance of app case 0.
      CallServiceMembersInjector.injectAnalytics(instance, appImpl.providesAnalyticsProvider.get());
      return instance;
    }
  }

  /**
   * Holds the module and twenty provider fields, each passed through dagger.internal.DoubleCheck.a. The create methods
   * below are plain factories that build a new object on every call.
   */
  private static final class AppComponentImpl extends AppComponent {
    /**
     * The module passed to the builder; the static context factory reads it for every context
     * argument in this component and its children.
     */
    private final dagger.hilt.android.internal.modules.ApplicationContextModule module;

    private final AppComponentImpl self = this;

    private javax.inject.Provider<FirebaseAnalytics> providesAnalyticsProvider;

    private javax.inject.Provider<FirebaseRemoteConfig> providesRemoteConfigProvider;

    private javax.inject.Provider<androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>> providesDataStoreProvider;

    private javax.inject.Provider<AppSettings> providesAppSettingsProvider;

    /**
     * Holds the FirebaseConfigManager of case 4, whatever the field name suggests.
     */
    private javax.inject.Provider<FirebaseConfigManager> providesDataSourceProvider;

    /**
     * Holds the ConsentManager of case 6.
     */
    private javax.inject.Provider<ConsentManager> providesUserRepositoryProvider;

    private javax.inject.Provider<OpenAdManager> providesOpenAdManagerProvider;

    /**
     * Holds the NativeAdLoader of case 7.
     */
    private javax.inject.Provider<NativeAdLoader> providesCallLogRepositoryProvider;

    /**
     * Holds the CallerInfoLoader of case 8.
     */
    private javax.inject.Provider<CallerInfoLoader> providesApiProvider;

    private javax.inject.Provider<AdManagerHolder> providesAdManagerHolderProvider;

    /**
     * Holds the Glide RequestManager of case 10.
     */
    private javax.inject.Provider<RequestManager> providesAdsManagerProvider;

    private javax.inject.Provider<BannerAdManager> providesBannerAdManagerProvider;

    /**
     * Holds the RewardedAdManager of case 12.
     */
    private javax.inject.Provider<RewardedAdManager> providesFavoritesRepositoryProvider;

    private javax.inject.Provider<AppDatabase> providesDatabaseProvider;

    /**
     * Holds the ContactPosterDao built by case 14.
     */
    private javax.inject.Provider<ContactPosterDao> providesContactDaoProvider;

    /**
     * Holds the ContactPosterRepository of case 13.
     */
    private javax.inject.Provider<ContactPosterRepository> providesRecentsDaoProvider;

    /**
     * Holds the SecretContactDao built by case 17.
     */
    private javax.inject.Provider<SecretContactDao> providesCallLogDaoProvider;

    private javax.inject.Provider<SecretContactRepository> providesPhoneAccountsProvider;

    /**
     * Holds the interstitial manager of case 18, which only CallingViewModel reads.
     */
    private javax.inject.Provider<InterstitialAdManager> providesDialerRepositoryProvider;

    /**
     * Holds the interstitial manager of case 19, built through DetailInterstitialAdModule.
     */
    private javax.inject.Provider<InterstitialAdManager> providesRouterProvider;

    private AppComponentImpl(dagger.hilt.android.internal.modules.ApplicationContextModule appModuleParam) {
      this.module = appModuleParam;

      // Nothing is built here; initialize only wraps SwitchingProviders, so constructing the root
      // never touches Firebase, the database or ads.
      initialize(appModuleParam);

    }

    private AppLifecycleObserver createAppLifecycleObserver() {
      // A new observer per call wrapping the cached AppSettings; injectOneApp is the only caller.
      return new AppLifecycleObserver(providesAppSettingsProvider.get());
    }

    private AssetManager createAssetManager() {
      // AssetModule obtains the asset manager from the application context on each call.
      return AssetModule.provideAssetManager(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(module));
    }

    private ContactsRepositoryImpl createRepositoryImpl() {
      // Combines a new ContactLookup, a new CallRepositoryImpl with its own network stack, and the
      // cached CallerInfoLoader of case 8.
      return new ContactsRepositoryImpl(createContentStore(), createContactsRepository(), providesApiProvider.get());
    }

    private ContactLookup createContentStore() {
      // Calls createAssetManager and the context factory each time, so each ContactLookup receives
      // freshly obtained handles.
      return new ContactLookup(createAssetManager(), dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(module));
    }

    private InterstitialAdManager createInterstitialAdManager() {
      // Builds a new InterstitialAdManager through BannerInterstitialAdModule from the same four
      // inputs as the cached interstitial managers: context, AppSettings, FirebaseConfigManager
      // and ConsentManager. LoginViewModel is the only caller.
      return BannerInterstitialAdModule.provideBannerInterstitialAdManager(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(module), providesAppSettingsProvider.get(), providesDataSourceProvider.get(), providesUserRepositoryProvider.get());
    }

    private InterstitialAdManager createLoadingInterstitialAdManager() {
      // Same four inputs through LoadingInterstitialAdModule; SplashViewModel and WelcomeViewModel
      // each call it once per construction.
      return LoadingInterstitialAdModule.provideLoadingInterstitialAdManager(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(module), providesAppSettingsProvider.get(), providesDataSourceProvider.get(), providesUserRepositoryProvider.get());
    }

    private okhttp3.OkHttpClient createHttpClient() {
      // A new OkHttpClient per call with a new interceptor from InterceptorModule; no client is
      // reused across calls.
      return HttpClientModule.provideHttpClient(InterceptorModule.provideInterceptor());
    }

    private CallRepositoryImpl createContactsRepository() {
      // The repository sits on an ApiService that createApiService builds from scratch.
      return new CallRepositoryImpl(createApiService());
    }

    private retrofit2.Retrofit createRetrofit() {
      // The Retrofit instance wraps the OkHttpClient created just before it.
      return RetrofitModule.provideRetrofit(createHttpClient());
    }

    private ApiService createApiService() {
      // ApiModule derives the service from that new Retrofit.
      return ApiModule.provideApiService(createRetrofit());
    }

    private SearchPhoneNumberUseCase createSearchPhoneNumberUseCase() {
      // One call runs createRepositoryImpl, which runs createContentStore and
      // createContactsRepository; the latter runs createApiService, createRetrofit and
      // createHttpClient in turn. Each use case therefore owns one client and one Retrofit.
      return new SearchPhoneNumberUseCase(createRepositoryImpl());
    }

    private TonePlayer createTonePlayer() {
      // TonePlayerModule receives the application context; CallingViewModel and KeypadViewModel
      // each get a separate player.
      return TonePlayerModule.provideTonePlayer(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(module));
    }

    /**
     * Ids do not follow field order. The data store is id 3 but is assigned before AppSettings (id
     * 2), and the database (15) is assigned before ContactPosterDao (14). Each id only has to match its
     * case in SwitchingProvider.get. Nothing is fetched here, and get() reads appImpl's fields
     * when it runs, so this order matters only in that all twenty assignments must finish before
     * the first get().
     */
    @SuppressWarnings("unchecked")
    private void initialize(final dagger.hilt.android.internal.modules.ApplicationContextModule appModuleParam) {
      this.providesAnalyticsProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<FirebaseAnalytics>(self, 0));
      this.providesRemoteConfigProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<FirebaseRemoteConfig>(self, 1));
      this.providesDataStoreProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>>(self, 3));
      this.providesAppSettingsProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<AppSettings>(self, 2));
      this.providesDataSourceProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<FirebaseConfigManager>(self, 4));
      this.providesUserRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<ConsentManager>(self, 6));
      this.providesOpenAdManagerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<OpenAdManager>(self, 5));
      this.providesCallLogRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<NativeAdLoader>(self, 7));
      this.providesApiProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<CallerInfoLoader>(self, 8));
      this.providesAdManagerHolderProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<AdManagerHolder>(self, 9));
      this.providesAdsManagerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<RequestManager>(self, 10));
      this.providesBannerAdManagerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<BannerAdManager>(self, 11));
      this.providesFavoritesRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<RewardedAdManager>(self, 12));
      this.providesDatabaseProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<AppDatabase>(self, 15));
      this.providesContactDaoProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<ContactPosterDao>(self, 14));
      this.providesRecentsDaoProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<ContactPosterRepository>(self, 13));
      this.providesCallLogDaoProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<SecretContactDao>(self, 17));
      this.providesPhoneAccountsProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<SecretContactRepository>(self, 16));
      this.providesDialerRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<InterstitialAdManager>(self, 18));
      this.providesRouterProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<InterstitialAdManager>(self, 19));
    }

    @Override
    public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
      // A new service builder per call, bound to this root.
      return new ServiceComponentBuilder(self);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // An empty set means nothing here enables that option, so Hilt's default behaviour for
      // fragment contexts stays in place.
      return com.google.common.collect.ImmutableSet.of();
    }

    @Override
    public void inject(OneApp arg0) {
      injectOneApp(arg0);
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // A new retained builder per call, bound to this root.
      return new ActivityRetainedCBuilder(self);
    }

    private OneApp injectOneApp(OneApp instance) {
      // The call order decides which objects get built first, each later consumer receiving the
      // cached result. Analytics (0) and remote config (1) come first. AppSettings (2) builds the
      // data store of case 3 first. FirebaseConfigManager (4) reuses AppSettings. OpenAdManager
      // (5) first builds the ConsentManager of 6. NativeAdLoader (7) comes last.
      OneAppMembersInjector.injectAnalytics(instance, providesAnalyticsProvider.get());
      OneAppMembersInjector.injectRemoteConfig(instance, providesRemoteConfigProvider.get());
      OneAppMembersInjector.injectAppSettings(instance, providesAppSettingsProvider.get());
      OneAppMembersInjector.injectFirebaseConfigManager(instance, providesDataSourceProvider.get());
      OneAppMembersInjector.injectOpenAdManager(instance, providesOpenAdManagerProvider.get());
      OneAppMembersInjector.injectNativeAdLoader(instance, providesCallLogRepositoryProvider.get());
      // The observer is built after AppSettings exists, so it receives the cached instance instead
      // of triggering the data store again.
      OneAppMembersInjector.injectAppLifecycleObserver(instance, createAppLifecycleObserver());
      return instance;
    }

    /**
     * Every instance is wrapped in DoubleCheck by initialize, so each case's result is kept after
     * its first successful run, and cases that read other fields build their dependencies on
     * demand.
     */
    private static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
      private final AppComponentImpl appImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl appImpl, int id) {
        this.appImpl = appImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        switch (id) {
          case 0: // com.google.firebase.analytics.FirebaseAnalytics
          // FirebaseAnalytics is obtained from the application context.
          return (T) AnalyticsModule.provideAnalytics(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appImpl.module));

          case 1: // com.google.firebase.remoteconfig.FirebaseRemoteConfig
          // Remote config takes no input from this graph.
          return (T) RemoteConfigModule.provideRemoteConfig();

          case 2: // app.settings.AppSettings
          // Reads the data store through its cached provider, so the first AppSettings request
          // builds the data store (case 3) if nothing has yet.
          return (T) AppSettingsModule.provideAppSettings(appImpl.providesDataStoreProvider.get());

          case 3: // androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>
          // Built from the application context; case 2 is its only reader.
          return (T) DataStoreModule.provideDataStore(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appImpl.module));

          case 4: // analytics.FirebaseConfigManager
          // Worked chain: the first request builds 3, then 2, then 4; a second request returns the
          // stored 4 without touching 2 or 3.
          return (T) new FirebaseConfigManager(appImpl.providesAppSettingsProvider.get());

          case 5: // app.ads.OpenAdManager
          // The first get builds the FirebaseConfigManager chain of case 4 and the ConsentManager
          // of case 6 before the OpenAdManager itself.
          return (T) OpenAdModule.provideOpenAdManager(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appImpl.module), appImpl.providesDataSourceProvider.get(), appImpl.providesUserRepositoryProvider.get());

          case 6: // consent.ConsentManager
          // Built from context alone. It is read by the open, banner and rewarded ad managers, all
          // interstitial managers, SettingsViewModel and WelcomeViewModel, and the Language and
          // Welcome fragments.
          return (T) ConsentModule.provideConsentManager(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appImpl.module));

          case 7: // app.ads.NativeAdLoader
          // Needs the FirebaseConfigManager, so the case 3, 2, 4 chain runs first if it has not.
          return (T) new NativeAdLoader(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appImpl.module), appImpl.providesDataSourceProvider.get());

          case 8: // callerid.CallerInfoLoader
          // The caller-info loader needs only the application context.
          return (T) CallerInfoModule.provideCallerInfoLoader(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appImpl.module));

          case 9: // app.ui2.AdManagerHolder
          // The first build pulls the NativeAdLoader (7) and the FirebaseConfigManager (4).
          return (T) new AdManagerHolder(appImpl.providesCallLogRepositoryProvider.get(), appImpl.providesDataSourceProvider.get());

          case 10: // com.bumptech.glide.RequestManager
          // AdsManagerModule returns a Glide RequestManager, which is the type this provider
          // carries.
          return (T) AdsManagerModule.provideAdsManager(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appImpl.module));

          case 11: // app.ads.BannerAdManager
          // Constructed directly rather than through a module, from the context and three cached
          // dependencies.
          return (T) new BannerAdManager(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appImpl.module), appImpl.providesAppSettingsProvider.get(), appImpl.providesDataSourceProvider.get(), appImpl.providesUserRepositoryProvider.get());

          case 12: // app.ads.RewardedAdManager
          // Same inputs as the banner manager, passed through RewardedAdModule.
          return (T) RewardedAdModule.provideRewardedAdManager(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appImpl.module), appImpl.providesAppSettingsProvider.get(), appImpl.providesDataSourceProvider.get(), appImpl.providesUserRepositoryProvider.get());

          case 13: // app.repository.ContactPosterRepository
          // ContactPosterRepository sits on ContactPosterDao (case 14), which sits on the AppDatabase of
          // case 15.
          return (T) ContactPosterModule.provideContactPosterRepository(appImpl.providesContactDaoProvider.get());

          case 14: // dao.CacheDao
          // Reads the database through its provider, so the first DAO request is what builds the
          // database.
          return (T) CacheDaoModule.provideCacheDao(appImpl.providesDatabaseProvider.get());

          case 15: // com.elrero.oneui.data.local.AppDatabase
          // DoubleCheck ensures the database is built from the application context once per root;
          // cases 14 and 17 both depend on it.
          return (T) AppDatabaseModule.provideDatabase(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appImpl.module));

          case 16: // app.repository.SecretContactRepository
          // SecretContactRepository sits on SecretContactDao (case 17). Both DAOs read
          // providesDatabaseProvider, so they share one database provider.
          return (T) SecretContactModule.provideSecretContactRepository(appImpl.providesCallLogDaoProvider.get());

          case 17: // dao.SettingsDao
          // Builds the DAO behind SecretContactRepository; if case 14 already ran, the cached
          // database is reused rather than rebuilt.
          return (T) SettingsDaoModule.provideSettingsDao(appImpl.providesDatabaseProvider.get());

          case 18: // app.ads.InterstitialAdManager
          // Stored in providesDialerRepositoryProvider and read only by CallingViewModel.
          return (T) InterstitialAdModule.provideInterstitialAdManager(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appImpl.module), appImpl.providesAppSettingsProvider.get(), appImpl.providesDataSourceProvider.get(), appImpl.providesUserRepositoryProvider.get());

          case 19: // app.ads.InterstitialAdManager
          // Read by the ContactDetail, Dashboard, RecentDetail and Settings ViewModels. Two cached
          // InterstitialAdManager instances coexist and are told apart only by the field holding
          // them.
          return (T) DetailInterstitialAdModule.provideDetailInterstitialAdManager(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appImpl.module), appImpl.providesAppSettingsProvider.get(), appImpl.providesDataSourceProvider.get(), appImpl.providesUserRepositoryProvider.get());

          // Ids 0 to 19 all have cases, so this line runs only when an id outside that range is
          // passed.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
