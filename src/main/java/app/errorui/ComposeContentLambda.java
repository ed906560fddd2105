/*
 * Restart callbacks for Compose: each instance captures the arguments of one composable call and
 * repeats that call when Compose invokes it with a composer. The kind number picks the target.
 * Kind 0 calls the error dialog's private ErrorItem by name, kind 1 calls ConfigButton, and any
 * other value calls nuiButtonWithContent. The generic fields are cast back to the types each
 * target expects, so what each field holds depends on kind.
 */
package app.errorui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import com.dordatix.android.compose.button.NuiButtonKt;
import com.dordatix.base.kit.ui.error.ErrorActionComparator;
import com.dordatix.base.kit.ui.error.ErrorDialogKt;
import com.dordatix.base.model.error.FormattedError;
import com.dordatix.runtimeconfig.ui.views.ConfigButtonKt;

import kotlin.Function;
import app.bridge.PrivateMembersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda implements Function2 {
	public final Object content;

	public final boolean isEnabled;

	public final Object modifier;

	public final Function lambda;

	public final int changedFlags;

	public final int kind;

	/**
	 * This is the kind-0 constructor. The error goes into content, the comparator into modifier
	 * and the item callback into lambda, which matches the casts in the first branch.
	 */
	public ComposeContentLambda(FormattedError item, boolean onClick, ErrorActionComparator content, Function1 onLongClick, int changed) {
		this.kind = 0;
		this.content = item;
		this.isEnabled = onClick;
		this.modifier = content;
		this.lambda = onLongClick;
		this.changedFlags = changed;
	}

	public ComposeContentLambda(Object content, Object modifier, boolean isEnabled, ComposableLambdaImpl lambda, int changedFlags, int kind) {
		this.kind = kind;
		this.content = content;
		this.modifier = modifier;
		this.isEnabled = isEnabled;
		this.lambda = lambda;
		this.changedFlags = changedFlags;
	}

	@Override
	public final Object invoke(Object composer, Object changed) {
		Composer currentComposer;
		switch (this.kind) {
			case 0 -> {
				currentComposer = (Composer) composer;
				((Integer) changed).intValue();
				// Setting bit 0 marks the restarted call as forced, so captured flags of 6 become
				// 7 before updateChangedFlags adjusts them.
				int newChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
				PrivateMembersKt.callPrivate(ErrorDialogKt.class, null, "ErrorItem", (FormattedError) this.content, this.isEnabled, (ErrorActionComparator) this.modifier, (Function1) this.lambda, currentComposer, newChangedFlags);
				return Unit.INSTANCE;
			}
			case 1 -> {
				Composer configComposer = (Composer) composer;
				((Integer) changed).getClass();
				int newChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
				ComposableLambdaImpl composableLambda = (ComposableLambdaImpl) this.lambda;
				// The trailing 0 is the defaults mask, so every argument passed here is used as
				// given.
				ConfigButtonKt.ConfigButton((Modifier) this.content, (Alignment) this.modifier, this.isEnabled, (Function3) composableLambda, configComposer, newChangedFlags, 0);
				return Unit.INSTANCE;
			}
			default -> {
				Composer buttonComposer = (Composer) composer;
				((Integer) changed).getClass();
				int newChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
				ComposableLambdaImpl composableLambda = (ComposableLambdaImpl)this.lambda;
				NuiButtonKt.nuiButtonWithContent((Function0)this.content, (Modifier)this.modifier, this.isEnabled, (Function3) composableLambda, buttonComposer, newChangedFlags, 0);
				return Unit.INSTANCE;
			}
		}
	}
}
