/*
 * Empty class; the provide methods take an instance but never read it.
 */
package com.dordatix.android.kit.zallevex;

public class ZallevexStationModuleDefault {
}
