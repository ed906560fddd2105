/*
 * Abstract entry screen whose subclasses supply a layout id and a ViewFlipper id. It finishes
 * itself when the DordaTixReceiver install-start or init-complete action arrives. The action bar
 * home button is routed to the back handling, which builds an EntryViewCtrl over the flipper. A
 * launch that carries the widget extra gets RESULT_CANCELED before the layout is set.
 */
package com.dordatix.dordatix.nslibrary;

import android.os.Bundle;
import android.view.MenuItem;

import com.dordatix.libraries.base_gui.widgets.DordatixGenericActivity;
import com.dordatix.dordatix.nslibrary.common.receivers.DordaTixReceiver;
import com.dordatix.dordatix.nslibrary.depricated.views.entry.EntryViewCtrl;

public abstract class EntryPointActivityBase extends DordatixGenericActivity implements DordaTixReceiver.IDordaTixReceiver {
    protected EntryPointActivityBase() {
        super(null);
    }

    /**
     * Id of the ViewFlipper handed to EntryViewCtrl; a value of 0 makes EntryViewCtrl skip the
     * view lookup.
     */
    public abstract int getFlipperId();

    public abstract int getLayoutId();

    @Override
    public final void onDordaTixMessage(String action) {
        // The two checks are independent, and either action finishes the activity; the action
        // string must be non-null because equals is called on it.
        if (action.equals(DordaTixReceiver.installStartAction)) {
            finish();
        }
        if (action.equals(DordaTixReceiver.initCompleteAction)) {
            finish();
        }
    }

    @Override
    public final void onBackPressed() {
        new EntryViewCtrl(this, getFlipperId());
        throw null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // A launch from a widget sets the result to RESULT_CANCELED before the layout is inflated.
        if (bundle != null && bundle.containsKey("called_from_widget")) {
            setResult(RESULT_CANCELED);
            bundle.getBoolean("called_from_widget");
        }
        setContentView(getLayoutId());
        throw null;
    }

    @Override
    public final void onDestroy() {
        throw null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Any item other than android.R.id.home goes to the superclass, while home is consumed and
        // treated as a back press.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        onBackPressed();
        return true;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public final void onBeforeFinish() {
    }
}
