/*
 * Shows one installer step made of a picture, a title, a subtitle, a message, an optional link and
 * a next button with a loading state. The constructor hands its layout to the base view, binds the
 * base view's fields to the children and routes both button clicks to the current listener. The
 * listener may be set or replaced at any time. showInstruction fills every part in one call,
 * passing null for the subtitle and the link, while the individual setters hide a button when its
 * text is null or empty.
 */
package com.dordatix.android.netatui.ui.installer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.dordatix.android.netatui.ui.button.LoadingButton;
import com.dordatix.zallevex.R;

public class InstallerInstructionView extends InstallerInstructionBaseView {

    /**
     * Both callbacks have empty defaults, so a listener implements only the ones it needs.
     */
    public interface Listener {
        default void onNextClick() {
        }

        default void onLinkClick() {
        }
    }

    @NonNull
    public final LoadingButton nextButton;

    @NonNull
    public final Button linkButton;

    @Nullable
    public Listener listener;

    public InstallerInstructionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InstallerInstructionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // The findViewById calls below expect the children of this layout to exist once the base
        // constructor returns.
        super(context, attrs, defStyleAttr, R.layout.nui_view_installer_instruction);

        topContainer = (FrameLayout) findViewById(R.id.instruction_top_container);
        imageView = (ImageView) findViewById(R.id.instruction_imageview);
        titleTextView = (TextView) findViewById(R.id.instruction_title_textview);
        subtitleTextView = (TextView) findViewById(R.id.instruction_subtitle_textview);
        messageTextView = (TextView) findViewById(R.id.instruction_body_textview);
        linkButton = (Button) findViewById(R.id.instruction_link_button);
        nextButton = (LoadingButton) findViewById(R.id.instruction_next_button);
        lottieAnimationView = (LottieAnimationView) findViewById(R.id.instruction_animation);

        // The listener is read at click time, so one set later still receives clicks; with none
        // set the click is ignored.
        nextButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onNextClick();
            }
        });

        linkButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onLinkClick();
            }
        });
    }

    public final void showInstruction(Drawable drawable,
                                      CharSequence title,
                                      String body,
                                      String button) {
        setPicture(drawable);
        setTitle(title);
        setSubTitle(null);
        setMessage(body);
        setLink(null);
        setButton(button);
    }

    public void setButton(@Nullable String value) {
        // Null or empty text removes the button from the layout (GONE).
        if (TextUtils.isEmpty(value)) {
            nextButton.setVisibility(GONE);
        } else {
            nextButton.setText(value);
            nextButton.setVisibility(VISIBLE);
        }
    }

    public void setLink(@Nullable String value) {
        if (TextUtils.isEmpty(value)) {
            // INVISIBLE, unlike the GONE in setButton, keeps the link's space so the rest of the
            // layout does not shift.
            linkButton.setVisibility(INVISIBLE);
        } else {
            linkButton.setText(value);
            linkButton.setVisibility(VISIBLE);
        }
    }

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    public void setState(@Nullable LoadingButton.State state) {
        nextButton.setState(state);
    }

}
