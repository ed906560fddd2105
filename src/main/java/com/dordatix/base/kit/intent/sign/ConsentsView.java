/*
 * Renders a vertical list of ConsentView rows, one for each non-hidden Consent passed to
 * setViewModel. Padding and row spacing come from the sign-up footer dimensions. An optional text
 * appearance read from the XML attributes is applied to every label. When the view is attached, it
 * reaches through its listener to the owning sign-up view's listener and calls onPasswordChanged
 * with null.
 */
package com.dordatix.base.kit.intent.sign;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.callbacks.MultiCallback;

import com.dordatix.zallevex.R;

import java.util.List;

public class ConsentsView extends LinearLayout {

    /**
     * Resource id of the label text appearance, or -1 when the attribute was not set in XML.
     */
    public final int textAppearance;

    public Listener listener;

    public List<Consent> consents;

    public interface Listener {}

    public ConsentsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConsentsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(VERTICAL);

        final Resources res = context.getResources();
        int dim = res.getDimensionPixelSize(
            R.dimen.sign_up_footer_content_margin_left_right
        );

        // Left and right share one dimension and top uses the top-down margin. Bottom is 0 because
        // each row adds its own bottom margin.
        setPadding(
            dim,
            res.getDimensionPixelSize(R.dimen.sign_up_footer_content_margin_top_down),
            dim,
            0
        );

        final TypedArray styles = getContext().obtainStyledAttributes(
            attrs, com.dordatix.base.kit.R$styleable.styleableAttrs
        );

        try {

            // Reads index 0 of the styleable array; the -1 default marks the attribute as absent
            // for the check in setViewModel.
            textAppearance = styles.getResourceId(
                0, -1
            );
        } finally {
            // Recycling in finally releases the TypedArray even if reading throws.
            styles.recycle();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (null != this.listener) {
            // Casts the listener to MultiCallback and its target to DefaultSignUpView, as
            // DefaultSignUpView sets it up. A Listener of any other class throws
            // ClassCastException on attach.
            SignUpView.Listener listener = ((DefaultSignUpView) ((MultiCallback) this.listener).target).listener;
            if (null != listener) {
                listener.onPasswordChanged(null);
            }
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The list must not be null, since the loop iterates it directly.
     */
    public void setViewModel(List<Consent> consents) {
        this.consents = consents;

        // Clearing first makes repeated calls replace the rows rather than append to them.
        removeAllViews();

        for (Consent c : consents) {
            // Hidden consents get no row but stay in the consents list, where isChecked counts
            // them as checked.
            if (!c.hidden) {

                final Context ctx = getContext();
                final int margin = ctx.getResources().getDimensionPixelSize(
                    R.dimen.sign_up_footer_content_margin_top_down
                );


                LayoutParams params = new LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                );

                // Only a bottom margin, so rows are spaced apart and the last one is followed by
                // the same gap.
                params.setMargins(0, 0, 0, margin);

                ConsentView v = new ConsentView(ctx, null);

                v.consent = c;
                v.checkBox.setChecked(c.isChecked());
                v.label.setText(c.text);

                v.setLayoutParams(params);

                // Skipped when the attribute was absent, leaving the label's inflated style
                // unchanged.
                if (textAppearance != -1) {
                    v.label.setTextAppearance(v.getContext(), textAppearance);
                }

                addView(v);
            }
        }
    }
}
