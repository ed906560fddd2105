package com.dordatix.base.kit.ui.error;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordatix.base.model.error.FormattedError;
import com.dordatix.base.model.error.FormattedErrorAction;
import com.dordatix.base.kit.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The error dialog view lists each error with a button per visible action, highest level first,
 * and a click on a button hands that action to the adapter's listener.
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorDialogViewTest {

    @Test
    public void actionButtonsFollowTheLevelsAndReportTheirAction() {
        Context context = RuntimeEnvironment.getApplication();
        ErrorDialogView view = new ErrorDialogView(context, null);
        List<FormattedErrorAction> clicked = new ArrayList<>();
        view.adapter.actionListener = clicked::add;

        FormattedErrorAction later = new FormattedErrorAction("later", true) { };
        later.level = 1;
        FormattedErrorAction retry = new FormattedErrorAction("retry", false) { };
        retry.level = 3;
        FormattedErrorAction hidden = new FormattedErrorAction("hidden", false) { };
        hidden.isHidden = true;
        FormattedError error = new FormattedError.Builder(0, "title").setMessage("message")
                .addAction(later).addAction(retry).addAction(hidden).build();
        view.adapter.setErrors(Collections.singletonList(error));

        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);

        RecyclerView list = view.findViewById(R.id.dialog_error_list);
        ErrorAdapter.ViewHolder holder = (ErrorAdapter.ViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals(2, holder.actions.getChildCount());
        assertEquals("retry", ((TextView) holder.actions.getChildAt(0)).getText().toString());

        holder.actions.getChildAt(1).performClick();
        assertEquals(Collections.singletonList(later), clicked);
    }
}
