/*
 * Wires WidgetCenterActivity into Hilt. It lazily builds an ActivityComponentManager, injects the
 * activity once when its context becomes available, and sends ViewModel creation through Hilt's
 * default factories. It also binds a SavedStateHandleHolder in onCreate and clears it in
 * onDestroy.
 */
package com.dordatix.zallevex.widget.center;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WidgetCenterActivity extends AppCompatActivity implements GeneratedComponentManager {
  /**
   * The field is volatile so that the double-checked lazy creation in componentManager() hands
   * other threads a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private SavedStateHandleHolder savedStateHandleHolder;

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      // The second null check, made inside the lock, stops two racing callers from each building a
      // manager.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Field initializers run before the constructor body, so this lock exists before
   * _initHiltInternal runs or componentManager() is called.
   */
  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_WidgetCenterActivity() {
    super();
    _initHiltInternal();
  }

  public Hilt_WidgetCenterActivity(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injection waits for the context-available callback. ComponentActivity fires that callback
    // early in onCreate, so injected fields are set before the subclass's onCreate continues past
    // its super call.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    // The holder is bound only when the application is itself a GeneratedComponentManager.
    // Otherwise it stays null and onDestroy skips clearing it.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    // The flag makes later calls do nothing, so the activity is injected only once.
    if (!injected) {
      injected = true;
      WidgetCenterActivity_GeneratedInjector injector = (WidgetCenterActivity_GeneratedInjector) generatedComponent();
      injector.injectWidgetCenterActivity(UnsafeCasts.<WidgetCenterActivity>unsafeCast(this));
    }
  }
}
