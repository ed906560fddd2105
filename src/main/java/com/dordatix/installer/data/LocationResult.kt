/*
 * A serializable location fix with latitude, longitude and accuracy, and toString prints all
 * three.
 */
package com.dordatix.installer.data

import java.io.Serializable

class LocationResult(val latitude: Double, val longitude: Double, val accuracy: Float) : Serializable {

    override fun toString(): String {
        return "LocationResult{" +
                "lat=" + latitude +
                ", lon=" + longitude +
                ", accuracy=" + accuracy +
                '}'.toString()
    }
}
