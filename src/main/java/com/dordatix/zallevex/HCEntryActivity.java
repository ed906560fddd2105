/*
 * Sets up the entry screen. When the launching intent carries a true "success" extra, it first
 * navigates to the dashboard. In every case it then places a new HCEntryMainFragment in the main
 * slot with the open transition. Any exception from the transaction is logged and not rethrown.
 */
package com.dordatix.zallevex;

import androidx.fragment.app.FragmentTransaction;

import com.dordatix.zallevex.entry.fragments.HCEntryMainFragment;
import com.dordatix.zallevex.utils.NavigationUtils;
import com.dordatix.libraries.base_gui.widgets.NAGActivity;
import com.dordatix.library.utils.log.Log;

public class HCEntryActivity extends NAGActivity {

    public HCEntryActivity() {
        super(Log.getLogger());
    }

    @Override
    public final int getLayoutId() {
        return R.layout.hc_activity_entry;

    }

    @Override
    public final void initViews() {
        // The extra defaults to false, so an intent without it skips the dashboard jump and only
        // the fragment is set up.
        if (this.getIntent().getBooleanExtra("success", false)) {
            NavigationUtils.navigateToDashboard(this, false);
        }


        HCEntryMainFragment fragment = new HCEntryMainFragment();
        // The fragment class's full name is used as its tag in the fragment manager.
        String tag = HCEntryMainFragment.class.getName();

        try {
            // replace the main slot with the entry fragment, using the "open" transition
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.main_slot, fragment, tag);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.commit();
        } catch (Exception e) {
            Log.logException(e);
        }

    }


}
