package com.dordatix.zallevex.tutorial;

import android.content.Context;

import java.util.ArrayList;

final class TutorialFactory {
    /**
     * Builds a new list on each call. Callers receive the tutorials in the order they are added
     * here.
     */
    public static ArrayList<Tutorial> createTutorials(Context context) {
        ArrayList<Tutorial> arrayList = new ArrayList<>();
        arrayList.add(new TutorialColorAndAdvice(context));
        arrayList.add(new TutorialTapOnTop(context));
        arrayList.add(new TutorialDashboard(context));
        arrayList.add(new TutorialRewindAccess(context));
        arrayList.add(new TutorialRewindController(context));
        return arrayList;
    }
}
