/*
 * Lottie-based install view. showStep hides the error, success and progress-text views and plays
 * the step's animation asset, looping unless its type is PROGRESS, then sets the step title and
 * hint. updateProgress shows the number as text and moves the animation to the frame equal to
 * progress. It loads the progress-bar asset only when progress is 0. In both paths the product
 * image is touched only when a resource id has been set.
 */
package com.dordatix.installer.android.block.pelberio.animation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.dordatix.zallevex.R
import com.dordatix.installer.android.block.pelberio.AbstractPelbeRioView
import com.dordatix.installer.block.pelberio.InstallAnimation
import com.dordatix.installer.block.pelberio.PelbeRioStep

internal class DefaultAnimatedPelbeRioView
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractPelbeRioView(
    context,
    attrs,
    defStyleAttr,
    R.layout.lia_block_product_install_animation
) {

    private val animationView: LottieAnimationView
    private val progressTextView: TextView
    private val productImageView: ImageView

    private var productImageResId: Int? = null

    init {
        animationView = findViewById(R.id.product_install_animation_view)
        progressTextView = findViewById(R.id.product_install_progress_text)
        productImageView = findViewById(R.id.product_install_product_image)

        // Runs after the base init, so the base views are already bound when stepView is set here.
        stepView = findViewById(R.id.product_install_step_animation_view)
    }

    override fun showStep(step: PelbeRioStep) {

        errorView.visibility = View.GONE
        successView.visibility = View.GONE
        progressTextView.visibility = View.GONE
        stepView?.visibility = View.VISIBLE

        val animation = step.getAnimation()
        val animationAsset = animation.type.assetName

        val animationView = animationView
        animationView.visibility = View.VISIBLE
        animationView.setAnimation(animationAsset)
        // Only non-PROGRESS animations loop; PROGRESS plays once.
        if (animation.type != InstallAnimation.Type.PROGRESS) {
            animationView.repeatCount = LottieDrawable.INFINITE
        } else {
            animationView.repeatCount = 0
        }
        animationView.playAnimation()

        // With no id set, the image view keeps whatever visibility an earlier call left it with.
        productImageResId?.run {
            val productImageView = productImageView

            // The step's animation decides whether the product image goes with it; when it does
            // not, the image is hidden.
            if (animation.appendProductImage) {
                productImageView.setImageResource(this)
                productImageView.visibility = View.VISIBLE
            } else {
                productImageView.visibility = View.GONE
            }
        }

        val title = step.getTitle(context)
        val message = step.getHint(context)

        titleView.text = title
        messageView.text = message
    }

    override fun updateProgress(progress: Int) {

        errorView.visibility = View.GONE
        stepView?.visibility = View.VISIBLE
        successView.visibility = View.GONE
        progressTextView.visibility = View.VISIBLE

        progressTextView.text = progress.toString()

        val animationView = animationView
        animationView.visibility = View.VISIBLE
        // The asset is reloaded only at 0, so a sequence such as 0, 10, 20 loads once and then
        // only moves frames (frame 10, then 20). A first call with a non-zero value sets the frame
        // on whatever animation showStep loaded.
        if (progress == 0) {
            animationView.setAnimation("lottie/lottie-waiting-time-progressbar.json")
        }
        animationView.frame = progress

        // Unlike showStep, this path shows the image without checking appendProductImage.
        productImageResId?.run {
            val productImageView = productImageView

            productImageView.setImageResource(this)
            productImageView.visibility = View.VISIBLE
        }
    }

    // Only stores the id, so it takes effect on the next showStep or updateProgress call.
    fun setProductImageResId(@DrawableRes productImageResId: Int?) {
        this.productImageResId = productImageResId
    }
}
