/*
 * Base activity that registers the injection listener at construction and lazily builds one
 * component manager per activity; the listener injects fields through the component that manager
 * returns. generatedComponent uses double-checked locking on componentLock with a volatile field,
 * so concurrent first calls create a single manager.
 */
package com.dordatix.sign.password.creation;

import androidx.appcompat.app.AppCompatActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_SignUpPasswordCreationActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
   public volatile ActivityComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   public Hilt_SignUpPasswordCreationActivity() {
      // Registering here means injection runs during super.onCreate, before the subclass reads its
      // injected interactor.
      this.addOnContextAvailableListener(new Hilt_SignUpPasswordCreationActivity$1(this));
   }

   @Override
   public final Object generatedComponent() {
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = new ActivityComponentManager(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }
}
