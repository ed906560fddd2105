/*
 * Has no fields and only an empty constructor.
 */
package com.dordatix.wacmanager;

/* package */ class WacTracker {

    public WacTracker() {}

}
