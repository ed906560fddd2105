/*
 * Handles a tap on one single-choice row. It checks the row's radio button, then goes from the row
 * to its adapter and on to the adapter's SingleChoiceView. It reports the chosen index to the
 * builder's item listener, then redraws the list with the new selection.
 */
package com.dordatix.android.netatui.ui.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;


public final class SingleChoiceClickListener implements View.OnClickListener {
    public final SingleChoiceItemView itemView;

    public SingleChoiceClickListener(SingleChoiceItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public final void onClick(View view) {
        final SingleChoiceItemView itemView = this.itemView;
        // Checked at once for instant feedback; the rebind below then sets every row's checked
        // state from selectedIndex.
        itemView.radioButton.setChecked(true);
        final OwnerRef ownerRef;
        ownerRef = itemView.ownerRef;
        if (ownerRef != null) {
            final CharSequence text = itemView.text;
            if (text != null) {
                final SingleChoiceItemAdapter adapter = (SingleChoiceItemAdapter) ownerRef.owner;
                OwnerRef viewRef;
                viewRef = adapter.viewRef;
                if (viewRef != null) {
                    // The index is found by text, so when texts repeat the first match wins. For
                    // items A, B, A, a tap on the third row gives index 0.
                    final int i = adapter.items.indexOf(text);

                    final SingleChoiceCallback handler;
                    handler = ((SingleChoiceView) viewRef.owner).builderDialog;

                    // The callback's target must be a NetatAlertDialog.Builder with itemListener
                    // set, and its payload the AlertDialog. With no callback, the selection is
                    // still stored and shown, just not reported.
                    if (handler != null) {
                        ((NetatAlertDialog.Builder) handler.target)
                                .itemListener.onClick(
                                    (AlertDialog) handler.payload, i
                        );
                    }

                    adapter.selectedIndex = i;
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
