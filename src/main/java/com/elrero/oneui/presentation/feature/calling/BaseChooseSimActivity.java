/*
 * Provides Hilt member injection for ChooseSimActivity beneath LocaleBaseActivity's view-binding
 * setup. The constructor's context-available listener triggers inject(), which fetches the
 * component via generatedComponent() from a lazily built, shared ActivityComponentManager and
 * passes the activity to ChooseSimActivityInjector; the injected flag stops a second pass.
 */
package com.elrero.oneui.presentation.feature.calling;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import injection.ChooseSimActivityInjector;

import kotlin.jvm.functions.Function1;

import app.ui.LocaleBaseActivity;

public abstract class BaseChooseSimActivity<VB extends androidx.viewbinding.ViewBinding> extends LocaleBaseActivity<VB> implements dagger.hilt.internal.GeneratedComponentManagerHolder {
   /**
    * Written only inside the lock, read without it on the fast path.
    */
   private volatile ActivityComponentManager componentManager;
   private final Object componentManagerLock = new Object();
   /**
    * Guards inject(); true from the start of the first call onward.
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
    * Super's constructor runs first with the binding inflater, then the listener is added; both
    * happen before the activity has a context.
    */
   BaseChooseSimActivity(Function1<? super LayoutInflater, ? extends androidx.viewbinding.ViewBinding> bindingInflater) {
      super(bindingInflater);
      this.addInjectCallback();
   }

   protected void inject() {
      if (!this.injected) {
         this.injected = true;
         ((ChooseSimActivityInjector) this.generatedComponent())
            .inject((ChooseSimActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
      }
   }

   // Injects members as soon as a context becomes available.
   private void addInjectCallback() {
      this.addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            BaseChooseSimActivity.this.inject();
         }
      });
   }

   /**
    * ViewModels obtained through the default provider use Hilt's wrapping of the superclass
    * factory for this activity.
    */
   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
