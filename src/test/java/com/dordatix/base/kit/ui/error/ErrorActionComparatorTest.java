package com.dordatix.base.kit.ui.error;

import static org.junit.Assert.assertEquals;

import com.dordatix.base.model.error.FormattedErrorAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The error dialog draws an error's actions in the comparator's order: level 3 first, then 2,
 * then 1; an unknown level keeps its place against level 2.
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorActionComparatorTest {

    private static FormattedErrorAction action(String text, int level) {
        FormattedErrorAction action = new FormattedErrorAction(text, false) { };
        action.level = level;
        return action;
    }

    private static List<CharSequence> titles(List<FormattedErrorAction> actions) {
        List<CharSequence> titles = new ArrayList<>();
        for (FormattedErrorAction action : actions) {
            titles.add(action.title);
        }
        return titles;
    }

    @Test
    public void actionsAreSortedByDescendingLevel() {
        List<FormattedErrorAction> actions = new ArrayList<>(Arrays.asList(action("low", 1), action("high", 3), action("middle", 2)));

        actions.sort(new ErrorActionComparator());

        assertEquals(Arrays.asList("high", "middle", "low"), titles(actions));
    }

    @Test
    public void unknownLevelComparesEqualToLevelTwo() {
        ErrorActionComparator comparator = new ErrorActionComparator();

        assertEquals(0, comparator.compare(action("middle", 2), action("odd", 7)));
        assertEquals(-1, comparator.compare(action("high", 3), action("odd", 7)));
    }
}
