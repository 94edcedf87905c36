package com.elrero.oneui.presentation.feature.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import ub.c_2;

import uc.q_2;

import app.ui.AppBarFragment;

/**
 * Component holder for DashboardFragment. The package-private constructor limits subclasses to
 * this package.
 */
public abstract class BaseDashboardFragment<VB extends l1.a_2> extends AppBarFragment<VB> implements ub.b_2 {
   private ContextWrapper contextWrapper;
   private boolean needsInjectedContext;
   /**
    * volatile so a reader outside the lock sees a fully constructed manager.
    */
   private volatile FragmentComponentManager componentManager;
   private final Object componentManagerLock = new Object();
   private boolean injected = false;

   @Override
    public LayoutInflater E0(
       Bundle savedInstanceState) {
      LayoutInflater inflater = super.E0(savedInstanceState);
      // cloneInContext gives a new inflater and leaves the one from super unchanged.
      return inflater.cloneInContext(FragmentComponentManager.c(inflater, this));
   }

   @Override
   public final Object e() {
      return this.getComponentManager().e();
   }

   // Lazily creates the component manager with double-checked locking.
   public final FragmentComponentManager getComponentManager() {
      if (this.componentManager == null) {
         synchronized (this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   @Override
   public ViewModelProvider.Factory k() {
      return rb.a_2.b(this, super.k());
   }

   protected FragmentComponentManager createComponentManager() {
      // At most one call per instance, made under the lock.
      return new FragmentComponentManager(this);
   }

   BaseDashboardFragment(q_2<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends l1.a_2> bindingInflater) {
      super(bindingInflater);
   }

   protected void inject() {
      if (!this.injected) {
         // Both attach paths call this, and the flag turns the second call into a no-op. It is set
         // first, so a throwing injection is not retried.
         this.injected = true;
         ((DashboardFragmentInjector) this.e()).inject((DashboardFragment) ub.d_2.a(this));
      }
   }

   @Override
   public void r0(Activity activity) {
      super.r0(activity);
      ContextWrapper wrapper = this.contextWrapper;
      // Succeeds on the first attach, or when the existing wrapper's d() is this activity. Any
      // other activity fails with the message below.
      c_2.c(wrapper == null || FragmentComponentManager.d(wrapper) == activity,
            "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
      this.ensureContextWrapper();
      this.inject();
   }

   private void ensureContextWrapper() {
      // The wrapper and needsInjectedContext are set once per instance. Later calls do nothing.
      if (this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.b(
            super.w(),
            this
         );
         this.needsInjectedContext = ob.a_2.a(super.w());
      }
   }

   // Returns the Hilt-wrapped context, or null before attachment.
   @Override
   public Context w() {
      // Null until attached. Once needsInjectedContext is true, the wrapper is returned even after
      // super.w() becomes null.
      if (super.w() == null && !this.needsInjectedContext) {
         return null;
      }
      this.ensureContextWrapper();
      return this.contextWrapper;
   }

   @Override
   public void s0(Context context) {
      super.s0(context);
      this.ensureContextWrapper();
      this.inject();
   }
}
