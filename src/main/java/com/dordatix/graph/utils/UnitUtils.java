/*
 * Maps a noise pressure in decibels onto a stepped level from 0 to 12, using fixed thresholds.
 */
package com.dordatix.graph.utils;

/**
 * Unit utils
 */
public final class UnitUtils {

    /**
     * Each threshold is an exclusive upper bound, so 50 gives 7 and 49.9 gives 6. Negative inputs
     * give 0. NaN fails every comparison and falls through to 12.
     */
    public static float toLevel(float noisePressureDb) {
        if(noisePressureDb < 1) {
            return 0;
        } else if(noisePressureDb < 2) {
            return 1;
        } else if(noisePressureDb < 6) {
            return 1.1f;
        } else if(noisePressureDb < 12) {
            return 2;
        } else if(noisePressureDb < 20) {
            return 3;
        } else if(noisePressureDb < 29) {
            return 4;
        } else if(noisePressureDb < 39) {
            return 5;
        } else if(noisePressureDb < 50) {
            return 6;
        } else if(noisePressureDb < 62) {
            return 7;
        } else if(noisePressureDb < 75) {
            return 8;
        } else if(noisePressureDb < 89) {
            return 9;
        } else if(noisePressureDb < 103) {
            return 10;
        } else if(noisePressureDb < 118) {
            return 11;
        } else {
            return 12;
        }
    }
}
