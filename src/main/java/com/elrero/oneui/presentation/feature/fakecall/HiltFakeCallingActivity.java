package com.elrero.oneui.presentation.feature.fakecall;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import app.ui.LocaleBaseActivity;

/**
 * Base activity class that provides Hilt dependency injection support
 * for {@link FakeCallingActivity}.
 * <p>
 * It lazily creates the activity's {@link ActivityComponentManager} and
 * registers a callback that performs dependency injection once the
 * activity context becomes available.
 */
public abstract class HiltFakeCallingActivity<VB extends androidx.viewbinding.ViewBinding>
        extends LocaleBaseActivity<VB>
        implements GeneratedComponentManagerHolder {

    /**
     * Volatile so the unlocked first check in componentManager() never sees a partly built
     * manager.
     */
    private volatile ActivityComponentManager componentManager;

    /**
     * A private monitor, separate from the activity itself, guarding manager creation.
     */
    private final Object lock = new Object();

    /**
     * Indicates whether injection has already been performed.
     * Ensures injection occurs only once per activity.
     */
    private boolean injected = false;

    /**
     * Constructs a Hilt-enabled activity and registers a callback
     * that triggers dependency injection when the activity context
     * becomes available.
     *
     * @param bindingFactory Factory used to create the activity's view binding.
     */
    HiltFakeCallingActivity(kotlin.jvm.functions.Function1<? super LayoutInflater, ? extends androidx.viewbinding.ViewBinding> bindingFactory) {
        super(bindingFactory);
        // Done in the constructor; inject() is not called here but from the callback registered
        // below.
        registerOnContextAvailableListener();
    }

    /**
     * Registers a callback to perform dependency injection as soon as
     * the activity context becomes available.
     */
    private void registerOnContextAvailableListener() {
        addOnContextAvailableListener(
                new androidx.activity.contextaware.OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        // The context argument is not used; inject() reaches its component through
                        // componentManager().
                        inject();
                    }
                });
    }

    /**
     * Returns the lazily-created {@link ActivityComponentManager}
     * responsible for generating and managing the Hilt component for this activity.
     * If the component manager has not yet been created, it will be instantiated
     * using {@link #createComponentManager()} in a thread-safe manner.
     *
     * @return The component manager for this activity.
     */
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                // The locked re-check stops two threads that both passed the first check from each
                // creating a manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates a new {@link ActivityComponentManager} instance for this activity.
     *
     * @return A newly created instance of {@link ActivityComponentManager}.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * Performs Hilt injection if it has not already been performed.
     * It delegates the injection work to the generated Hilt injector associated
     * with this activity.
     */
    protected void inject() {
        if (!injected) {
            // Set before the injector runs, so a re-entrant call or a thrown exception never
            // triggers a second injection.
            injected = true;
            ((FakeCallingActivityInjector) generatedComponent()).injectActivity((FakeCallingActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Returns the Hilt-generated component responsible for injecting
     * dependencies into this activity. This component is created through
     * the {@link #componentManager()}.
     *
     * @return The generated Hilt activity component.
     */
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Returns the default {@link ViewModelProvider.Factory} for this activity,
     * wrapped with Hilt's ViewModel factory support.
     *
     * @return A factory for creating ViewModel instances.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Uses dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.a, whereas the fragment bases call dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.b.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
