/*
 * Holds one reorderable entry's id, title and drawable icon, and is Serializable so it can travel
 * inside Intent extras.
 */
package com.dordatix.android.compose.reorder

import androidx.annotation.DrawableRes
import java.io.Serializable

data class Reorderable(val id: String?, val title: String?, @DrawableRes val icon: Int):Serializable {
}
