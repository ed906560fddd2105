/*
 * Base for instruction views: at construction it inflates the layout given by the subclass into
 * itself, and each setter then fills or hides one of the inflated views. The six lateinit view
 * fields are never set here, so a subclass must assign them from the inflated layout before any
 * setter runs, or access throws UninitializedPropertyAccessException. Every setter hides its view
 * with GONE on null or empty input, and otherwise sets the content and makes the view VISIBLE.
 */
package com.dordatix.android.netatui.ui.installer

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.RawRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView

/** Base class for all Views that want to display instructions. */
abstract class InstallerInstructionBaseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
    @LayoutRes layoutId: Int,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    lateinit var topContainer: FrameLayout
    lateinit var imageView: ImageView
    lateinit var titleTextView: TextView
    lateinit var subtitleTextView: TextView
    lateinit var messageTextView: TextView
    lateinit var lottieAnimationView: LottieAnimationView

    init {
        // Passing this as root attaches the inflated views as children of this layout, where
        // subclasses can find them by id.
        LayoutInflater.from(context).inflate(layoutId, this)
    }

    /** Configure the text displayed in the body of the view. */
    fun setMessage(message: CharSequence?) {
        // TextUtils.isEmpty counts both null and an empty string as empty, so either one hides the
        // message.
        if (TextUtils.isEmpty(message)) {
            messageTextView.visibility = GONE
        } else {
            messageTextView.text = message
            messageTextView.visibility = VISIBLE
        }
    }

    @SuppressLint("ResourceType")
    fun setAnimation(@RawRes animationRaw: Int?) {
        // Only null hides the animation; any other value, 0 included, is passed to Lottie.
        if (animationRaw != null) {
            lottieAnimationView.setAnimation(animationRaw)
            lottieAnimationView.visibility = VISIBLE
        } else {
            lottieAnimationView.visibility = GONE
        }
    }

    fun setAnimation(animationAsset: String?) {
        if (animationAsset != null) {
            lottieAnimationView.setAnimation(animationAsset)
            lottieAnimationView.visibility = VISIBLE
            // Only the asset variant asks Lottie to keep the original image bounds.
            lottieAnimationView.setMaintainOriginalImageBounds(true)
        } else {
            lottieAnimationView.visibility = GONE
        }
    }

    fun setTitle(text: CharSequence?) = applyTitle(text)
    private fun applyTitle(text: CharSequence?) {
        if (TextUtils.isEmpty(text)) {
            titleTextView.visibility = GONE
        } else {
            titleTextView.text = text
            titleTextView.visibility = VISIBLE
        }
    }

    fun setSubTitle(subTitle: String?) {
        if (TextUtils.isEmpty(subTitle)) {
            subtitleTextView.visibility = GONE
        } else {
            subtitleTextView.text = subTitle
            subtitleTextView.visibility = VISIBLE
        }
    }

    /**
     * Configure the picture displayed in the view. If <code>picture</code> is null, the imageView is hidden.
     */
    @SuppressLint("ResourceType")
    fun setPicture(picture: Drawable?) {
        if (picture != null) {
            imageView.setImageDrawable(picture)
            imageView.visibility = VISIBLE
        } else {
            imageView.visibility = GONE
        }
    }
}
