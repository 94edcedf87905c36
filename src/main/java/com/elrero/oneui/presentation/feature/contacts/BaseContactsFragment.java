/*
 * Adds Hilt member injection for ContactsFragment to AppBarFragment's view-binding setup. Both
 * onAttach overloads call ensureContextWrapper(), which builds one Hilt context wrapper around the
 * base context, and then inject(), which casts the component from componentManager() to
 * ContactsFragmentInjector. getContext() hands out that same wrapper, and onGetLayoutInflater
 * clones the inflater into its own Hilt wrapper so inflated views see it. The injected flag and
 * the null check on contextWrapper turn every later attach into a no-op for setup, while the
 * Activity overload also rejects a reattach to another activity.
 */
package com.elrero.oneui.presentation.feature.contacts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import kotlin.jvm.functions.Function3;

import app.ui.AppBarFragment;

public abstract class BaseContactsFragment<VB extends androidx.viewbinding.ViewBinding> extends AppBarFragment<VB> implements GeneratedComponentManagerHolder {
   /**
    * Built once from the base context and never cleared, so later attaches and getContext() calls
    * reuse it.
    */
   private ContextWrapper contextWrapper;
   /**
    * Set once, together with the wrapper, from FragmentGetContextFix; true lets getContext() keep
    * returning the wrapper after super.getContext() is null.
    */
   private boolean needsInjectedContext;
   private volatile FragmentComponentManager componentManager;
   private final Object componentManagerLock = new Object();
   private boolean injected = false;

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Built from the inflater rather than contextWrapper, so this works even if
      // ensureContextWrapper() has not run.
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
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   BaseContactsFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends androidx.viewbinding.ViewBinding> bindingInflater) {
      super(bindingInflater);
   }

   protected void inject() {
      if (!this.injected) {
         this.injected = true;
         ((ContactsFragmentInjector) this.generatedComponent()).inject((ContactsFragment) UnsafeCasts.unsafeCast(this));
      }
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.contextWrapper;
      // Passes when no wrapper exists yet or when its activity is this one; a different activity
      // throws IllegalStateException.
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
         this.needsInjectedContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   // Returns the Hilt-wrapped context, or null before attachment.
   @Override
   public Context getContext() {
      // Before the wrapper exists, needsInjectedContext is false, so this returns null. Once the
      // flag is true, the wrapper is returned even after super.getContext() becomes null.
      if (super.getContext() == null && !this.needsInjectedContext) {
         return null;
      }
      this.ensureContextWrapper();
      return this.contextWrapper;
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      // AndroidX's onAttach(Context) calls onAttach(Activity) when its host has an activity, so by
      // here the wrapper and injection are usually done and these two calls do nothing.
      this.ensureContextWrapper();
      this.inject();
   }
}
