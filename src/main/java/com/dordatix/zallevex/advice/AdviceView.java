/*
 * Custom frame layout for the advice content: it inflates advice_view into itself, adds the
 * default padding above and below, and keeps references to the explanation, criteria and tendency
 * children. A tap on the OK button is forwarded to the Listener, which the owner has to assign. In
 * layout-editor preview mode the constructor stops before inflating, so every view field stays
 * null there.
 */
package com.dordatix.zallevex.advice;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dordatix.zallevex.R;

class AdviceView extends FrameLayout {

  public interface Listener {
    void onOk();
  }

  public TextView explanationView;
  public TextView criteriaView;

  public TendencyView tendencyView;
  public Listener listener;
  public View.OnClickListener okClickListener;
  public SpannableStringBuilder explanationText;
  public int profileTextColor;

  public AdviceView(final Context context,
                    final AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AdviceView(final Context context,
                    final AttributeSet attrs, final int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    if (isInEditMode()) {
      return;
    }

    inflate(context, R.layout.advice_view, this);
    final Resources res = context.getResources();
    final int padding = res.getDimensionPixelOffset(R.dimen.default_padding);
    setPadding(0, padding, 0, padding);

    explanationView = (TextView) findViewById(R.id.advice_view_explanation);
    criteriaView = (TextView) findViewById(R.id.advice_view_criteria);
    tendencyView = (TendencyView) findViewById(R.id.advice_view_tendency);

    // The listener field is read at tap time, so assigning it after construction still takes
    // effect.
    okClickListener = new OnClickListener() {
      @Override
      public final void onClick(View v) {
        // OK does nothing when no listener is set.
        if (listener != null) {
          // Closes the dialog fragment that listens to this view
          listener.onOk();
        }
      }
    };
    findViewById(R.id.advice_view_button_ok).setOnClickListener(okClickListener);

    // The builder starts empty, and profileTextColor is resolved from resources once per view.
    explanationText = new SpannableStringBuilder();
    profileTextColor = ContextCompat.getColor(context, R.color.advice_view_profile_text);
  }
}
