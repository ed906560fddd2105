/*
 * Contract for tutorial state: pending tutorials and their dismissal, tracking hooks, and five
 * sample rooms, one per health level.
 */
package com.dordatix.zallevex.tutorial;

import com.dordatix.android.kit.zallevex.api.models.Room;

import java.util.ArrayList;

public interface TutorialInteractor {

    void trackStart();
    void trackEnd();

    boolean hasPendingTutorials();
    ArrayList<Tutorial> getTutorials();

    Room healthyRoom();
    Room fineRoom();
    Room fairRoom();
    Room poorRoom();

    Room unhealthyRoom();

    void dismiss(Tutorial tutorial);
    void dismissAll(ArrayList tutorials);
}
