package com.elrero.oneui.presentation.feature.calling;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import injection.ChooseSimActivityInjector;

import uc.l_2;

import app.ui.LocaleBaseActivity;

/**
 * Component holder for ChooseSimActivity. Only classes in this package can extend it, because the
 * constructor is package-private.
 */
public abstract class BaseChooseSimActivity<VB extends l1.a_2> extends LocaleBaseActivity<VB> implements ub.b_2 {
   /**
    * volatile so threads that skip the lock see a complete manager.
    */
   private volatile ActivityComponentManager componentManager;
   private final Object componentManagerLock = new Object();
   private boolean injected = false;

   @Override
   public final Object e() {
      return this.getComponentManager().e();
   }

   // Lazily creates the component manager with double-checked locking.
   public final ActivityComponentManager getComponentManager() {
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
    * Called at most once per instance, inside the lock. Subclasses may override it.
    */
   protected ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }

   BaseChooseSimActivity(l_2<? super LayoutInflater, ? extends l1.a_2> bindingInflater) {
      super(bindingInflater);
      // Registering here ensures the callback is present before the first context.
      this.addInjectCallback();
   }

   protected void inject() {
      if (!this.injected) {
         // Set first, so repeat calls and a failed injection both end without another attempt.
         this.injected = true;
         ((ChooseSimActivityInjector) this.e())
            .inject((ChooseSimActivity) ub.d_2.a(this));
      }
   }

   // Injects members as soon as a context becomes available.
   private void addInjectCallback() {
      this.D(new d.b_2() {
         @Override
         public void a(Context context) {
            BaseChooseSimActivity.this.inject();
         }
      });
   }

   @Override
   public ViewModelProvider.Factory k() {
      return rb.a_2.a(this, super.k());
   }
}
