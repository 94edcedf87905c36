package com.elrero.oneui.presentation.feature.contacts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import base.fragment.FullHeightBottomSheetFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import ub.b_2;
import ub.c_2;
import ub.d_2;

/**
 * Component holder for PickContactsFragment. Only classes in this package can extend it, because
 * the constructor is package-private.
 */
public abstract class BasePickContactsFragment<VB extends l1.a_2> extends FullHeightBottomSheetFragment<VB> implements b_2 {
   private ContextWrapper contextWrapper;
   private boolean needsInjectedContext;
   /**
    * volatile so a thread skipping the lock in getComponentManager never sees a partial manager.
    */
   private volatile FragmentComponentManager componentManager;
   private final Object componentManagerLock = new Object();
   private boolean injected = false;

   @Override
    public LayoutInflater E0(
       Bundle savedInstanceState) {
      LayoutInflater inflater = super.E0(savedInstanceState);
      // Returns a cloned inflater and leaves the one from super as it was.
      return inflater.cloneInContext(FragmentComponentManager.c(inflater, this));
   }

   @Override
   public final Object e() {
      return this.getComponentManager().e();
   }

   @Override
   public ViewModelProvider.Factory k() {
      return rb.a_2.b(this, super.k());
   }

   BasePickContactsFragment(uc.q_2<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends l1.a_2> bindingInflater) {
      super(bindingInflater);
   }

   @Override
   public void r0(Activity activity) {
      super.r0(activity);
      ContextWrapper wrapper = this.contextWrapper;
      // Passes if no wrapper exists yet, or if the wrapper's d() equals this activity. A different
      // activity fails with the message below.
      c_2.c(wrapper == null || FragmentComponentManager.d(wrapper) == activity,
            "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
      this.ensureContextWrapper();
      this.inject();
   }

   private void ensureContextWrapper() {
      // Runs once per fragment instance. The wrapper and needsInjectedContext are fixed together
      // on the first call.
      if (this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.b(
            super.w(),
            this
         );
         this.needsInjectedContext = ob.a_2.a(super.w());
      }
   }

   @Override
   public void s0(Context context) {
      super.s0(context);
      this.ensureContextWrapper();
      // inject() may already have run from r0, and its flag makes this call a no-op.
      this.inject();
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

   protected FragmentComponentManager createComponentManager() {
      // Called at most once per instance, inside the lock.
      return new FragmentComponentManager(this);
   }

   protected void inject() {
      if (!this.injected) {
         // Set before the call, so injection happens at most once, even if it throws.
         this.injected = true;
         ((PickContactsFragmentInjector) this.e()).inject((PickContactsFragment) d_2.a(this));
      }
   }

   // Returns the Hilt-wrapped context, or null before attachment.
   @Override
   public Context w() {
      // Returns null until the wrapper exists. If needsInjectedContext became true, the wrapper is
      // returned even when super.w() is null.
      if (super.w() == null && !this.needsInjectedContext) {
         return null;
      }
      this.ensureContextWrapper();
      return this.contextWrapper;
   }
}
