/*
 * Static helpers that remove any render effect from a RenderNode or a View by setting it to null.
 */
package render.effects;

import android.graphics.RenderNode;
import android.view.View;

public final class RenderEffectClearer {

	public static void clearNodeRenderEffect(RenderNode node) {
		node.setRenderEffect(null);
	}

	public static void clearViewRenderEffect(View view) {
		view.setRenderEffect(null);
	}
}
