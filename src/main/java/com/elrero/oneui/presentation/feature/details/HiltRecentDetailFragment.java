package com.elrero.oneui.presentation.feature.details;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.ui.AppBarFragment;

/**
 * Base fragment adding Hilt support to RecentDetailFragment: it wraps the fragment context,
 * creates the component manager lazily and injects once when attached.
 */
public abstract class HiltRecentDetailFragment<VB extends ViewBinding>
        extends AppBarFragment<VB>
        implements GeneratedComponentManagerHolder {

    /**
     * The wrapped Android context created by Hilt.
     * It is set up during {@link #r0(Activity)} or {@link #s0(Context)}.
     */
    private ContextWrapper contextWrapper;

    /**
     * When set, {@link #w()} keeps returning the wrapped context even if the
     * superclass no longer has one.
     */
    private boolean hasHiltContext;

    /**
     * Volatile so the unlocked first check in componentManager() never sees a half-built manager.
     */
    private volatile FragmentComponentManager componentManager;

    /**
     * A private monitor, so outside locking on the fragment cannot delay manager creation.
     */
    private final Object lock = new Object();

    /**
     * Indicates whether injection has already been performed.
     * Ensures the fragment is injected only once.
     */
    private boolean injected = false;

    /**
     * Constructs a Hilt-enabled fragment with a custom view binding factory.
     *
     * @param bindingFactory Factory used to inflate the fragment’s view binding.
     */
    HiltRecentDetailFragment(
            kotlin.jvm.functions.Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends ViewBinding> bindingFactory) {
        super(bindingFactory);
    }

    /**
     * Wraps the fragment’s context for Hilt if that has not happened yet.
     */
    private void ensureContext() {
        if (contextWrapper == null) {
            // Runs only once: later calls keep this first wrapper even if super.getContext() changes.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns the superclass inflater, cloned into a context wrapped for Hilt.
     *
     * @param bundle The saved instance state, if any.
     * @return The layout inflater used to inflate the fragment’s view.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater bundleInflater = super.onGetLayoutInflater(bundle);
        // The clone keeps the superclass inflater's settings while inflated views get the
        // Hilt-wrapped context.
        return bundleInflater.cloneInContext(FragmentComponentManager.createContextWrapper(bundleInflater, this));
    }

    /**
     * Returns the Hilt-generated component that performs dependency injection
     * for this fragment.
     *
     * @return The Hilt-generated fragment component.
     */
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Returns the {@link FragmentComponentManager} responsible for managing
     * this fragment’s Hilt-generated component.
     * <p>
     * The manager is created lazily and cached using double-checked locking
     * to guarantee that only one instance is instantiated per fragment.
     *
     * @return The fragment component manager for this fragment.
     */
    public final FragmentComponentManager componentManager() {
        // The unlocked read avoids locking once the manager exists; the re-check inside the lock
        // stops a second manager being created.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates a new {@link FragmentComponentManager} for this fragment.
     * <p>
     * Subclasses may override this method to provide a custom component manager.
     *
     * @return A new instance of {@link FragmentComponentManager}.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Performs Hilt field injection for this fragment instance if it has
     * not already been injected.
     */
    protected void injectIfNeeded() {
        if (!injected) {
            // Set before injecting, so neither a re-entrant call nor a thrown exception causes
            // injection to run twice.
            injected = true;
            ((RecentDetailFragmentInjector) generatedComponent()).injectFragment((RecentDetailFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Called when the fragment is attached to a host {@link Activity}.
     * <p>
     * Checks that the existing {@link #contextWrapper} is either unset
     * or associated with the same Activity instance, so that a Hilt-managed
     * Fragment is not reused across different Activities.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before ensureContext(), so on the first attach it is null and any activity passes.
        ContextWrapper wrapper = contextWrapper;
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained."
        );
        // r0 and s0 both run this pair; the guards make whichever runs second a no-op.
        ensureContext();
        injectIfNeeded();
    }

    /**
     * Called when the fragment is attached to a {@link Context}.
     * <p>
     * Prepares the Hilt context via {@link #ensureContext()} and triggers
     * dependency injection through {@link #injectIfNeeded()}.
     *
     * @param context The context to which this fragment is attached.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectIfNeeded();
    }

    /**
     * Returns the context associated with this fragment.
     * <p>
     * Returns {@code null} when the superclass has no context and
     * {@link #hasHiltContext} is not set; otherwise the wrapped Hilt context.
     *
     * @return The wrapped Hilt context, or {@code null}.
     */
    @Override
    public Context getContext() {
        // Checking first keeps ensureContext() from wrapping a null superclass context.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
