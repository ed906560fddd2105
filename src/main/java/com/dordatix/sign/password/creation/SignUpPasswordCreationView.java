/*
 * Shows a password field, a strength bar and five indication rows, and gates the next button on
 * strength. Each edit updates the character count in row 0 and passes the text through the
 * activity's listener to the interactor, which calls back updateStrength. That method colors the
 * bar, enables next at 75 percent or more, and fills the rows with the condition checklist,
 * checker feedback, or a single verdict. Once enabled, next opens the consents screen with the
 * email, password and callback class.
 */
package com.dordatix.sign.password.creation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dordatix.zallevex.R;
import com.dordatix.logger.Logger;
import com.dordatix.sign.KeyboardUtils;
import com.dordatix.sign.consents.SignUpConsentsActivity;
import com.dordatix.sign.password.creation.zxcvbn.LocalisedPasswordFeedback;

import java.util.List;

public class SignUpPasswordCreationView extends ConstraintLayout {
   public static final int DEFAULT_INDEX = 0;
   public Listener listener;
   /**
    * Mirrors the button's enabled state; onNextClicked reads this flag rather than the button.
    */
   public boolean nextEnabled;
   public TextInputEditText passwordEditText;
   public TextInputLayout passwordLayout;
   public View nextButton;
   /**
    * Rows are indexed like the interactor's condition flags: length, lowercase, uppercase, digit,
    * symbol.
    */
   public TextView[] indicationViews;
   /**
    * When the checklist is redrawn, rows 1 to 4 get their text back from here; row 0 is formatted
    * with the live count instead.
    */
   public String[] indicationTexts;
   public ProgressBar strengthBar;
   public Animation shakeAnimation;

