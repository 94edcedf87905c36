/*
 * Gives PickContactsFragment Hilt member injection on top of FullHeightBottomSheetFragment's
 * view-binding setup. Attach in either form runs ensureContextWrapper() and then inject(). The
 * first builds one Hilt context wrapper that getContext() returns from then on. The second casts
 * the component from the lazily built FragmentComponentManager to PickContactsFragmentInjector.
 * onGetLayoutInflater separately clones the inflater into a Hilt wrapper, and a second attach
 * repeats nothing because both steps check their own state first.
 */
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

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BasePickContactsFragment<VB extends androidx.viewbinding.ViewBinding> extends FullHeightBottomSheetFragment<VB> implements GeneratedComponentManagerHolder {
   /**
    * Null until the first attach, or the first getContext() call made while a base context exists;
    * kept after detach.
    */
   private ContextWrapper contextWrapper;
   /**
    * Copied from FragmentGetContextFix when the wrapper is built; decides whether getContext() may
    * return the wrapper once the base context is gone.
    */
   private boolean needsInjectedContext;
   /**
    * volatile so a thread skipping the lock in componentManager() never sees a partial manager.
    */
   private volatile FragmentComponentManager componentManager;
   private final Object componentManagerLock = new Object();
   /**
    * Marked true before the injector runs, making inject() a no-op afterward.
    */
   private boolean injected = false;

   @Override
    public LayoutInflater onGetLayoutInflater(
       Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   /**
    * No inject callback is registered here; onAttach drives injection.
    */
   BasePickContactsFragment(kotlin.jvm.functions.Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends androidx.viewbinding.ViewBinding> bindingInflater) {
      super(bindingInflater);
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.contextWrapper;
      // Rejects a second attach to another activity: with a wrapper already bound to activity A,
      // attaching to B throws IllegalStateException.
      Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
      this.ensureContextWrapper();
      this.inject();
   }

   private void ensureContextWrapper() {
      if (this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper(
            super.getContext(),
            this
         );
         // Evaluated on the base context from super.getContext(), not on the new wrapper.
         this.needsInjectedContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      // If super.onAttach(context) already routed through onAttach(Activity), these find the
      // wrapper set and injected true and return without work.
      this.ensureContextWrapper();
      this.inject();
   }

   // Lazily creates the component manager with double-checked locking.
   public final FragmentComponentManager componentManager() {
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
      return new FragmentComponentManager(this);
   }

   /**
    * Casting needs this instance to be a PickContactsFragment; otherwise the cast throws.
    */
   protected void inject() {
      if (!this.injected) {
         this.injected = true;
         ((PickContactsFragmentInjector) this.generatedComponent()).inject((PickContactsFragment) UnsafeCasts.unsafeCast(this));
      }
   }

   // Returns the Hilt-wrapped context, or null before attachment.
   @Override
   public Context getContext() {
      // Returns null until the wrapper exists. If needsInjectedContext became true, the wrapper is
      // returned even when super.getContext() is null.
      if (super.getContext() == null && !this.needsInjectedContext) {
         return null;
      }
      this.ensureContextWrapper();
      return this.contextWrapper;
   }
}
