/*
 * Adds Hilt member injection for OneUIActivity to LocaleBaseActivity's view-binding setup. The
 * constructor registers a context-available listener that calls inject(). inject() takes the
 * component from generatedComponent(), which is backed by the lazily created componentManager(),
 * and passes the activity to OneUIActivityInjector. ViewModel lookups use the default factory as
 * wrapped by Hilt's DefaultViewModelFactories.
 */
package com.elrero.oneui.presentation;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import main.OneUIActivityInjector;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import kotlin.jvm.functions.Function1;

import app.ui.LocaleBaseActivity;

public abstract class BaseActivity<VB extends androidx.viewbinding.ViewBinding> extends LocaleBaseActivity<VB> implements GeneratedComponentManagerHolder {
   /**
    * Null until the first componentManager() call; volatile so the unlocked outer check never
    * returns a half-built manager.
    */
   private volatile ActivityComponentManager componentManager;
   private final Object componentManagerLock = new Object();
   /**
    * Set before the injector is called, so any further inject() call, including one made during
    * injection, returns at once.
    */
   private boolean injected = false;

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   // Lazily creates the component manager with double-checked locking.
   public final ActivityComponentManager componentManager() {
      if (this.componentManager == null) {
         synchronized (this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   protected ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }

   /**
    * Package-private, so subclasses must sit in this package; registering the listener here puts
    * it in place before any context is available.
    */
   BaseActivity(Function1<? super LayoutInflater, ? extends androidx.viewbinding.ViewBinding> bindingInflater) {
      super(bindingInflater);
      this.addInjectCallback();
   }

   protected void inject() {
      if (!this.injected) {
         this.injected = true;
         ((OneUIActivityInjector) this.generatedComponent())
            .inject((OneUIActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
      }
   }

   // Injects members as soon as a context becomes available.
   private void addInjectCallback() {
      this.addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            BaseActivity.this.inject();
         }
      });
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // The factory from super.getDefaultViewModelProviderFactory() is passed through DefaultViewModelFactories.getActivityFactory rather than returned as is.
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
