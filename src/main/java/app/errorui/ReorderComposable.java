/*
 * Restart callback shared by four composables, picked by the kind number. Kind 0 repeats the error
 * dialog's private ErrorActions and kind 1 the private TrustedDeviceContent, both called by name
 * through the private-member helper. Kind 2 calls ReorderableList directly, and any other value
 * calls GroupItemsList directly. The three Object fields hold each target's positional arguments
 * and are cast per branch, so their types must match the kind.
 */
package app.errorui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.dordatix.android.compose.reorder.ReorderableListKt;
import com.dordatix.android.compose.reorder.groupreorder.GroupReorderViewKt;
import com.dordatix.base.kit.ui.error.ErrorActionComparator;
import com.dordatix.base.kit.ui.error.ErrorDialogKt;
import com.dordatix.base.kit.ui.trusteddevice.TrustedDeviceScreenKt;

import java.util.ArrayList;
import java.util.List;

import app.bridge.PrivateMembersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ReorderComposable implements Function2 {
	public final int changedFlags;

	public final Object items;

	public final Object second;

	public final Object third;

	public final int kind;

	public ReorderComposable(Object items, Object second, Object third, int changed, int kind) {
		this.kind = kind;
		this.items = items;
		this.second = second;
		this.third = third;
		this.changedFlags = changed;
	}

	@Override
	public final Object invoke(Object composer, Object changed) {
		int kind = this.kind;
		Composer currentComposer = (Composer) composer;
		Integer changedValue = (Integer) changed;
		switch (kind) {
			case 0 -> {
				changedValue.getClass();
				// Each branch sets bit 0 on the captured flags before updateChangedFlags, while
				// the changed value from Compose is only null-checked or unboxed.
				int newChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
				// Because of this cast, items must be an ArrayList here, not just any List.
				PrivateMembersKt.callPrivate(ErrorDialogKt.class, null, "ErrorActions", (ArrayList)items, (ErrorActionComparator)second, (Function1)this.third, currentComposer, newChangedFlags);
				return Unit.INSTANCE;
			}
			case 1 -> {
				changedValue.getClass();
				int newChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
				Function0 second = (Function0)this.second;
				Modifier modifier = (Modifier)this.third;
				// In this branch items holds a callback rather than a list, and the trailing 0 is
				// the defaults mask.
				PrivateMembersKt.callPrivate(TrustedDeviceScreenKt.class, null, "TrustedDeviceContent", (Function0)items, second, modifier, currentComposer, newChangedFlags, 0);
				return Unit.INSTANCE;
			}
			case 2 -> {
				changedValue.getClass();
				int newChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
				Modifier second = (Modifier)this.second;
				Function2 third = (Function2)this.third;
				ReorderableListKt.ReorderableList((List)items, second, third, currentComposer, newChangedFlags);
				return Unit.INSTANCE;
			}
			default -> {
				changedValue.intValue();
				int newChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
				// For this kind, second must be a String and third a one-argument callback.
				GroupReorderViewKt.GroupItemsList((List)items, (String)this.second, (Function1)this.third, currentComposer, newChangedFlags);
				return Unit.INSTANCE;
			}
		}
	}
}
