/*
 * Base for the language-selection fragment, which receives its fields from Hilt's fragment
 * component. Attaching calls ensureContext, which builds a component-aware wrapper around the host
 * context once. It then calls injectMembers, which casts the lazily created component to
 * LanguageFragmentComponent and injects the fragment a single time. getContext returns that
 * wrapper and onGetLayoutInflater clones the inflater onto a wrapper, so inflation and lookups
 * reach the component. View models come through DefaultViewModelFactories.
 */
package com.elrero.oneui.presentation.feature.intro.language;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import androidx.viewbinding.ViewBinding;

import app.ui.AppBarFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

import kotlin.jvm.functions.Function3;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltLanguageFragmentBase<VB extends ViewBinding> extends AppBarFragment<VB> implements GeneratedComponentManagerHolder {

    /**
     * Filled from FragmentGetContextFix alongside the wrapper. When true, getContext still returns
     * the wrapper after the host context becomes null.
     */
    private boolean usesHiltContext;
    /**
     * Flipped before injecting, so repeated attaches skip the inject call.
     */
    private boolean injected = false;

    /**
     * volatile so that threads skipping the lock in componentManager see a completely built
     * manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private ContextWrapper contextWrapper;

    HiltLanguageFragmentBase(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends ViewBinding> bindingInflater) {
        super(bindingInflater);
    }

    // Wraps the host context once so that the fragment component can be resolved from it.
    private void ensureContext() {
        if (contextWrapper == null) {
            // Created once and then reused; the onAttach(Activity) check rejects a later attach to
            // a different activity.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            usesHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflation through this clone sees the component-aware context instead of the plain host
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking keeps creation to one manager while later reads skip the lock.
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
     * Called only under the lock in componentManager, so at most once per fragment instance.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Field injection runs only on the first attach.
    protected void injectMembers() {
        if (!injected) {
            injected = true;
            ((LanguageFragmentComponent) generatedComponent()).injectLanguageFragment(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Read before ensureContext so that only a wrapper from an earlier attach is compared; a
        // null value on the first attach passes.
        ContextWrapper contextWrapper = this.contextWrapper;
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        ensureContext();
        injectMembers();
    }

    @Override
    public void onAttach(Context context) {
        // This overload and onAttach(Activity) may both run for one attach; the wrapper null check
        // and the injected flag turn the second run into a no-op.
        super.onAttach(context);

        ensureContext();
        injectMembers();
    }

    @Override
    public Context getContext() {
        // usesHiltContext stays false until ensureContext first runs, so before any attach this
        // returns null.
        if (super.getContext() == null && !usesHiltContext) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models come from DefaultViewModelFactories, which is given the default factory as
        // well.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
