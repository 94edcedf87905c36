package com.elrero.oneui.presentation.feature.contacts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import ub.b_2;
import ub.c_2;
import ub.d_2;

import uc.q_2;

import app.ui.AppBarFragment;

/**
 * Component holder for ContactsFragment. The package-private constructor keeps subclasses in this
 * package.
 */
public abstract class BaseContactsFragment<VB extends l1.a_2> extends AppBarFragment<VB> implements b_2 {
   private ContextWrapper contextWrapper;
   private boolean needsInjectedContext;
   /**
    * volatile so threads that skip the lock see a fully built manager.
    */
   private volatile FragmentComponentManager componentManager;
   private final Object componentManagerLock = new Object();
   private boolean injected = false;

   @Override
   public LayoutInflater E0(Bundle savedInstanceState) {
      LayoutInflater inflater = super.E0(savedInstanceState);
      // cloneInContext returns a new inflater and leaves the one from super unchanged.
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

   /**
    * At most one call per instance, under the lock.
    */
   protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   BaseContactsFragment(q_2<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends l1.a_2> bindingInflater) {
      super(bindingInflater);
   }

   protected void inject() {
      if (!this.injected) {
         // Both r0 and s0 call inject(), and this flag makes the second call a no-op. It is set
         // before injecting, so a throwing injection is not retried.
         this.injected = true;
         ((ContactsFragmentInjector) this.e()).inject((ContactsFragment) d_2.a(this));
      }
   }

   @Override
   public void r0(Activity activity) {
      super.r0(activity);
      ContextWrapper wrapper = this.contextWrapper;
      // Passes on the first attach, or when the existing wrapper's d() is this same activity. Any
      // other activity fails with the message below.
      c_2.c(wrapper == null || FragmentComponentManager.d(wrapper) == activity,
            "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
      this.ensureContextWrapper();
      this.inject();
   }

   private void ensureContextWrapper() {
      // The wrapper and needsInjectedContext are set together, once per fragment instance. Later
      // calls change nothing.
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
      // Before the wrapper exists, needsInjectedContext is false, so this returns null. Once the
      // flag is true, the wrapper is returned even after super.w() becomes null.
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
