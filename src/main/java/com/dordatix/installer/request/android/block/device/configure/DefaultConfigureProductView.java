/*
 * Inflates the product configuration layout into this FrameLayout and keeps the name input and
 * validate button found in it. The two-argument constructor delegates with a default style
 * attribute of 0. The validate button gets a ClickActionListener built from this view and 0. The
 * controller sets the listener field afterwards through setListener, and Listener declares no
 * methods.
 */
package com.dordatix.installer.request.android.block.device.configure;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.dordatix.android.netatui.ui.button.LoadingButton;
import com.dordatix.base.kit.ui.textinput.HomeKitNameTextInputView;
import com.dordatix.zallevex.R;

import app.installer.ClickActionListener;

public class DefaultConfigureProductView extends FrameLayout {
    public final HomeKitNameTextInputView nameInput;
    public final LoadingButton validateButton;
    public Listener listener;

    public DefaultConfigureProductView(Context context2, AttributeSet attributeSet) {
        this(context2, attributeSet, 0);
    }

    public DefaultConfigureProductView(Context context2, AttributeSet attributeSet, int i) {
        super(context2, attributeSet, i);
        // Inflating with this as the root attaches the layout's views as children, which the
        // findViewById calls below then search.
        LayoutInflater.from(context2).inflate(R.layout.lir_view_configure_product, this);
        this.nameInput = (HomeKitNameTextInputView) this.findViewById(R.id.configure_product_textinput);
        this.validateButton = (LoadingButton) this.findViewById(R.id.configure_product_validate_button);
        this.validateButton.setOnClickListener(new ClickActionListener(this, 0));
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
    }
}
