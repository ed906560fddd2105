/*
 * Sets an ImageView's image from a drawable resource id, loading the drawable through
 * AppCompatResources with the view's own context.
 */
package com.dordatix.base.kit.ui.utils

import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources

fun ImageView.setImageFromResId(@DrawableRes resource: Int) {
    setImageDrawable(AppCompatResources.getDrawable(context, resource))
}
