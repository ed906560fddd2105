package app.reorder.compose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import com.dordatix.android.compose.reorder.ReorderActivity;
import com.dordatix.android.compose.reorder.Reorderable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * Reordering a list: on the reorder screen, the first row dragged below the third one lands
 * there, and the confirm button returns the new order to the screen that asked for it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ReorderJobTest {

    private ActivityController<ReorderActivity> controller;

    private ReorderActivity start(String... titles) {
        ArrayList<Reorderable> items = new ArrayList<>();
        for (String title : titles) {
            items.add(new Reorderable(title.toLowerCase(), title, android.R.drawable.ic_menu_sort_by_size));
        }
        Intent intent = new Intent().putExtra(ReorderActivity.PARAM_TOOLBAR_TITLE, "Rooms")
                .putExtra(ReorderActivity.PARAM_ITEMS, items);
        controller = Robolectric.buildActivity(ReorderActivity.class, intent).setup().visible();
        frames(200);
        return controller.get();
    }

    private static void frames(long millis) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        ShadowLooper.idleMainLooper();
    }

    private static View composeRoot(View view) {
        if (view instanceof RootForTest) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = composeRoot(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(SemanticsNode node, List<SemanticsNode> out) {
        out.add(node);
        for (SemanticsNode child : node.getChildren()) {
            collect(child, out);
        }
    }

    private static List<SemanticsNode> nodes(Activity activity) {
        View root = composeRoot(activity.getWindow().getDecorView());
        assertNotNull("the screen holds no compose content", root);
        List<SemanticsNode> all = new ArrayList<>();
        collect(((RootForTest) root).getSemanticsOwner().getUnmergedRootSemanticsNode(), all);
        return all;
    }

    private static Rect boundsOfText(Activity activity, String text) {
        for (SemanticsNode node : nodes(activity)) {
            if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
                for (AnnotatedString s : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
                    if (text.equals(s.getText())) {
                        return node.getBoundsInRoot();
                    }
                }
            }
        }
        throw new AssertionError("no row " + text);
    }

    @SuppressWarnings("unchecked")
    private static void clickConfirm(Activity activity) {
        // The confirm button is the clickable at the bottom of the screen (the top bar's back
        // arrow is the other one).
        SemanticsNode last = null;
        for (SemanticsNode node : nodes(activity)) {
            if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())
                    && (last == null || node.getBoundsInRoot().getTop() > last.getBoundsInRoot().getTop())) {
                last = node;
            }
        }
        assertNotNull("nothing to click", last);
        AccessibilityAction<Function0<Boolean>> click = last.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
        click.getAction().invoke();
        frames(50);
    }

    private static void touch(View root, int action, float x, float y, long downTime) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        root.dispatchTouchEvent(event);
        event.recycle();
        frames(16);
    }

    private void drag(ReorderActivity activity, String from, float dy) {
        View root = composeRoot(activity.getWindow().getDecorView());
        Rect row = boundsOfText(activity, from);
        float x = row.getLeft() + row.getWidth() / 2;
        float y = row.getTop() + row.getHeight() / 2;
        long down = SystemClock.uptimeMillis();
        touch(root, MotionEvent.ACTION_DOWN, x, y, down);
        int steps = 20;
        for (int i = 1; i <= steps; i++) {
            touch(root, MotionEvent.ACTION_MOVE, x, y + dy * i / steps, down);
        }
        frames(300);
        touch(root, MotionEvent.ACTION_UP, x, y + dy, down);
        frames(500);
    }

    @SuppressWarnings("unchecked")
    private static List<String> result(Activity activity) {
        assertTrue("the screen did not close", activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArrayList<Reorderable> items = (ArrayList<Reorderable>) shadowOf(activity).getResultIntent()
                .getSerializableExtra(ReorderActivity.PARAM_ITEMS);
        List<String> titles = new ArrayList<>();
        for (Reorderable item : items) {
            titles.add(item.getTitle());
        }
        return titles;
    }

    @Test
    public void theFirstRowDraggedBelowTheThirdLandsLast() {
        ReorderActivity activity = start("Kitchen", "Bedroom", "Office");
        Rect first = boundsOfText(activity, "Kitchen");
        Rect third = boundsOfText(activity, "Office");
        drag(activity, "Kitchen", third.getBottom() - first.getTop());
        clickConfirm(activity);
        assertEquals(Arrays.asList("Bedroom", "Office", "Kitchen"), result(activity));
    }

    @Test
    public void confirmingWithoutADragKeepsTheOrder() {
        ReorderActivity activity = start("Kitchen", "Bedroom", "Office");
        clickConfirm(activity);
        assertEquals(Arrays.asList("Kitchen", "Bedroom", "Office"), result(activity));
    }
}
