/*
 * Gives CallingActivity Hilt member injection on top of LocaleBaseActivity's view-binding setup. A
 * context-available listener registered in the constructor runs inject() once a context exists.
 * inject() reads the component through generatedComponent(), which relies on a single lazily built
 * ActivityComponentManager, and hands the activity to CallingActivityInjector. The injected flag
 * limits this to one pass per instance.
 */
package com.elrero.oneui.presentation.feature.calling;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import injection.CallingActivityInjector;

import kotlin.jvm.functions.Function1;

import app.ui.LocaleBaseActivity;

public abstract class BaseCallingActivity<VB extends androidx.viewbinding.ViewBinding> extends LocaleBaseActivity<VB> implements dagger.hilt.internal.GeneratedComponentManagerHolder {
   /**
    * Created on demand by componentManager() and then kept; volatile pairs with the locked second
    * check.
    */
   private volatile ActivityComponentManager componentManager;
   private final Object componentManagerLock = new Object();
   /**
    * Flipped before the injector call, so repeated listener callbacks cannot inject twice.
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

   /**
    * Overridable so a subclass can supply its own manager; componentManager() calls it only while
    * no manager is stored.
    */
   protected ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }

   BaseCallingActivity(Function1<? super LayoutInflater, ? extends androidx.viewbinding.ViewBinding> bindingInflater) {
      super(bindingInflater);
      this.addInjectCallback();
   }

   /**
    * The unsafe cast and the CallingActivity cast require the concrete instance to be a
    * CallingActivity, or the cast fails at runtime.
    */
   protected void inject() {
      if (!this.injected) {
         this.injected = true;
         ((CallingActivityInjector) this.generatedComponent())
            .inject((CallingActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
      }
   }

   // Injects members as soon as a context becomes available.
   private void addInjectCallback() {
      this.addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            BaseCallingActivity.this.inject();
         }
      });
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps the factory from super.getDefaultViewModelProviderFactory() through dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.a with this activity.
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
