/*
 * Vertical, horizontally centred layout for the reset question: an image above a reset button and
 * a keep button. The constructor inflates the layout into the view itself. It attaches a
 * ResetChoiceClickListener to each button, index 0 for reset and 1 for keep. Those listeners reach
 * the controller through the listener field that setListener fills in later.
 */
package com.dordatix.installer.android.block.reset.defaultview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dordatix.zallevex.R;

public class DefaultShouldResetDeviceHomeView extends LinearLayout {
    public final ImageView image;
    public Listener listener;

    public interface Listener {
    }

    public DefaultShouldResetDeviceHomeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultShouldResetDeviceHomeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.lia_block_should_reset, this);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        image = (ImageView) findViewById(R.id.device_should_reset_home_image);
        findViewById(R.id.device_should_reset_home_button).setOnClickListener(new ResetChoiceClickListener(this, 0));
        findViewById(R.id.device_should_keep_home_button).setOnClickListener(new ResetChoiceClickListener(this, 1));
    }

    public void setListener(final Listener listener) {
        this.listener = listener;
    }

    public void setViewModel(Drawable drawable) {
        if (drawable == null) {
            // INVISIBLE rather than GONE, so the image keeps its space and the buttons do not
            // shift.
            image.setVisibility(View.INVISIBLE);
        } else {
            image.setImageDrawable(drawable);
            image.setVisibility(View.VISIBLE);
        }
    }
}
