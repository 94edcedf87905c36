/*
 * Hilt's activity-scoped component. It declares one abstract inject overload per activity and
 * bridges the injector interfaces onto them. Each bridge calls inject with its parameter's static
 * type, so Java picks the overload for exactly that activity class.
 */
package app.attr;

/**
 * The activity component: injects each activity through the injector interface its Hilt base casts to, and builds fragment components.
 */
public abstract class ActivityComponent implements dagger.hilt.android.components.ActivityComponent, dagger.hilt.internal.GeneratedComponent, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, main.OneUIActivityInjector, injection.IntroActivityComponent, com.elrero.oneui.presentation.feature.fakecall.FakeCallingActivityInjector, injection.CallingActivityInjector, injection.ChooseSimActivityInjector {
    /**
     * These overloads are abstract, so a concrete subclass provides the body of each one.
     */
    public abstract void inject(com.elrero.oneui.presentation.OneUIActivity instance);
    public abstract void inject(com.elrero.oneui.presentation.feature.intro.IntroActivity instance);
    public abstract void inject(com.elrero.oneui.presentation.feature.splash.SplashActivity instance);
    public abstract void inject(com.elrero.oneui.presentation.feature.fakecall.FakeCallingActivity instance);
    public abstract void inject(com.elrero.oneui.presentation.feature.calling.CallingActivity instance);
    public abstract void inject(com.elrero.oneui.presentation.feature.calling.ChooseSimActivity instance);

    /**
     * Changing this parameter's type would send the call to another inject overload, or stop it
     * compiling if none matches.
     */
    @Override
    public void injectIntroActivity(com.elrero.oneui.presentation.feature.intro.IntroActivity instance) {
        inject(instance);
    }

    @Override
    public void injectActivity(com.elrero.oneui.presentation.feature.fakecall.FakeCallingActivity instance) {
        inject(instance);
    }
}
