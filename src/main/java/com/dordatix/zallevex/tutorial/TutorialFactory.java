/*
 * Builds the fixed list of five tutorial slides, each pairing an int with a localized string from
 * resources.
 */
package com.dordatix.zallevex.tutorial;

import android.content.Context;

import com.dordatix.zallevex.R;

import java.util.ArrayList;

final class TutorialFactory {
    public static ArrayList<Tutorial> createTutorials(Context context) {
        ArrayList<Tutorial> arrayList = new ArrayList<>();
        // The int arguments do not follow list order (1, 3, 4, 2, 5), so for the middle three
        // entries the list position and that number differ.
        arrayList.add(new TutorialColorAndAdvice(1, context.getString(R.string.__HC_SLIDE_1)));
        arrayList.add(new TutorialTapOnTop(3, context.getString(R.string.__HC_SLIDE_2)));
        arrayList.add(new TutorialDashboard(4, context.getString(R.string.__HC_SLIDE_3)));
        arrayList.add(new TutorialRewindAccess(2, context.getString(R.string.__HC_SLIDE_4)));
        arrayList.add(new TutorialRewindController(5, context.getString(R.string.__HC_SLIDE_5)));
        return arrayList;
    }
}
