package com.dordatix.base.kit.ui.error;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.internal.LazyClassKeyMap;

/**
 * Base for ErrorDialogFragment. Both onAttach overloads are final, so subclasses cannot skip the
 * context wrapping or the one-time setup.
 */
public abstract class Hilt_ErrorDialogFragment extends DialogFragment implements GeneratedComponentManager<Object> {
  /** The {@link ContextWrapper} for this fragment's parent {@link Context}. */
  public ContextWrapper contextWrapper;
  /**
   * When true, getContext() returns null once the host context is gone; when false, the wrapper.
   */
  public boolean contextFixEnabled;
  /**
   * Volatile so the unlocked first check in generatedComponent() sees a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  /**
   * Guards the one-time cast, because either onAttach overload may run for the same attach.
   */
  public boolean injected = false;

  @Override
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      // The injector has no members to inject; only the type casts are performed.
      ErrorDialogFragment_GeneratedInjector injector = ((ErrorDialogFragment_GeneratedInjector) generatedComponent());
      ErrorDialogFragment me = (ErrorDialogFragment) this;
    }
  }

  @Override
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // Unwrap the existing context down to its Activity, which must be the one attached now.
    Context parentContext = contextWrapper;
    while (parentContext instanceof ContextWrapper && !(parentContext instanceof Activity)) {
      parentContext = ((ContextWrapper) parentContext).getBaseContext();
    }
    Preconditions.checkState(
        contextWrapper == null || parentContext == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      // The injector has no members to inject; only the type casts are performed.
      ErrorDialogFragment_GeneratedInjector injector = ((ErrorDialogFragment_GeneratedInjector) generatedComponent());
      ErrorDialogFragment me = (ErrorDialogFragment) this;
    }
  }

  public final void initContextWrapper() {
    // Built only once. A later attach to another Activity keeps the first wrapper and is caught by
    // the check in onAttach(Activity).
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      contextFixEnabled = !FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the lock is taken only while no manager exists, and the inner check
    // stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // With the fix on, a detached fragment reports null, as the plain fragment does. With it off,
    // the wrapper is returned.
    if (super.getContext() == null && contextFixEnabled) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  @NonNull
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Kept as the delegate so ViewModels not keyed in hiltViewModelKeys can still be created.
    ViewModelProvider.Factory delegateFactory = super.getDefaultViewModelProviderFactory();
    return DefaultViewModelFactories.getFragmentFactory(this, delegateFactory);
  }

  @Override
  @NonNull
  public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned, not changed, so only views inflated by this fragment see the wrapper
    // as their context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
