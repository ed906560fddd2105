package com.dordatix.base.kit.intent.sign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dordatix.base.kit.intent.signv2.SignInteractorV2Impl;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * The sign screen: one form, sign in (mode 0) or sign up (mode 1), hosted by a
 * {@link SingleTabSignView}. It ends with RESULT_OK once the user is signed in.
 */
@AndroidEntryPoint
public class SignActivity extends Hilt_SignActivity implements SignContract.View.Listener {

    public static final String EXTRA_MODE = "com.dordatix.kit.sign.EXTRA_MODE";

    @Inject
    public SignConfiguration configuration;

    public SingleTabSignView signView;

    public static Intent createIntent(Context context, int mode) {
        Intent intent = new Intent(context, SignActivity.class);
        intent.putExtra(EXTRA_MODE, mode);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int mode = getIntent().getIntExtra(EXTRA_MODE, 0);
        final SignContract.Interactor interactor = configuration.createInteractor();

        signView = new SingleTabSignView(this, null);
        signView.initialize(configuration, interactor, mode);
        signView.setListener(this);
        if (interactor instanceof SignInteractorV2Impl) {
            ((SignInteractorV2Impl) interactor).setView(signView);
        }
        setContentView(signView);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onBackPressed() {
        if (signView == null || !signView.handleBackPress()) {
            super.onBackPressed();
        }
    }
}
