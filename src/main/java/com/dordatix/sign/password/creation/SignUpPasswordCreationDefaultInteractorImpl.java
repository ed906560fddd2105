/*
 * Rates a password and pushes the result to the attached view. A local rule score from 0 to 4 is
 * capped by the injected checker's score, then scaled to a percentage. The view receives that
 * percentage with five condition flags and the checker's feedback, or nothing while no view is
 * attached.
 */
package com.dordatix.sign.password.creation;

import com.dordatix.sign.password.creation.zxcvbn.PasswordCheckResult;
import com.dordatix.sign.password.creation.zxcvbn.PasswordStrengthChecker;

import javax.inject.Inject;

public class SignUpPasswordCreationDefaultInteractorImpl implements SignUpPasswordCreationContract.Interactor {
   public final PasswordStrengthChecker checker;
   public SignUpPasswordCreationContract.View view;

   @Inject
   public SignUpPasswordCreationDefaultInteractorImpl(PasswordStrengthChecker checker) {
      this.checker = checker;
   }

   @Override
   public final void detach() {
      this.view = null;
   }

   @Override
   public final void checkPassword(String password) {
      PasswordCheckResult result = this.checker.check(password);
      // Score from local rules (0 to 4), capped by the strength checker's score
      int strength;
      if (password.isEmpty()) {
         strength = 0;
      } else if (password.matches("^((?=.*\\d)(?=.*[A-Z])(?=.*[a-z])(?=.*[#$%@^&*()+=\\-_\\[\\]'\"\\\\;,./{}|:<>?!~`])).{8,64}$")) {
         strength = 4;
      } else if (password.matches(".{8,}")) {
         strength = 2;
      } else {
         strength = 1;
      }

      // Example: "Abcdef1!" scores 4 locally; a checker score of 2 caps it at 2, which is sent as
      // 2 * 100 / 4 = 50.
      strength = Math.min(strength, result.score);
      // Index order matters: the view reads length of at least 8, lowercase, uppercase, digit,
      // then symbol.
      boolean[] conditions = new boolean[]{password.matches(".{8,}"), password.matches(".*[a-z].*"), password.matches(".*[A-Z].*"), password.matches(".*\\d.*"), password.matches(".*[#$%@^&*()+=\\-_\\[\\]'\"\\\\;,./{}|:<>?!~`].*")};
      SignUpPasswordCreationContract.View currentView = this.view;
      if (currentView != null) {
         ((SignUpPasswordCreationActivity)currentView).passwordView.updateStrength(strength * 100 / 4, conditions, result.feedbacks);
      }
   }

   @Override
   public final void attach(SignUpPasswordCreationContract.View view) {
      this.view = view;
   }
}
