package com.dordatix.installer.base.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordatix.installer.base.exception.MissingBlockViewsException;
import com.dordatix.logger.Logger;
import com.dordatix.workflow.parameters.AnyParameter;

import java.util.Collections;
import java.util.HashMap;

/**
 * Allow to display views.
 */
public abstract class BlockViewManager {
    /**
     * Key under which this manager is handed to blocks through the workflow parameters.
     */
    public static final AnyParameter<BlockViewManager> PARAMETER = new AnyParameter<>("blockViewManagerParameterKey", false);

    public enum Animation {
        NORMAL,
        BACK
    }

    /**
     * Maps a BlockView interface to its implementation class. The map is raw, so getView's casts
     * are unchecked. Registering the same interface twice replaces the earlier implementation.
     */
    public final HashMap registeredViews = new HashMap<>();

    /**
     * Starts as NORMAL. setNextAnimation changes it, and nothing in this class switches it back.
     */
    @NonNull
    public Animation animation = Animation.NORMAL;

    /**
     * Show a view: the toolbar is updated with the current animation, then the view is set.
     *
     * @param blockView the view to show
     */
    public void showView(@NonNull BlockView blockView) {
        updateToolbar(animation);
        setBlockView(blockView);
    }

    public abstract void updateToolbar(@NonNull Animation animation);

    public abstract void setBlockView(@NonNull BlockView blockView);

    public abstract void setNavigationEnabled(boolean enabled);

    public void setBackEnabled(boolean enabled) {
        setNavigationEnabled(enabled);
    }

    /**
     * @return a view presented fullscreen if this type of view is already presented. Null otherwise.
     */
    @Nullable
    public <T extends BlockView> T getBlockViewIfAlreadyExisting(@NonNull Class<T> viewClass) {
        return null;
    }

    /**
     * Set the title of the toolbar (or view) that should be always present.
     * @param title the title, or null when the block view has none
     */
    public abstract void setTitle(@Nullable String title);

    /**
     * Execute a runnable on the main/UI thread.
     * @param r the runnable
     */
    public abstract void runOnMainThread(Runnable r);

    /**
     * Retrieve and create a BlockView implementation previously registered.
     *
     * @param viewClass Interface extending BlockView.
     * @param <T>       BlockView interface.
     * @param createNew, create a new instance of the view even if one is already presented
     * @return the existing or newly created view, or null if the implementation could not be instantiated
     */
    @SuppressWarnings("unchecked")
    public final <T extends BlockView> T createView(@NonNull Class<T> viewClass, boolean createNew) {
        // An existing view is reused only when createNew is false and one is found. An
        // unregistered interface throws MissingBlockViewsException. A failed instantiation is
        // logged and returns null, so callers must handle null.
        final BlockView view = getBlockViewIfAlreadyExisting(viewClass);
        if (createNew || view == null) {

            final Class<? extends BlockView> viewImpl = (Class<? extends BlockView>) registeredViews.get(viewClass);

            if (viewImpl == null) {
                throw new MissingBlockViewsException(Collections.singletonList(viewClass));
            }

            try {
                // newInstance needs an accessible no-argument constructor on the implementation.
                final T ret = (T) viewImpl.newInstance();
                return ret;
            } catch (InstantiationException | IllegalAccessException e) {
                Logger.logException(e);
            }

            return null;
        } else {
            return (T) view;
        }
    }

    /**
     * Link a BlockView with its implementation.
     *
     * @param viewClass          The interface of the view. (Superclass being a BlockView)
     * @param viewImplementation An implementation of the previous interface, default constructor mandatory
     */
    @SuppressWarnings("unchecked")
    public final <T extends BlockView, U extends T> void registerView(@NonNull Class<T> viewClass, @NonNull Class<U> viewImplementation) {
        // The bound U extends T makes the compiler check that the implementation really implements
        // the interface.
        registeredViews.put(viewClass, viewImplementation);
    }

    public void setNextAnimation(@NonNull Animation animation) {
        this.animation = animation;
    }
}
