/*
 * Supplies Hilt member injection for DashboardFragment on top of AppBarFragment's view-binding
 * setup. Attach, through either overload, first calls ensureContextWrapper() to build the single
 * Hilt context wrapper that getContext() later returns. It then calls inject(), which casts the
 * component from componentManager() to DashboardFragmentInjector. The component manager is created
 * lazily under a lock and shared by all later component lookups, and onGetLayoutInflater gives
 * inflated views a Hilt-wrapped context of their own.
 */
package com.elrero.oneui.presentation.feature.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;

import kotlin.jvm.functions.Function3;

import app.ui.AppBarFragment;

public abstract class BaseDashboardFragment<VB extends androidx.viewbinding.ViewBinding> extends AppBarFragment<VB> implements dagger.hilt.internal.GeneratedComponentManagerHolder {
   /**
    * Holds the wrapper around the first non-null base context; stays set for the fragment's
    * lifetime.
    */
   private ContextWrapper contextWrapper;
   private boolean needsInjectedContext;
   private volatile FragmentComponentManager componentManager;
   private final Object componentManagerLock = new Object();
   /**
    * True from the first inject() onward, so re-attaching never injects again.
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

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // ViewModels requested through the default provider are created by Hilt's wrap of the
      // superclass factory for this fragment.
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   /**
    * Only subclasses in this package can call this constructor; it just forwards the binding
    * inflater.
    */
   BaseDashboardFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends androidx.viewbinding.ViewBinding> bindingInflater) {
      super(bindingInflater);
   }

   protected void inject() {
      if (!this.injected) {
         this.injected = true;
         ((DashboardFragmentInjector) this.generatedComponent()).inject((DashboardFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
      }
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.contextWrapper;
      // A null wrapper means first attach; otherwise the wrapper's activity must be this activity,
      // or IllegalStateException is thrown.
      Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
      this.ensureContextWrapper();
      this.inject();
   }

   private void ensureContextWrapper() {
      // Checked so the wrapper, and the flag read next, are set only on the first call.
      if (this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper(
            super.getContext(),
            this
         );
         // When this yields false, getContext() falls back to null as soon as super.getContext()
         // is null.
         this.needsInjectedContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   // Returns the Hilt-wrapped context, or null before attachment.
   @Override
   public Context getContext() {
      // Null until attached. Once needsInjectedContext is true, the wrapper is returned even after
      // super.getContext() becomes null.
      if (super.getContext() == null && !this.needsInjectedContext) {
         return null;
      }
      this.ensureContextWrapper();
      return this.contextWrapper;
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.ensureContextWrapper();
      this.inject();
   }
}
