package com.dordatix.base.kit.routing.homeselector;

import com.dordatix.base.model.home.Home;

public interface HomeSelector {
    /**
     * Holds whether a selection produced a home; it never keeps the home itself.
     */
    public class Result {
        public final boolean hasHome;

        public Result(Home home) {
            // True exactly when a non-null home was passed in.
            this.hasHome = home != null;
        }
    }
}
