/*
 * Custom layout for the consents step that inflates a consent list and a sign-up button, keeps the
 * last consent list given to it, and forwards user actions to a single listener. Checkbox changes
 * are reported to the listener without any data. A sign-up click is reported only once both a
 * listener and a consent list have been set.
 */
package com.dordatix.base.kit.intent.signv2.consents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dordatix.base.kit.R;
import com.dordatix.base.kit.intent.sign.Consent;
import com.dordatix.base.kit.ui.LoadingButton;

import java.util.List;

public class SignUpDefaultConsentsView extends ConstraintLayout implements SignUpConsentsView {

    public SignUpConsentsView.Listener listener;

    public ConsentsView consentsView;

    public LoadingButton signUpButton;

    /**
     * Null until setConsents runs; while it is null, sign-up clicks are ignored.
     */
    public List<Consent> consents;

    public SignUpDefaultConsentsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignUpDefaultConsentsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setConsents(List<Consent> list) {
        // Stored before being handed to the list view so the sign-up guard sees it; passing null
        // makes later sign-up clicks do nothing.
        this.consents = list;
        this.consentsView.setViewModel(list);
    }

    public void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.sign_up_consents_view, this);
        this.signUpButton = this.findViewById(R.id.sign_up_view_signup_button);
        this.consentsView = this.findViewById(R.id.sign_up_view_consents_list);
        AnimationUtils.loadAnimation(context, R.anim.kit_wiggle);

        // The changed consents passed by the list view are dropped here; the listener only learns
        // that some checkbox was clicked.
        consentsView.setListener(changedConsents -> {
            if (SignUpDefaultConsentsView.this.listener != null) {
                SignUpDefaultConsentsView.this.listener.onConsentsCheckboxClicked();
            }
        });

        signUpButton.setOnClickListener(view -> {
            if (SignUpDefaultConsentsView.this.listener != null && SignUpDefaultConsentsView.this.consents != null) {
                SignUpDefaultConsentsView.this.listener.onConsentsSignUpClicked();
            }
        });
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
