package com.elrero.oneui.presentation;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import main.OneUIActivityInjector;

import ub.b_2;

import uc.l_2;

import app.ui.LocaleBaseActivity;

/**
 * Component holder for OneUIActivity. The constructor is package-private, so only classes in this
 * package can extend it.
 */
public abstract class BaseActivity<VB extends l1.a_2> extends LocaleBaseActivity<VB> implements b_2 {
   /**
    * volatile so a thread that skips the lock still sees a fully built manager.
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
    * Called at most once per instance, under the lock. Override it to supply another manager.
    */
   protected ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }

   BaseActivity(l_2<? super LayoutInflater, ? extends l1.a_2> bindingInflater) {
      super(bindingInflater);
      // Registered in the constructor so the callback exists before any context arrives.
      this.addInjectCallback();
   }

   protected void inject() {
      if (!this.injected) {
         // The flag is set before the call, so a throwing injection is not retried and later calls
         // return at once.
         this.injected = true;
         ((OneUIActivityInjector) this.e())
            .inject((OneUIActivity) ub.d_2.a(this));
      }
   }

   // Injects members as soon as a context becomes available.
   private void addInjectCallback() {
      this.D(new d.b_2() {
         @Override
         public void a(Context context) {
            BaseActivity.this.inject();
         }
      });
   }

   @Override
   public ViewModelProvider.Factory k() {
      // The factory from super.k() is passed through rb.a_2.a rather than returned as is.
      return rb.a_2.a(this, super.k());
   }
}
