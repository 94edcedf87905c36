/*
 * Base for the login fragment, which gets its fields from Hilt's fragment component. On attach,
 * ensureContext wraps the host context once, and injectMembers then casts the lazily built
 * component to LoginFragmentComponent and injects the fragment. getContext and onGetLayoutInflater
 * expose component-aware wrappers, so inflated views and lookups reach that component. The
 * component manager is created on first use under a lock and shared afterwards, while view models
 * are produced through DefaultViewModelFactories.
 */
package com.elrero.oneui.presentation.feature.intro.login;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import app.ui.AppBarFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

import kotlin.jvm.functions.Function3;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltLoginFragmentBase<VB extends ViewBinding> extends AppBarFragment<VB> implements GeneratedComponentManagerHolder {

    /**
     * Filled from FragmentGetContextFix when the wrapper is built. When true, getContext keeps
     * returning the wrapper after the host context is null.
     */
    private boolean usesHiltContext;
    /**
     * Set before the inject call, so a later or nested attach will not inject again.
     */
    private boolean injected = false;

    /**
     * volatile so that the lock-free read in componentManager sees a fully initialized manager.
     */
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private ContextWrapper contextWrapper;

    HiltLoginFragmentBase(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends ViewBinding> bindingInflater) {
        super(bindingInflater);
    }

    // Wraps the host context once so that the fragment component can be resolved from it.
    private void ensureContext() {
        if (contextWrapper == null) {
            // Built only once. A later attach keeps this wrapper, which is why onAttach(Activity)
            // checks that the host activity still matches.
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            usesHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning onto a component-aware wrapper lets views inflated here resolve the component
        // instead of the bare host context.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        // The outer check skips the lock after creation. The inner check stops two racing threads
        // from each creating a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }


    /**
     * Runs only inside componentManager's lock, so at most once per instance, and a subclass may
     * override it.
     */
    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    // Field injection runs only on the first attach.
    protected void injectMembers() {
        if (!injected) {
            injected = true;
            ((LoginFragmentComponent) generatedComponent()).injectLoginFragment(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Taken before ensureContext so the comparison is against a wrapper from a previous
        // attach; on a first attach it is null and passes.
        ContextWrapper contextWrapper = this.contextWrapper;
        Preconditions.checkState(
                contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        ensureContext();
        injectMembers();
    }

    @Override
    public void onAttach(Context context) {
        // Both onAttach overloads may fire for one attach. The wrapper null check and the injected
        // flag make the repeat do nothing.
        super.onAttach(context);

        ensureContext();
        injectMembers();
    }

    @Override
    public Context getContext() {
        // Before the first attach, usesHiltContext is still false, so null is returned until a
        // host context exists.
        if (super.getContext() == null && !usesHiltContext) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets DefaultViewModelFactories supply this fragment's view models, passing the default
        // factory along for the rest.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
