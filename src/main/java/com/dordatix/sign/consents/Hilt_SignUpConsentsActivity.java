/*
 * Creates the activity's Hilt component on first use and injects SignUpConsentsActivity's fields
 * once its context becomes available, before onCreate reads the injected interactor.
 */
package com.dordatix.sign.consents;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_SignUpConsentsActivity extends AppCompatActivity implements GeneratedComponentManager {
  // Generated Component holder.
  public volatile ActivityComponentManager componentManager;

  // Used to help component manager lazy creation.
  public final Object lock = new Object();

  // True once the injector has run
  public boolean injected = false;

  public Hilt_SignUpConsentsActivity() {
    super();
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            // The injected flag makes injection run only once, even if the context listener fires
            // again.
            if (!injected) {
              injected = true;
              ((SignUpConsentsActivity_GeneratedInjector) generatedComponent()).injectSignUpConsentsActivity((SignUpConsentsActivity) Hilt_SignUpConsentsActivity.this);
            }
          }
        });
  }

  @Override
  public final Object generatedComponent() {
    // Generated Component creation is thread safe
    if (componentManager == null) {
      // Double-checked creation: the volatile field lets later calls skip the lock, and the second
      // check inside it keeps two threads from each creating a manager.
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

}
