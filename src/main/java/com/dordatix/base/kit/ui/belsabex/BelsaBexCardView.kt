/*
 * Builds a card that inflates its layout, reads three colors from styled attributes with theme or
 * resource fallbacks, tints its background with the accent color, and passes its clicks to an
 * injected interactor. The interactor gets this view at the end of init. The card asks the
 * interactor to refresh whenever homeId is set to a non-null value or the window regains focus.
 * Action clicks carry the current homeId; close clicks need none.
 */
package com.dordatix.base.kit.ui.belsabex

import android.animation.ArgbEvaluator
import android.app.Activity
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.dordatix.android.netatui.utils.AttrUtils
import com.dordatix.base.kit.ui.`R$styleable` as KitUiStyleable
import com.dordatix.zallevex.R
import javax.inject.Inject

/**
 * init calls interactor, so the injected field must already be filled by the superclass
 * constructor; reading an unset lateinit throws.
 */
class BelsaBexCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = DEFAULT_VALUE
) : Hilt_BelsaBexCardView(context, attrs, defStyleAttr) {

    val argbEvaluator: ArgbEvaluator
    val titleView: TextView
    val progressIndicator: LinearProgressIndicator
    val actionButton: Button
    val closeButton: ImageView
    val accentColor: Int
    val confirmationColor: Int
    val whiteColor: Int
    val dimmedColor: Int
    val defaultTextColor: Int
    val indicatorColor: Int
    val trackColor: Int
    // The listener is not stored; the getter always returns null.
    var listener: Listener?
        get() = null
        set(value) {}
    /**
     * Setting null only stores it. Any non-null value, even a repeat of the current one, triggers
     * updateCard.
     */
    var homeId: String? = null
        set(value) {
            field = value
            value?.let { interactor.updateCard(it) }
        }
    @Inject lateinit var interactor: BelsaBexCardContract.Interactor

    interface Listener

    init {
        LayoutInflater.from(context).inflate(R.layout.kui_install_assistant_card_view, this)
        titleView = findViewById(R.id.install_assistant_card_view_title)
        progressIndicator = findViewById(R.id.install_assistant_card_view_progress)
        actionButton = findViewById(R.id.install_assistant_card_view_button)
        closeButton = findViewById(R.id.install_assistant_card_view_close)
        // The three reads below use indices into dialogAttrs. Each falls back to the given color
        // when neither attrs nor the style supplies that attribute.
        val styledAttributes = context.obtainStyledAttributes(
            attrs,
            KitUiStyleable.dialogAttrs,
            defStyleAttr,
            0
        )
        argbEvaluator = ArgbEvaluator()
        accentColor = styledAttributes.getColor(
            0,
            ContextCompat.getColor(context, R.color.nui_10)
        )
        confirmationColor = styledAttributes.getColor(
            1,
            AttrUtils.getThemeColor(context, R.attr.nuiColorConfirmation, R.color.nui_green_confirmation)
        )
        whiteColor = styledAttributes.getColor(
            2,
            ContextCompat.getColor(context, R.color.nui_white)
        )
        // Alpha 255 × 0.2 = 51, so this is whiteColor at about 20% opacity.
        dimmedColor = ColorUtils.setAlphaComponent(whiteColor, (255f * .2f).toInt())

        // SRC_IN keeps the drawable's shape and alpha but paints it in accentColor. A null
        // drawable leaves the background null.
        background = AppCompatResources
            .getDrawable(context, R.drawable.kui_option_install_card_background).also {
                it?.colorFilter = PorterDuffColorFilter(accentColor, PorterDuff.Mode.SRC_IN)
            }

        // Recycled only after every color read; styledAttributes must not be used after this.
        styledAttributes.recycle()

        // Read after inflation, so these hold the colors the layout and its theme set.
        defaultTextColor = titleView.currentTextColor
        indicatorColor = progressIndicator.indicatorColor.first()
        trackColor = progressIndicator.trackColor

        actionButton.setOnClickListener {
            // With no homeId the click is ignored. A context that is not an Activity passes null.
            homeId?.let { interactor.onActionClicked(it, context as? Activity) }
        }

        closeButton.setOnClickListener {
            interactor.onCloseClicked(context as? Activity)
        }

        // Called last, so the interactor receives a view whose fields are all set.
        interactor.attachView(this)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // Each gain of focus requests the card again for the current homeId. Losing focus, or a
        // null homeId, does nothing.
        if (hasWindowFocus) {
            homeId?.also(interactor::updateCard)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
