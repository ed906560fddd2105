/*
 * Hilt base for DeleteRoomDialogFragment. Both onAttach overloads set up a Hilt context wrapper
 * and inject the fragment once, and the component manager is created lazily under a lock.
 * getContext and onGetLayoutInflater hand out wrapped contexts, so lookups and inflated views
 * resolve through the fragment's component. The Activity overload also checks that a fragment
 * attached again sees the same activity as before.
 */
package com.dordatix.base.kit.ui.management.room.delete;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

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

public abstract class Hilt_DeleteRoomDialogFragment extends DialogFragment implements GeneratedComponentManager {
    /**
     * Created once by initContext and kept from then on, and getContext returns it in place of the
     * raw context.
     */
    public ContextWrapper contextWrapper;
    /**
     * True unless the fragment getContext fix is disabled for this context. It decides whether
     * getContext returns null while detached.
     */
    public boolean contextFixEnabled;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    /**
     * Shared by both onAttach overloads, so injection happens once even when both run.
     */
    public boolean injected;

    public Hilt_DeleteRoomDialogFragment() {
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initContext();
        if (!this.injected) {
            this.injected = true;
            ((DeleteRoomDialogFragment_GeneratedInjector) this.generatedComponent()).injectFragment((DeleteRoomDialogFragment) this);
        }

    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Example: a first attach stores a wrapper around activity A. A later attach to A unwraps
        // back to A and passes, while an attach to activity B fails the check. With no wrapper
        // yet, the check passes.
        Context context = this.contextWrapper;
        boolean sameContext;
        if (context != null) {
            // unwrap down to the underlying activity
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            sameContext = context == activity;
        } else {
            sameContext = true;
        }
        Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        if (!this.injected) {
            this.injected = true;
            ((DeleteRoomDialogFragment_GeneratedInjector) this.generatedComponent()).injectFragment((DeleteRoomDialogFragment) this);
        }

    }

    public final void initContext() {
        if (this.contextWrapper == null) {
            // Both reads use super.getContext, the raw host context, because this class's
            // getContext would return the wrapper.
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            this.contextFixEnabled = !FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field creates at most one
        // FragmentComponentManager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null while detached when the context fix is enabled. With the fix disabled, the
        // existing wrapper is returned instead.
        if (super.getContext() == null && this.contextFixEnabled) {
            return null;
        } else {
            this.initContext();
            return this.contextWrapper;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        // Falls back to the default factory for view models that Hilt does not provide.
        return DefaultViewModelFactories.getFragmentFactory(this, defaultFactory);
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a Hilt context wrapper, so views it inflates see this
        // fragment's component.
        LayoutInflater clonedInflater = inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
        return clonedInflater;
    }
}
