/*
 * Base for the intro activity, which injects its fields through Hilt. The constructor registers a
 * context listener that calls injectMembers. injectMembers casts the lazily built component to
 * IntroActivityComponent and injects the activity once. The component manager is created on first
 * request under a lock, and view model creation is routed through DefaultViewModelFactories.
 */
package com.elrero.oneui.presentation.feature.intro;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.base.activity.BaseBindingActivity;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function1;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import injection.IntroActivityComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltIntroActivityBase<VB extends ViewBinding> extends BaseBindingActivity<VB> implements GeneratedComponentManagerHolder {

    /**
     * Guards injectMembers so that a repeated context callback does not inject twice.
     */
    private boolean injected = false;

    /**
     * volatile for the double-checked creation in componentManager.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    HiltIntroActivityBase(Function1<? super LayoutInflater, ? extends ViewBinding> bindingInflater) {
        super(bindingInflater);
        // Registered in the constructor, so injection is wired up before any lifecycle callback
        // runs.
        registerContextListener();
    }

    // Injects as soon as the activity has a context.
    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectMembers();
            }
        });
    }

    /**
     * Reached only through componentManager under its lock, so at most once per instance.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectMembers() {
        if (!injected) {
            // The flag is flipped before injecting, so the inject call happens at most once per
            // activity instance.
            injected = true;
            ((IntroActivityComponent) generatedComponent()).injectIntroActivity(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        // The outer check avoids locking after creation, and the inner check keeps a racing thread
        // from creating a second manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Routes view model creation through DefaultViewModelFactories, with the default factory
        // passed on.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
