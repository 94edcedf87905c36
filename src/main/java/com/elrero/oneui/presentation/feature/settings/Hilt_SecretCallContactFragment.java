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
import l1.a_2;
import uc.q_2;
import ub.b_2;
import ub.c_2;
import ub.d_2;

/**
 * Base for SecretCallContactFragment: builds its Hilt component lazily and injects the fragment on
 * first attach.
 */
public abstract class Hilt_SecretCallContactFragment<VB extends a_2> extends AppBarFragment<VB>
        implements b_2 {

    /** Lazily created wrapper around the base context. */
    private ContextWrapper contextWrapper;

    /**
     * Recorded together with contextWrapper; when true, getContext returns the wrapper even after
     * the base context is gone.
     */
    private boolean hasHiltContext;

    /**
     * Volatile so the unlocked null check in getComponentManager sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Keeps injection to once, though both onAttach overloads may run.
     */
    private boolean injected = false;

    Hilt_SecretCallContactFragment(
            q_2<? super LayoutInflater, ? super ViewGroup, ? super Boolean,
                    ? extends a_2> inflate) {
        super(inflate);
    }

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment = */ this);
            hasHiltContext = ob.a_2.a(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, /* fragment = */ this));
    }

    @Override
    public final Object e() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // Checked again under componentLock, so concurrent first calls share one
                    // manager.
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
        return rb.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    protected void injectFragment() {
        if (!injected) {
            // Set before injecting so a reentrant call cannot inject a second time.
            injected = true;
            ((SecretCallContactFragmentInjector) e()).injectSecretCallContact(
                    (SecretCallContactFragment) d_2.a(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedActivity = contextWrapper;
        // A wrapper left from an earlier attach must lead to this same activity; a retained
        // fragment attached to a new one breaks this condition.
        c_2.c(wrappedActivity == null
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
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }
}