   public SignUpPasswordCreationView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public SignUpPasswordCreationView(final Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      // Inflates the layout into this view, so the lookups below find its children.
      LayoutInflater.from(context).inflate(R.layout.sign_up_password_creation_view, this);
      final int pad = this.getResources().getDimensionPixelOffset(R.dimen.default_padding);
      this.shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.wiggle);
      this.passwordLayout = (TextInputLayout)this.findViewById(R.id.sign_up_view_password_text_layout);
      this.passwordEditText = (TextInputEditText)this.findViewById(R.id.sign_up_view_password_text);
      this.nextButton = this.findViewById(R.id.sign_up_view_next_button);
      this.strengthBar = (ProgressBar)this.findViewById(R.id.password_strength_bar);
      this.passwordEditText.requestFocus();
      // Focuses the field and opens the keyboard at once, so typing can start without a tap.
      KeyboardUtils.setKeyboardVisible(this.getRootView(), context, true);
      this.indicationViews = new TextView[5];
      this.indicationViews[0] = (TextView)this.findViewById(R.id.password_indication_1);
      this.indicationViews[1] = (TextView)this.findViewById(R.id.password_indication_2);
      this.indicationViews[2] = (TextView)this.findViewById(R.id.password_indication_3);
      this.indicationViews[3] = (TextView)this.findViewById(R.id.password_indication_4);
      this.indicationViews[4] = (TextView)this.findViewById(R.id.password_indication_5);
      this.indicationTexts = new String[5];
      this.indicationTexts[0] = context.getString(R.string.__PWD_CONS_CHARACTERS);
      this.indicationTexts[1] = context.getString(R.string.__PWD_CONS_LOWERCASE);
      this.indicationTexts[2] = context.getString(R.string.__PWD_CONS_UPPERCASE);
      this.indicationTexts[3] = context.getString(R.string.__PWD_CONS_DIGIT);
      this.indicationTexts[4] = context.getString(R.string.__PWD_CONS_SPECIAL);
      this.setFirstPasswordIndication(0);
      this.applyCheckIcons();
      // Next starts disabled and dimmed to half alpha until updateStrength reports at least 75.
      this.nextButton.setEnabled(false);
      this.nextButton.setAlpha(0.5F);
      this.nextEnabled = false;
      this.findViewById(R.id.sign_up_password_view).setOnClickListener(v -> KeyboardUtils.setKeyboardVisible(this, context, false));
      this.passwordEditText.addTextChangedListener(new PasswordWatcher(this));
      // The keyboard action key takes the same path as the button, including the shake when next
      // is disabled; returning true consumes the action.
      this.passwordEditText.setOnEditorActionListener(new OnEditorActionListener() {
         @Override
         public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            SignUpPasswordCreationView.this.onNextClicked(v);
            return true;
         }
      });
      this.nextButton.setOnClickListener(v -> this.onNextClicked(v));
      this.nextEnabled = false;
      this.setPadding(pad, pad, pad, pad);
   }

   /**
    * Static entry point that PasswordWatcher uses to reach the private row-0 formatter.
    */
   public static void updateFirstIndication(SignUpPasswordCreationView view, int length) {
      view.setFirstPasswordIndication(length);
   }

   private void setFirstPasswordIndication(int numberCharactersTyped) {
      // The count is passed as a string format argument to the resource text.
      this.indicationViews[0].setText(this.getContext().getString(R.string.__PWD_CONS_CHARACTERS, new Object[]{Integer.toString(numberCharactersTyped)}));
   }

   /**
    * 25 or below maps to red and 50 to orange; every other percentage gives green.
    */
   public final int getStrengthColor(int strength) {
      int colorId;
      // Example: a capped score of 3 arrives as 75, passes both tests and is shown green.
      if (strength > 25) {
         if (strength != 50) {
            colorId = R.color.green_confirmation;
         } else {
            colorId = R.color.orange_alert;
         }
      } else {
         colorId = R.color.red_alert;
      }

      return this.getResources().getColor(colorId);
   }

   private void setStrengthBarColor(int strength) {
      // SRC_IN paints the progress drawable in the strength color while keeping its shape.
      this.strengthBar.getProgressDrawable().setColorFilter(this.getStrengthColor(strength), PorterDuff.Mode.SRC_IN);
   }

   public void setListener(Listener listener) {
      this.listener = listener;
   }

   public final void onNextClicked(View v) {
      // While disabled, the field and the bar shake and nothing else happens.
      if (!this.nextEnabled) {
         this.passwordLayout.startAnimation(this.shakeAnimation);
         this.strengthBar.startAnimation(this.shakeAnimation);
      } else if (this.listener != null) {
         KeyboardUtils.setKeyboardVisible(v, this.getContext(), false);
         Listener currentListener = this.listener;
         String password = this.passwordEditText.getText().toString();
         // The listener must be the activity's ViewListener; any other Listener implementation
         // would fail this cast.
         SignUpPasswordCreationActivity.ViewListener info = (SignUpPasswordCreationActivity.ViewListener)currentListener;
         SignUpPasswordCreationActivity activity = info.activity;
         String email = activity.email;
         // Navigation needs both the email and the callback class; if either is null, only the
         // warning is logged and the screen stays.
         if (email != null) {
            Class<Activity> callbackClass = activity.callbackClass;
            if (callbackClass != null) {
               Intent intent = new Intent(activity, SignUpConsentsActivity.class);
               intent.putExtra("email", email);
               intent.putExtra("password", password);
               intent.putExtra("callback", callbackClass);
               activity.startActivity(intent);
               return;
            }
         }

         Logger.warn("Email should not be null");
      }

   }

   public final void tintTextView(TextView textView, int resId) {
      int color = this.getResources().getColor(resId);
      int iconTintColor = color;
      textView.setTextColor(color);

      // Each non-null compound drawable is copied from its constant state and mutated before
      // tinting, so the filter does not reach other views that share the resource drawable; the
      // tinted copy becomes the start drawable.
      for(Drawable offDrawable : textView.getCompoundDrawables()) {
         if (offDrawable != null) {
            Drawable d = offDrawable.getConstantState().newDrawable();
            d.mutate().setColorFilter(iconTintColor, PorterDuff.Mode.SRC_IN);
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(d, null, null, null);
         }
      }

   }

   public final void applyCheckIcons() {
      // One drawable instance goes on all five rows, restoring icons that the feedback and verdict
      // branches removed; tintTextView later swaps in per-row copies.
      Drawable offDrawable = AppCompatResources.getDrawable(this.getContext(), R.drawable.ic_check_icon);
      TextView[] indicationsTabList = this.indicationViews;

      for(TextView tv : indicationsTabList) {
         tv.setCompoundDrawablePadding((int)this.getContext().getResources().getDimension(R.dimen.default_padding_half));
         tv.setCompoundDrawablesRelativeWithIntrinsicBounds(offDrawable, null, null, null);
      }

   }

   public final void updateStrength(int strengthPercentage, boolean[] passwordConditions, List<LocalisedPasswordFeedback> passwordFeedbacks) {
      this.setStrengthBarColor(strengthPercentage);
      this.strengthBar.setProgress(strengthPercentage);
      // Of the interactor's values, 75 and 100 enable next, while 0, 25 and 50 leave it disabled
      // at half alpha.
      boolean enableNextButton = strengthPercentage >= 75;
      this.nextButton.setEnabled(enableNextButton);
      this.nextButton.setAlpha(enableNextButton ? 1.0F : 0.5F);
      this.nextEnabled = enableNextButton;
      int i;
      boolean conditionsReached;
      // At 50 or below, the rows show either checker feedback or the condition checklist; above 50
      // they show a single verdict.
      if (strengthPercentage <= 50) {
         boolean[] allConditions = passwordConditions;
         int nbConditions = passwordConditions.length;

         // conditionsReached is true only when every flag is true.
         label91: {
            for(i = 0; i < nbConditions; ++i) {
               boolean condition = allConditions[i];
               if (!condition) {
                  conditionsReached = false;
                  break label91;
               }
            }

            conditionsReached = true;
         }

         // Feedback replaces the checklist only when every condition is met, the score is still 50
         // or less, and at least one feedback entry is non-null.
         boolean noSuggestions = true;
         if (conditionsReached) {
            if (passwordFeedbacks.size() != 0) {
               label78: {
                  for(LocalisedPasswordFeedback feedback : passwordFeedbacks) {
                     if (feedback != null) {
                        noSuggestions = false;
                        break label78;
                     }
                  }
               }
            }

            if (!noSuggestions) {
               // All rows are blanked and their icons removed, so rows the feedback does not reach
               // stay empty.
               for(i = 0; i < 5; ++i) {
                  TextView view = this.indicationViews[i];
                  view.setText("");
                  view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
               }

               int feedbackIndex = 0;

               // Rows fill in order with each feedback's warning, then its suggestions, skipping
               // null entries. Example: one warning with two suggestions uses rows 0 to 2 and
               // leaves rows 3 and 4 blank.
               for(i = 0; i < passwordFeedbacks.size(); ++i) {
                  LocalisedPasswordFeedback passwordFeedback = passwordFeedbacks.get(i);
                  if (passwordFeedback != null) {
                     // Writing a sixth row throws; the catch logs it and moves on to the next
                     // feedback. Rows written before the overflow stay, and each further non-null
                     // feedback logs again.
                     try {
                        this.indicationViews[feedbackIndex].setTextColor(this.getStrengthColor(strengthPercentage));
                        this.indicationViews[feedbackIndex].setText(passwordFeedback.warning);
                        ++feedbackIndex;

                        for(String suggestion : passwordFeedback.suggestions) {
                           this.indicationViews[feedbackIndex].setTextColor(this.getStrengthColor(strengthPercentage));
                           this.indicationViews[feedbackIndex].setText(suggestion);
                           ++feedbackIndex;
                        }
                     } catch (ArrayIndexOutOfBoundsException e) {
                        Logger.warn("Too much password indications, showing only the first 5 indications");
                     }
                  }
               }

               return;
            }
         }

         // Icons must be back in place before tintTextView copies them per row.
         this.applyCheckIcons();

         for(i = 0; i < 5; ++i) {
            if (i == 0) {
               // Row 0 shows the live character count rather than fixed text.
               this.setFirstPasswordIndication(this.passwordEditText.getText().length());
            } else {
               this.indicationViews[i].setText(this.indicationTexts[i]);
            }

            // Each row's text and icon are tinted together as reached or missing, using the flag
            // at the same index.
            if (passwordConditions[i]) {
               this.tintTextView(this.indicationViews[i], R.color.password_condition_reached);
            } else {
               this.tintTextView(this.indicationViews[i], R.color.password_condition_missing);
            }
         }
      } else {
         // Above 50 the checklist is hidden: every row is cleared and its icon removed.
         for(i = 0; i < 5; ++i) {
            TextView indicationView = this.indicationViews[i];
            indicationView.setText("");
            indicationView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
         }

         this.indicationViews[0].setTextColor(this.getStrengthColor(strengthPercentage));
         // From the interactor, this branch receives 75 (good) or 100 (excellent).
         if (strengthPercentage <= 75) {
            this.indicationViews[0].setText(this.getContext().getString(R.string.__PWD_GOOD));
         } else {
            this.indicationViews[0].setText(this.getContext().getString(R.string.__PWD_EXCELLENT));
         }
      }
   }

   /**
    * Declares no methods. Callers cast it to SignUpPasswordCreationActivity.ViewListener.
    */
   public interface Listener {
   }

   /**
    * Passes each finished edit to the count row and, once a listener is set, to the activity's
    * interactor.
    */
   private static class PasswordWatcher implements TextWatcher {
      public final SignUpPasswordCreationView passwordView;

      public PasswordWatcher(SignUpPasswordCreationView passwordView) {
         this.passwordView = passwordView;
      }

      @Override
      public final void afterTextChanged(Editable editable) {
         // The count updates even before a listener is set; strength is checked only after one is
         // set.
         SignUpPasswordCreationView.updateFirstIndication(this.passwordView, editable.length());
         SignUpPasswordCreationView.Listener currentListener = this.passwordView.listener;
         if (currentListener != null) {
            // The full text is checked on every change, including the empty string, which the
            // interactor scores as 0.
            String text = editable.toString();
            ((SignUpPasswordCreationActivity.ViewListener)currentListener).activity.interactor.checkPassword(text);
         }

      }

      @Override
      public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
      }

      @Override
      public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
      }
   }
}
