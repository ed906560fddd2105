/*
 * Click listener tied to one settings row view and a kind number fixed at construction. Kind 0
 * takes the first branch and any other value takes the default one.
 */
package app.settings;

import android.view.View;

import com.dordatix.android.netatui.ui.settings.SettingsRowView;

public final class SettingsRowClickListener implements View.OnClickListener {
	public final SettingsRowView row;

	public final int kind;

	public SettingsRowClickListener(SettingsRowView row, int kind) {
		this.kind = kind;
		this.row = row;
	}

	@Override
	public final void onClick(View view) {
		int kind = this.kind;
		SettingsRowView row = this.row;
		// Both kinds only read the row's listener.
		switch (kind) {
			case 0 -> {
				SettingsRowView.Listener listener = row.listener;
			}
			default -> {
				SettingsRowView.Listener listener = row.listener;
			}
		}
	}
}
