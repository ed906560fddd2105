/*
 * Inflates the configuration form's SSID label and password field into a vertical, padded layout.
 * A text watcher copies each password edit into the owning dialog. The dialog sets dialogHolder
 * right after constructing this view, so edits made before that are not stored.
 */
package com.dordatix.android.wifi.configurator;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.dordatix.zallevex.R;

class WifiConfigurationFormView extends LinearLayout {
  public final TextView ssidView;
  public final TextInputEditText passwordView;
  /**
   * Back reference set by WifiConfigurationFormDialog after construction; the watcher checks it
   * for null.
   */
  public WifiConfigurationFormDialog dialogHolder;

  public WifiConfigurationFormView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public WifiConfigurationFormView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater.from(context).inflate(R.layout.view_wifi_configuration_form, this);
    setOrientation(LinearLayout.VERTICAL);
    ssidView = findViewById(R.id.view_wifi_configuration_form_ssid);
    passwordView = findViewById(R.id.view_wifi_configuration_form_password);
    passwordView.addTextChangedListener(
        new TextWatcher() {
          @Override
          public final void beforeTextChanged(
              CharSequence s, int start, int count, int after) {}

          @Override
          public final void onTextChanged(CharSequence s, int start, int before, int count) {}

          @Override
          public final void afterTextChanged(Editable s) {
            if (s != null && dialogHolder != null) {
              dialogHolder.password = s.toString();
            }
          }
        });
    // The same default_padding is applied on all four sides.
    final int padding = context.getResources().getDimensionPixelSize(R.dimen.default_padding);
    setPadding(padding, padding, padding, padding);
  }
}
