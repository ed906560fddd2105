package listeners;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.dordatix.base.kit.intent.sign.SignActivity;

/**
 * Click on the entry screen's sign-in (index 0) or sign-up (index 1) button: opens the sign
 * screen on that tab, as the welcome screen does.
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final Fragment fragment;
    public final int index;

    public FragmentClickListener(Fragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View clicked) {
        fragment.startActivity(SignActivity.createIntent(fragment.requireContext(), index));
    }
}
