/*
 * Restart callback for two composables that share a modifier and one int. Kind 0 repeats the error
 * dialog's private ErrorCountFooter by name and passes the int through unchanged. Any other kind
 * renders SettingsText, using the int as a string resource id.
 */
package app.errorui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;

import com.dordatix.android.compose.settings.SettingsCommonKt;
import com.dordatix.base.kit.ui.error.ErrorDialogKt;

import app.bridge.PrivateMembersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SettingsCompositionLambda implements Function2 {
	public final int changedFlags;

	public final Modifier modifier;

	/**
	 * The meaning of this int depends on kind: it is a plain argument to ErrorCountFooter, or a
	 * string resource id for SettingsText.
	 */
	public final int flags;

	public final int kind;

	public SettingsCompositionLambda(Modifier modifier, int flags, int changedFlags, int kind) {
		this.kind = kind;
		this.modifier = modifier;
		this.flags = flags;
		this.changedFlags = changedFlags;
	}

	@Override
	public final Object invoke(Object composer, Object changed) {
		int kind = this.kind;
		Composer currentComposer = (Composer) composer;
		Integer num = (Integer) changed;
		switch (kind) {
			case 0 -> {
				num.intValue();
				// Bit 0 on the captured flags marks the repeated call as forced, so flags of 4
				// become 5.
				int newChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
				PrivateMembersKt.callPrivate(ErrorDialogKt.class, null, "ErrorCountFooter", this.modifier, this.flags, currentComposer, newChangedFlags);
				return Unit.INSTANCE;
			}
			default -> {
				num.getClass();
				int newChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
				// SettingsText takes its text first: the captured int is the text's string resource,
				// and maxLines keeps its default (bit 2 of the defaults mask).
				SettingsCommonKt.SettingsText(StringResources_androidKt.stringResource(this.flags, currentComposer, 0), this.modifier, 0, currentComposer, newChangedFlags, 4);
				return Unit.INSTANCE;
			}
		}
	}
}
