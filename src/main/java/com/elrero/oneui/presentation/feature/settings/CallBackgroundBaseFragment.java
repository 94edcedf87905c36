/*
 * Adds Hilt injection to a view-binding app bar fragment. Attaching wraps the host context once in
 * a fragment-scoped ContextWrapper, then the lazily built component, cast to
 * CallBackgroundFragmentInjector, injects the subclass a single time. getContext, the layout
 * inflater and the default view model factory all use that same wrapper and component, so the
 * wrapper has to be created before injection and stays in place afterwards.
 */
package com.elrero.oneui.presentation.feature.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import app.ui.AppBarFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

import kotlin.jvm.functions.Function3;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class CallBackgroundBaseFragment<VB extends ViewBinding> extends AppBarFragment<VB> implements GeneratedComponentManagerHolder {
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private ContextWrapper hiltContext;
    /**
     * Set from the Hilt flag when the wrapper is made and false until then, so getContext returns
     * null for a fragment that has never been attached.
     */
    private boolean hiltContextReady;
    private boolean injected = false;

    CallBackgroundBaseFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends ViewBinding> bindingFactory) {
        super(bindingFactory);
    }

    /**
     * Does nothing once hiltContext exists, so the wrapper from the first attach is reused on
     * later attaches.
     */
    private void initializeHiltContext() {
        if (this.hiltContext == null) {
            this.hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hiltContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns a clone of the framework inflater bound to a Hilt wrapper, so that inflated views
     * can see the fragment component.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * The volatile field with a second check under the lock yields one manager even under
     * concurrent calls.
     */
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Hilt view models are built from this component, and the rest go to the default factory.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectFragment() {
        // The flag is set before injecting, so the second onAttach overload that fires for the
        // same attach injects nothing.
        if (!this.injected) {
            this.injected = true;
            ((CallBackgroundFragmentInjector) generatedComponent()).injectCallBackground(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // Must come first so that super.getContext() is non-null when the wrapper is created.
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.hiltContext;
        // Throws IllegalStateException if an existing wrapper belongs to another activity than the
        // one now attaching.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeHiltContext();
        injectFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeHiltContext();
        injectFragment();
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !this.hiltContextReady) {
            return null;
        }
        initializeHiltContext();
        return this.hiltContext;
    }
}
