package com.elrero.oneui.presentation.feature.intro;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import listeners.ContextAvailableListener;

import app.base.activity.BaseBindingActivity;

import binding.ViewBinding;

import function.Function1;

import hilt.ComponentHolder;
import hilt.InjectionCasts;

import injection.IntroActivityComponent;

import viewmodel.HiltViewModelFactories;

/**
 * Base for the intro activity: its component is created lazily and its fields are injected once
 * the activity has a context.
 */
public abstract class HiltIntroActivityBase<VB extends ViewBinding> extends BaseBindingActivity<VB> implements ComponentHolder {

    private boolean injected = false;

    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    HiltIntroActivityBase(Function1<? super LayoutInflater, ? extends ViewBinding> bindingInflater) {
        super(bindingInflater);
        // Registered in the constructor so the listener is in place before the context becomes
        // available.
        registerContextListener();
    }

    // Injects as soon as the activity has a context.
    private void registerContextListener() {
        addOnContextAvailableListener(new ContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectMembers();
            }
        });
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectMembers() {
        // The flag is set first, so a repeated context callback or an injection that throws never
        // injects again.
        if (!injected) {
            injected = true;
            ((IntroActivityComponent) getComponent()).injectIntroActivity(InjectionCasts.cast(this));
        }
    }

    @Override
    public final Object getComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking on a volatile field, so only one manager is ever created.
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
        // Routes view model creation through HiltViewModelFactories, with the default factory
        // passed on.
        return HiltViewModelFactories.createForActivity(this, super.getDefaultViewModelProviderFactory());
    }
}
