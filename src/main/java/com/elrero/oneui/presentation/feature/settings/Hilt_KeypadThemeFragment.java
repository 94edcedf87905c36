/*
 * Gives KeypadThemeFragment Hilt field injection: either onAttach wraps the host context once,
 * lazily builds one FragmentComponentManager, and has the component, as
 * KeypadThemeFragmentInjector, inject the fragment a single time. getContext and the cloned layout
 * inflater both use wrappers tied to this fragment, and view models come from the Hilt factory
 * built over the superclass one.
 */
package com.elrero.oneui.presentation.feature.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import app.ui.AppBarFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import androidx.viewbinding.ViewBinding;
import kotlin.jvm.functions.Function3;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_KeypadThemeFragment<VB extends ViewBinding> extends AppBarFragment<VB>
        implements GeneratedComponentManagerHolder {

    /** Lazily created wrapper around the base context. */
    private ContextWrapper contextWrapper;

    /**
     * Copied from isFragmentGetContextFixDisabled when the wrapper is built; if true, getContext
     * keeps returning the wrapper after the base context is gone.
     */
    private boolean hasHiltContext;

    /**
     * Volatile so the unlocked null check in componentManager() sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Set before injecting, so when both onAttach overloads run, only the first one injects.
     */
    private boolean injected = false;

    Hilt_KeypadThemeFragment(
            Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean,
                    ? extends ViewBinding> inflate) {
        super(inflate);
    }

    /**
     * Built once from the base context at the first call; a later attach keeps this first wrapper.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment = */ this);
            hasHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a wrapper tied to this fragment, so views inflated here get
        // that context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, /* fragment = */ this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Double-checked locking: the unlocked fast path skips the lock once the field is set, and the
     * locked recheck stops two threads from both creating a manager.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates a new component manager {@link FragmentComponentManager}.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The component must implement the injector interface, or this cast throws ClassCastException.
     */
    protected void injectFragment() {
        if (!injected) {
            injected = true;
            ((KeypadThemeFragmentInjector) generatedComponent()).injectKeypadTheme(
                    (KeypadThemeFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedActivity = contextWrapper;
        // Fails if an existing wrapper belongs to a different activity, as when one fragment
        // instance is attached to a new activity.
        Preconditions.checkState(wrappedActivity == null
                        || FragmentComponentManager.findActivity(wrappedActivity) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectFragment();
    }

    @Override
    public Context getContext() {
        // Before the first attach hasHiltContext is still false, so a fragment with no base
        // context gets null rather than a wrapper.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }
}
