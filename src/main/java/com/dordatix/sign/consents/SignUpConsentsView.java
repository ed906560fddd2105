/*
 * A sign-up screen layout made of a consents list, a country picker and a sign-up button, with a
 * wiggle animation the interactor plays on the list. setConsents stores the list and shows it. A
 * tap on the button passes that same stored list to the external Listener, so the ticks the user
 * changes in the list travel back out through this field.
 */
package com.dordatix.sign.consents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dordatix.android.netatui.ui.button.LoadingButton;
import com.dordatix.zallevex.R;
import com.dordatix.sign.Consent;

import java.util.List;

/**
 * Custom ConstraintLayout containing all the items for creation of user
 */
public class SignUpConsentsView extends ConstraintLayout {

    // Member variables

    public LoadingButton signUpButton;

    public ConsentsView consentsView;

    public CountrySelectionView countrySelectionView;

    /**
     * Loaded once in the constructor. SignUpConsentsDefaultInteractorImpl starts it on
     * consentsView when a required consent is unchecked.
     */
    public Animation wiggleAnimation;

    public Listener listener;

    /**
     * Null until setConsents runs, so a click before that passes null to onSignUpClicked.
     */
    public List<Consent> consents;

    // Public methods

    public SignUpConsentsView(Context context, AttributeSet attrs) {
        // Passes 0 as the default style attribute, so no theme style is applied.
        this(context, attrs, 0);
    }

    public SignUpConsentsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflate the view
        LayoutInflater.from(context).inflate(R.layout.sign_up_consents_view, this);

        // Bind the views
        signUpButton = findViewById(R.id.sign_up_view_signup_button);
        consentsView = findViewById(R.id.sign_up_view_consents_list);
        countrySelectionView = findViewById(R.id.sign_up_view_country_selection);

        // Load the animations
        wiggleAnimation = AnimationUtils.loadAnimation(context, R.anim.wiggle);

        // Set the listeners
        consentsView.setListener(new SignUpConsentsCallback(this));
        // A click is ignored while no listener is set.
        signUpButton.setOnClickListener(view -> {
            if (listener != null) {
                listener.onSignUpClicked(consents);
            }
        });
        // The country picker gets a second SignUpConsentsCallback instance bound to this same
        // view.
        countrySelectionView.setCountrySelectionListener(new SignUpConsentsCallback(this));
    }

    public void setConsents(List<Consent> list) {
        consents = list;
        // The same list object is stored and displayed, so the list the user edits is the one
        // later sent on sign-up.
        consentsView.setViewModel(consents);
    }

    /**
     * Method to set the listener of the view
     *
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    // Interface

    /**
     * Listener of SignUpConsentsView interactions
     */
    public interface Listener {
        void onCountrySelected(String country);

        void onSignUpClicked(List<Consent> consents);
    }
}
