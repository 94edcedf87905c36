package com.elrero.oneui.presentation.feature.calling;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import injection.CallingActivityInjector;

import uc.l_2;

import app.ui.LocaleBaseActivity;

/**
 * Component holder for CallingActivity. The package-private constructor keeps subclasses in this
 * package.
 */
public abstract class BaseCallingActivity<VB extends l1.a_2> extends LocaleBaseActivity<VB> implements ub.b_2 {
   /**
    * volatile so a reader outside the lock never sees a partly constructed manager.
    */
   private volatile ActivityComponentManager componentManager;
   /**
    * Private lock object, so no outside code can hold this monitor.
    */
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
    * Runs at most once per instance, under the lock.
    */
   protected ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }

   BaseCallingActivity(l_2<? super LayoutInflater, ? extends l1.a_2> bindingInflater) {
      super(bindingInflater);
      this.addInjectCallback();
   }

   protected void inject() {
      if (!this.injected) {
         // Set before injecting, so injection happens at most once, even if it throws.
         this.injected = true;
         ((CallingActivityInjector) this.e())
            .inject((CallingActivity) ub.d_2.a(this));
      }
   }

   // Injects members as soon as a context becomes available.
   private void addInjectCallback() {
      this.D(new d.b_2() {
         @Override
         public void a(Context context) {
            BaseCallingActivity.this.inject();
         }
      });
   }

   @Override
   public ViewModelProvider.Factory k() {
      // Wraps the factory from super.k() through rb.a_2.a with this activity.
      return rb.a_2.a(this, super.k());
   }
}
