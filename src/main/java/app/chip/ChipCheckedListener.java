/*
 * Forwards a chip's checked-state change to two listeners kept in private fields of the chip,
 * reading both by name on every change.
 */
package app.chip;

import android.widget.CompoundButton;

import app.bridge.PrivateMembersKt;

import com.google.android.material.chip.Chip;
import com.google.android.material.internal.MaterialCheckable;

public final class ChipCheckedListener implements CompoundButton.OnCheckedChangeListener {
	public final Chip chip;

	public ChipCheckedListener(Chip chip) {
		this.chip = chip;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean checked) {
		// The internal listener receives the chip itself and runs first, and the compound-button
		// listener receives the original button afterwards. Either may be null, and a null
		// listener is skipped.
		MaterialCheckable.OnCheckedChangeListener<Chip> listener = (MaterialCheckable.OnCheckedChangeListener<Chip>) PrivateMembersKt.readPrivate(this.chip, "onCheckedChangeListenerInternal");
		if (listener != null) {
			listener.onCheckedChanged(this.chip, checked);
		}
		CompoundButton.OnCheckedChangeListener compoundButtonListener = (CompoundButton.OnCheckedChangeListener) PrivateMembersKt.readPrivate(this.chip, "onCheckedChangeListener");
		if (compoundButtonListener != null) {
			compoundButtonListener.onCheckedChanged(button, checked);
		}
	}
}
