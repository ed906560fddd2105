package com.dordatix.base.kit.intent.signv2;

import com.dordatix.base.kit.intent.sign.Consent;
import com.dordatix.base.kit.intent.signv2.consents.ConsentsView;

import java.util.List;

/**
 * Bridges ConsentsView events to the sign-up view.
 */
class SignUpViewV2Impl$1 implements ConsentsView.Listener {
   public final SignUpViewV2Impl signUpView;

   public SignUpViewV2Impl$1(SignUpViewV2Impl signUpView) {
      this.signUpView = signUpView;
   }

   @Override
   public final void onConsentsChanged(List<Consent> consents) {
      // Re-evaluates the sign-up button on every consent toggle.
      this.signUpView.updateSignUpButton(consents);
   }

   @Override
   public final void onAttached() {
      if (this.signUpView.listener != null) {
         // Passes the selected country name code once the consents view is attached.
         this.signUpView.listener.onPasswordChanged(this.signUpView.countrySelectionView.getSelectedCountryNameCode());
      }
   }
}
