/*
 * Serializable favorite color pairing an id with optional brightness, hue, saturation and
 * temperature. The builder starts with an Undefined id and every value null.
 */
package com.dordatix.base.model.light

import java.io.Serializable

data class FavoriteColor internal constructor(
    val id: FavoriteColorId,
    val brightness: Int?,
    val hue: Int?,
    val saturation: Int?,
    val temperature: Int?,
) : Serializable {
    internal class Builder {
        var id: FavoriteColorId = FavoriteColorId.Undefined
        var brightness: Int? = null
        var hue: Int? = null
        var saturation: Int? = null
        var temperature: Int? = null
    }
}
