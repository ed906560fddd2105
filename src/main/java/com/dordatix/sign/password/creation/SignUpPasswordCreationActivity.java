/*
 * Hosts the password step of sign-up. It reads the email and callback class from the launching
 * intent and gives the layout's password view a listener that points back at this activity. The
 * injected interactor stays attached only while the activity is resumed, so strength results reach
 * the view only between onResume and onPause.
 */
package com.dordatix.sign.password.creation;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.dordatix.zallevex.R;
import com.dordatix.sign.KeyboardUtils;

import javax.inject.Inject;

public class SignUpPasswordCreationActivity extends Hilt_SignUpPasswordCreationActivity implements SignUpPasswordCreationContract.View {
   public static final int defaultCode = 0;
   public Class<Activity> callbackClass;
   public String email;
   @Inject
   public SignUpPasswordCreationContract.Interactor interactor;
   public SignUpPasswordCreationView passwordView;

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      // Returns true for every item, so no menu selection reaches other handlers; only Up finishes
      // the screen.
      if (item.getItemId() == android.R.id.home) {
         this.finish();
      }

      return true;
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.sign_up_password_creation_activity);
      SignUpPasswordCreationView view = (SignUpPasswordCreationView)this.findViewById(R.id.sign_up_password_view);
      this.passwordView = view;
      this.setSupportActionBar((Toolbar)this.findViewById(R.id.toolbar));
      this.setTitle(this.getString(R.string.__LOGIN_SIGN_UP_TITLE));
      this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      // Either extra may be missing; the view checks both for null before navigating onward.
      this.email = this.getIntent().getStringExtra("email");
      this.callbackClass = (Class)this.getIntent().getSerializableExtra("callback");
      view.setListener(new ViewListener(this));
   }

   @Override
   public final void onPause() {
      // Detaching drops any strength result computed after pause, because the interactor skips
      // updates while its view is null.
      KeyboardUtils.setKeyboardVisible(this.passwordView, this, false);
      this.interactor.detach();
      super.onPause();
   }

   @Override
   public final void onResume() {
      super.onResume();
      this.interactor.attach(this);
   }

   static class ViewListener implements SignUpPasswordCreationView.Listener {
      public final SignUpPasswordCreationActivity activity;

      public ViewListener(SignUpPasswordCreationActivity activity) {
         this.activity = activity;
      }
   }
}
