package com.dordatix.base.kit.intent.signv2.consents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.dordatix.base.kit.intent.sign.Consent;
import com.dordatix.base.kit.intent.sign.ConsentView;
import com.dordatix.zallevex.R;

import java.util.List;

/**
 * Vertical list of consent rows for the sign-up form, one per visible Consent. Every toggle is
 * written into its Consent and then reported with the whole list.
 */
public class ConsentsView extends LinearLayout {

    public Listener listener;

    public List<Consent> consents;

    public interface Listener {
        void onConsentsChanged(List<Consent> consents);

        default void onAttached() {
        }
    }

    public ConsentsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConsentsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) {
            listener.onAttached();
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Rebuilds every row on each call. Hidden consents get no row.
     */
    public void setViewModel(List<Consent> consents) {
        this.consents = consents;
        removeAllViews();

        final int margin = getResources().getDimensionPixelSize(R.dimen.sign_up_footer_content_margin_top_down);
        for (final Consent consent : consents) {
            if (consent.hidden) {
                continue;
            }
            final ConsentView row = new ConsentView(getContext(), null);
            // Set before setChecked, which the row's own listener writes into.
            row.consent = consent;
            row.checkBox.setChecked(consent.isChecked());
            row.label.setText(consent.text);
            row.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    consent.checked = isChecked;
                    if (listener != null) {
                        listener.onConsentsChanged(ConsentsView.this.consents);
                    }
                }
            });

            final LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, margin);
            row.setLayoutParams(params);
            addView(row);
        }
    }
}
