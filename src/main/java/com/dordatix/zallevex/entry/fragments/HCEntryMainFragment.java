/*
 * Entry screen fragment that inflates hc_fragment_main_entry, builds a login label whose sign-in
 * part is bold and orange, and sends login and signup clicks to FragmentClickListener with indexes
 * 0 and 1. It also installs ConfigActivity's tap trigger on the welcome image, the logo text and
 * the welcome text.
 */
package com.dordatix.zallevex.entry.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dordatix.zallevex.R;
import com.dordatix.libraries.base_gui.widgets.NAGenericFragmentV2;
import com.dordatix.library.utils.log.Log;
import com.dordatix.runtimeconfig.ui.ConfigActivity;

import listeners.FragmentClickListener;

public class HCEntryMainFragment extends NAGenericFragmentV2
{
    public static final int DEFAULT_INDEX = 0;

    public TextView loginButton;
    public View signupButton;
    public View welcomeImage;
    public View weatherLogoText;
    public View welcomeText;

    public HCEntryMainFragment()
    {
        // The base fragment receives the shared Log singleton.
        super(Log.getInstance());
    }

    @Override
    public final void initViews(View view)
    {
        loginButton = (TextView) view.findViewById(R.id.login);
        signupButton =  view.findViewById(R.id.signup);;
        welcomeImage = view.findViewById(R.id.welcome_imageview);
        weatherLogoText = view.findViewById(R.id.entry_view_main_weather_logo_text);
        welcomeText = view.findViewById(R.id.welcome_text);

        SpannableStringBuilder ssb = new SpannableStringBuilder();

        String loginFullText = getString(R.string.__COM_LOGIN_ENTRY_ALREADY_AN_ACCOUNT_BUTTON);
        String loginEndText = getString(R.string.__LOGIN_SIGN_IN_BTN);
        ssb.append(loginFullText).append(" ").append(loginEndText);
        // The span covers only the sign-in words: the +1 skips the joining space, e.g. a
        // 24-character lead and a 7-character sign-in text give the range 25 to 32.
        int startIndex = loginFullText.length() + 1;
        int endIndex = startIndex + loginEndText.length();
        ssb.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        Context context = getContext();
        // getContext is null once the fragment is detached; the label then keeps its bold span but
        // gets no orange color.
        if (context != null)
        {
            int orangeColor = ContextCompat.getColor(context, R.color.nui_orange);
            ssb.setSpan(new ForegroundColorSpan(orangeColor), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        loginButton.setText(ssb);

        // Both buttons share the listener type and differ only in index, 0 for login and 1 for
        // signup.
        loginButton.setOnClickListener(new FragmentClickListener(this, DEFAULT_INDEX));

        signupButton.setOnClickListener(new FragmentClickListener(this, 1));
        
        ConfigActivity.installTapsTriggerOnView(welcomeImage);
        ConfigActivity.installTapsTriggerOnView(weatherLogoText);
        ConfigActivity.installTapsTriggerOnView(welcomeText);
    }

    @Override
    public final int getLayoutId()
    {
        return R.layout.hc_fragment_main_entry;
    }
}
