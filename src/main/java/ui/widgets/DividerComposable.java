/*
 * Composable lambda that re-invokes the private divider function in DividerKt with the modifier,
 * color, thickness and indent captured at construction, using the composer it is called with.
 */
package ui.widgets;

import app.bridge.PrivateMembersKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.dordatix.android.compose.base.DividerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DividerComposable implements Function2{

	public final Modifier modifier;
	public final int changed;
	public final float indent;
	public final int defaultFlags;
	public final long color;
	public final float thickness;
	
	
	public DividerComposable(Modifier modifier, long color, float thickness, float indent, int changed, int defaultFlags){
		
		this.modifier = modifier;
		this.color = color;
		this.thickness = thickness;
		this.indent = indent;
		this.changed = changed;
		this.defaultFlags = defaultFlags;
		
	}
	
	@Override
	public Object invoke(Object composingObject, Object intObj) {
		
		Composer composer = (Composer)composingObject;
		
		// getClass() only forces a null check on the second argument; its value is otherwise
		// unused.
		intObj.getClass();
		
		// Bit 1 is set in the captured changed flags and the result passes through
		// updateChangedFlags before the call; defaultFlags are passed as given.
		int i = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
		
        Modifier modifier = this.modifier;
        long color = this.color;
        float thickness = this.thickness;
        PrivateMembersKt.callPrivate(DividerKt.class, null, "divider-oMI9zvI", modifier, color, thickness, this.indent, composer, i, this.defaultFlags);
        return Unit.INSTANCE;
	}

}
