/*
 * Builds a vertical feedback card that either lets the user pick a product type or asks for a star
 * rating of one product. The constructor inflates the layout, tints the heart and the description
 * from theme colors, creates a presenter with feedback and rating managers, and wires the
 * listeners. On attach, the view registers its contract view with the presenter and picks the step
 * from the request's product types. displayRating then builds the RatingInfo, tracks a display
 * event, resolves retailer and feature arrays from resources, builds intent and selectable
 * feedback channels, and restores the saved rating. request must be set before the view is
 * attached.
 */
package com.dordatix.android.feedbackcenter

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dordatix.analytics.Netatlytics
import com.dordatix.analytics.event.Event
import com.dordatix.zallevex.R

/**
 * request must be assigned before attachment, because onAttachedToWindow and displayRating
 * dereference it with !! and throw NullPointerException when it is null.
 */
class RatingView : LinearLayout {

    /**
     * A single fixed wrapper instance: onAttachedToWindow hands this object to the presenter, and
     * onDetachedFromWindow compares by identity. It must therefore never be replaced.
     */
    val view: RatingContract.View = ContractView(this)

    /**
     * When this is null, displayRating skips the fragment update and the display analytics event.
     */
    @JvmField var ratingDialog: RatingDialogHost? = null
    @JvmField var productTypeChoiceView: ProductTypeChoiceView? = null
    /**
     * Always set to a RatingPresenterImpl in the constructor, which is why later code casts it
     * directly.
     */
    @JvmField val presenter: RatingContract.Presenter?

    private val positiveMarks: ImageView
    /**
     * Fully opaque for ratings of 3 or less and faded out above 3, the opposite of positiveMarks.
     */
    private val heartBandaid: ImageView
    @JvmField val description: TextView
    @JvmField val cardLayout: FrameLayout
    @JvmField val ratingBar: RatingBar
    @JvmField val feedbackChannelsView: FeedbackChannelsView
    @JvmField val newsletterCheckbox: CheckBox
    @JvmField val confirmButton: TextView
    @JvmField val wiggleAnimation: Animation

    private val chooseProductText: String
    /**
     * Format string that displayRating fills with the localized product name.
     */
    private val rateUsText: String
    @JvmField val positiveText: String
    @JvmField val negativeText: String
    private val newsletterText: String
    @JvmField val nextText: String
    @JvmField val finishText: String

    /**
     * Used for the left, top and right padding and as the bottom margin of the product choice
     * view.
     */
    private val defaultPadding: Int
    @JvmField var productName: String? = null

    var request: RatingRequest? = null

    /**
     * Built in displayRating and also handed to the host dialog's fragment.
     */
    @JvmField var ratingInfo: RatingInfo? = null
    /**
     * Filled by displayRating with the saved rating and both channel lists.
     */
    @JvmField var queryData: RatingQueryData? = null
    @JvmField var channels: ArrayList<FeedbackChannel>? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Inflating into this view attaches the children, so the findViewById calls below can find
        // them.
        LayoutInflater.from(context).inflate(R.layout.fl_rating_view, this)

        val res = context.resources
        val colors: IntArray

        // Colors come from the theme only, not from the layout attributes
        val atts = context.obtainStyledAttributes(com.dordatix.zallevex.R.styleable.RatingView)
        run {
            // Index 1 gives the heart color and index 0 the description color. Each falls back to
            // a default color resource when the theme does not provide one.
            colors = intArrayOf(ContextCompat.getColor(context, atts.getResourceId(1, R.color.fl_default_heart_color)),
                    ContextCompat.getColor(context, atts.getResourceId(0, R.color.fl_default_description_color)))
        }
        // The typed array is recycled right after reading because it is not kept.
        atts.recycle()

        // The presenter gets its view only in onAttachedToWindow, not here.
        val impl = RatingPresenterImpl()
        impl.feedbackManager = FeedbackManager(context)
        impl.ratingManager = RatingManager(context)
        presenter = impl

        // The !! makes construction fail at once if the layout lacks any of these ids.
        positiveMarks = findViewById<ImageView>(R.id.rating_view_positive_marks)!!
        heartBandaid = findViewById<ImageView>(R.id.rating_view_heart_bandaid)!!
        description = findViewById<TextView>(R.id.rating_view_description)!!
        cardLayout = findViewById<FrameLayout>(R.id.card_layout)!!
        ratingBar = findViewById<RatingBar>(R.id.rating_bar)!!
        feedbackChannelsView = findViewById<FeedbackChannelsView>(R.id.rating_view_feedback_channels)!!
        newsletterCheckbox = findViewById<CheckBox>(R.id.rating_view_newsletter_checkbox)!!
        confirmButton = findViewById<TextView>(R.id.rating_view_button_confirm)!!
        wiggleAnimation = AnimationUtils.loadAnimation(context, R.anim.fl_wiggle)

        chooseProductText = res.getString(R.string.FL__FEEDBACK_CHOOSE_PRODUCT)
        rateUsText = res.getString(R.string.FL__FEEDBACK_RATE_US)
        positiveText = res.getString(R.string.FL__FEEDBACK_POSITIVE)
        negativeText = res.getString(R.string.FL__FEEDBACK_NEGATIVE)
        newsletterText = res.getString(R.string.FL__FEEDBACK_NEWSLETTER_INVITATION)
        nextText = res.getString(R.string.FL__NEXT)
        finishText = res.getString(R.string.FL__FINISH)

        defaultPadding = res.getDimensionPixelOffset(R.dimen.fl_default_padding)

        request = null
        ratingInfo = null
        queryData = null
        channels = null
        productName = null

        // The heart and positiveMarks share the first color, and the description text uses the
        // second.
        findViewById<ImageView>(R.id.rating_view_heart)!!.setColorFilter(colors[0], PorterDuff.Mode.SRC_ATOP)
        positiveMarks.setColorFilter(colors[0], PorterDuff.Mode.SRC_ATOP)
        description.setTextColor(colors[1])

        orientation = LinearLayout.VERTICAL
        // Children's layout weights are measured against a total of 1.
        weightSum = 1f
        // The bottom padding uses the half-size dimension, so the bottom edge is tighter than the
        // other sides.
        setPadding(defaultPadding, defaultPadding, defaultPadding, res.getDimensionPixelOffset(R.dimen.fl_default_padding_half))

        // Every rating change crossfades positiveMarks and heartBandaid.
        ratingBar.onRatingBarChangeListener = RatingBarListener(this)

        feedbackChannelsView.ratingListener = ChannelsListener(this)

        confirmButton.setOnClickListener(RatingClickListener(this, 0))
    }

    // ------------------------------------------------------------------------------------------
    // [ Listeners ]
    // ------------------------------------------------------------------------------------------

    private class RatingBarListener(private val ratingView: RatingView) : RatingBar.OnRatingBarChangeListener {
        /**
         * fromUser is ignored, so a rating set in code, as displayRating does with the saved
         * rating, also triggers the crossfade. For example, 3.5 or 4 shows the positive marks,
         * while 3 shows the bandaid.
         */
        override fun onRatingChanged(ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
            val rv = ratingView
            if (rating > 3f) {
                rv.positiveMarks.animate().alpha(1f).start()
                rv.heartBandaid.animate().alpha(0f).start()
            } else {
                rv.positiveMarks.animate().alpha(0f).start()
                rv.heartBandaid.animate().alpha(1f).start()
            }
        }
    }

    /**
     * Holds only a back reference to the view; an instance is set as the feedback channels view's
     * ratingListener.
     */
    class ChannelsListener(@JvmField val ratingView: RatingView)

    /**
     * The dialog that hosts the view; RatingDialogHost gives it the fragment.
     */
    interface RatingDialog {
        fun showProgress(show: Boolean)
        fun showLoadingView(show: Boolean)
        fun onRate(info: RatingInfo, rating: Float, previousRating: Float)
        fun onRatingSent(rating: RatingInfo, previousRating: Float)
    }

    /**
     * Shows the rating step for the product type chosen in the product selection.
     */
    fun setProductType(productTypes: ProductTypes) {
        displayRating(productTypes)
    }

    // ------------------------------------------------------------------------------------------
    // [ Rating ]
    // ------------------------------------------------------------------------------------------

    fun displayRating(productTypes: ProductTypes) {

        // isEnabled marks a user-initiated request. It decides the analytics reason and whether
        // the automatic display counter is incremented at the end.
        val userRequested = request!!.isEnabled
        productName = context.resources.getString(productTypes.productType.nameRes)
        // String.format fills the placeholder in rateUsText with the product's localized name.
        description.text = String.format(rateUsText, productName)
        val requestIdentifier = request!!.identifier
        val anonymousEnabled = request!!.isAnonymous
        // A null request identifier becomes an empty string, so RatingInfo always receives a
        // non-null value.
        val info = RatingInfo(productTypes, requestIdentifier ?: "", anonymousEnabled, userRequested)
        ratingInfo = info
        // Runs only when a dialog hosts the view. The fragment receives the info, and a
        // rating_displayed event is tracked with the joined product codes and the reason user or
        // auto.
        ratingDialog?.run {
            fragment.info = info
            val event = Event("rating_displayed", 1)
            val bundle = event.bundle
            bundle.putString("product_code", productTypes.joinProductCodes())
            bundle.putString("reason", if (userRequested) "user" else "auto")
            Netatlytics.track(event)
        }

        // The block below needs a contract view registered on the presenter, so before
        // onAttachedToWindow no channels are loaded. The automatic counter further down still runs
        // in that case.
        if (presenter != null) {
            val impl = presenter as RatingPresenterImpl
            val contractView = impl.view
            if (contractView != null) {
                val ratingManager = impl.ratingManager
                val productCode = info.productTypes.productType.code
                // The primary code comes first, followed by each secondary code. Only the first
                // code selects the retailer arrays, while every code contributes feature arrays.
                val productCodes = mutableListOf(productCode)
                for (type in info.productTypes.secondaryProductTypes) {
                    productCodes.add(type.code)
                }
                val appContext = ratingManager.context
                val resources = appContext.resources
                val packageName = appContext.packageName
                val country = ratingManager.countryCode()

                // Retailer identifiers, retailer names, feature identifiers and feature names
                val retailerData: Array<Array<String>>?
                if (!productCodes.isEmpty()) {
                    // Resource names combine the first code and the country; for example, code abc
                    // and country de give fl_retailer_identifiers_abc_de. getIdentifier returns 0
                    // when no such array exists.
                    var retailerIdentifiersId = resources.getIdentifier("fl_retailer_identifiers_" + productCodes[0] + "_" + country,
                            "array", packageName)
                    var retailerNamesId = resources.getIdentifier("fl_retailer_names_" + productCodes[0] + "_" + country,
                            "array", packageName)
                    // The manager's four lists are cleared first, so repeated calls do not
                    // accumulate features from earlier products.
                    ratingManager.featureIdentifierIds.clear()
                    ratingManager.featureNameIds.clear()
                    ratingManager.featureIdentifiers.clear()
                    ratingManager.featureNames.clear()
                    for (code in productCodes) {
                        ratingManager.featureIdentifierIds.add(resources.getIdentifier("fl_feature_identifiers_" + code,
                                "array", packageName))
                        ratingManager.featureNameIds.add(resources.getIdentifier("fl_feature_names_" + code, "array",
                                packageName))
                    }
                    // Fall back to the US retailers when the country has none
                    if (retailerIdentifiersId == 0) {
                        retailerIdentifiersId = resources.getIdentifier("fl_retailer_identifiers_" + productCodes[0] + "_us",
                                "array", packageName)
                        // check throws IllegalStateException when even the US fallback array is
                        // missing.
                        check(retailerIdentifiersId != 0) {
                            "Missing default (US) retailer identifiers array for product code: " + productCodes + "[0]"
                        }
                    }
                    if (retailerNamesId == 0) {
                        retailerNamesId = resources.getIdentifier("fl_retailer_names_" + productCodes[0] + "_us", "array",
                                packageName)
                        check(retailerNamesId != 0) {
                            "Missing default (US) retailer names array for product code: " + productCodes + "[0]"
                        }
                    }
                    val identifiersArray = resources.getStringArray(retailerIdentifiersId)
                    val namesArray = resources.getStringArray(retailerNamesId)
                    // Feature arrays are concatenated in product-code order, so identifiers and
                    // names stay aligned only if each code's two arrays have equal length.
                    for (resId in ratingManager.featureIdentifierIds) {
                        check(resId != 0) { "Missing feature identifiers array for product code: " + productCodes + "[0]" }
                        ratingManager.featureIdentifiers.addAll(resources.getStringArray(resId))
                    }
                    for (resId in ratingManager.featureNameIds) {
                        check(resId != 0) { "Missing feature names array for product code: " + productCodes + "[0]" }
                        ratingManager.featureNames.addAll(resources.getStringArray(resId))
                    }
                    // Retailer identifiers and names are paired by index below, so unequal lengths
                    // stop here with IllegalStateException.
                    check(identifiersArray.size == namesArray.size) {
                        "Retailers arrays have different lengths for product " + productCodes[0] + " and country " + country
                    }
                    // The order matters: index 0 holds retailer ids, 1 retailer names, 2 feature
                    // ids and 3 feature names, read back just below.
                    retailerData = arrayOf<Array<String>>(identifiersArray, namesArray,
                            ratingManager.featureIdentifiers.toTypedArray(), ratingManager.featureNames.toTypedArray())
                } else {
                    retailerData = null
                }
                val retailerIdentifiers = retailerData?.first()
                val retailerNames = retailerData?.get(1)
                val featureIdentifiers = retailerData?.get(2)
                val featureNames = retailerData?.get(3)

                val amazonIdentifier = appContext.resources.getString(R.string.fl_amazon_identifier)
                val urlArgsFormat = appContext.resources.getString(R.string.fl_feedback_url_args_format)
                // The shared URL arguments carry the product code, the country and the user's
                // email. The email is URI-encoded so characters such as @ or spaces cannot break
                // the query.
                val urlArgs = String.format(urlArgsFormat, productCode, ratingManager.countryCode(),
                        Uri.encode(info.userEmail))
                val intentChannels = ArrayList<FeedbackChannel>()
                val selectableChannels = ArrayList<FeedbackChannel>()
                if (retailerIdentifiers != null) {
                    for (i in retailerIdentifiers.indices) {
                        // Each retailer URL is the base, then the retailer identifier, then the
                        // shared arguments.
                        var url = String.format("%s%s%s", appContext.resources.getString(R.string.fl_feedback_url_base),
                                retailerIdentifiers[i], urlArgs)
                        // The scheme argument is only added when an Amazon app is installed
                        if (retailerIdentifiers[i] == amazonIdentifier) {
                            val phonePackage = appContext.resources.getString(R.string.fl_amazon_phone_app_package)
                            var installed = true
                            try {
                                // getPackageInfo throws NameNotFoundException when the package is
                                // not installed. The phone app is checked first, then the tablet
                                // app, and installed becomes false only when both are missing.
                                appContext.packageManager.getPackageInfo(phonePackage, 0)
                            } catch (e: PackageManager.NameNotFoundException) {
                                val tabletPackage = appContext.resources.getString(R.string.fl_amazon_tablet_app_package)
                                try {
                                    appContext.packageManager.getPackageInfo(tabletPackage, 0)
                                } catch (e2: PackageManager.NameNotFoundException) {
                                    installed = false
                                }
                            }
                            if (installed) {
                                url += appContext.resources.getString(R.string.fl_feedback_url_scheme_arg)
                            }
                        }
                        // A missing retailer name falls back to an empty string.
                        val name = retailerNames?.get(i) ?: ""
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        intentChannels.add(IntentFeedbackChannel(retailerIdentifiers[i], name, intent, false))
                    }
                }
                val playStoreIdentifier = appContext.resources.getString(R.string.fl_play_store_identifier)
                val playStoreName = appContext.resources.getString(R.string.FL__FEEDBACK_CHANNEL_GOOGLE_PLAY_STORE)
                val playStoreIntent = Intent(Intent.ACTION_VIEW,
                        Uri.parse(appContext.resources.getString(R.string.fl_play_store_url_format, appContext.packageName)))
                // The Play Store channel is always appended last, and its final argument is true
                // only when at least one retailer channel precedes it.
                intentChannels.add(IntentFeedbackChannel(playStoreIdentifier, playStoreName, playStoreIntent,
                        !intentChannels.isEmpty()))
                if (featureIdentifiers != null) {
                    for (i in featureIdentifiers.indices) {
                        val identifier = featureIdentifiers[i]
                        val name = featureNames?.get(i) ?: ""
                        // Every feature becomes an unselected SelectableFeedbackChannel of type 1.
                        selectableChannels.add(SelectableFeedbackChannel(1, identifier, name, false))
                    }
                }

                // This is the saved rating for the primary product. Assigning it to ratingBar
                // below also fires RatingBarListener.
                val rating = ratingManager.persistor.getRatingFloat(productCode)
                val data = RatingQueryData(rating, intentChannels, selectableChannels)
                // The cast holds because the view assigned to the presenter in onAttachedToWindow
                // is this ContractView.
                val ratingView = (contractView as ContractView).ratingView
                ratingView.queryData = data
                ratingView.ratingBar.rating = rating
                // The rating bar and the confirm button become visible only after the data is
                // loaded.
                ratingView.ratingBar.visibility = View.VISIBLE
                ratingView.confirmButton.visibility = View.VISIBLE
                val dialog = ratingView.ratingDialog
                if (dialog != null) {
                    dialog.fragment.rating = rating
                }
            }

            // Automatic requests are counted per product
            if (!userRequested) {
                // Stores the request timestamp under one shared key and increments a per-product
                // count under fl_key_1_0 plus the code; for example, a stored 2 becomes 3. apply
                // writes asynchronously.
                val code = productTypes.productType.code
                val timestamp = request!!.timestamp
                val persistor = (presenter as RatingPresenterImpl).ratingManager.persistor
                persistor.preferences.edit()
                        .putLong("fl_key_1_2", timestamp)
                        .putInt("fl_key_1_0" + code, persistor.getRating(code) + 1)
                        .apply()
            }
        }
    }

    /**
     * Creates the choice view once and reuses it afterwards. Each call gives it a fresh adapter
     * over the request's product types and switches the description to the choose-product prompt.
     */
    private fun displayProductSelection() {
        if (productTypeChoiceView == null) {
            val flp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            flp.setMargins(0, 0, 0, defaultPadding)
            val newProductTypeChoiceView = ProductTypeChoiceView(context, null)
            productTypeChoiceView = newProductTypeChoiceView
            newProductTypeChoiceView.layoutParams = flp
            newProductTypeChoiceView.isClickable = true
            newProductTypeChoiceView.choiceListener = ObjectWrapper(this)
        }
        val choiceView = productTypeChoiceView!!
        val types = request!!.productTypes
        val adapter = ProductTypeChoiceAdapter()
        adapter.productTypes = types
        adapter.ownerRef = ObjectWrapper(adapter)
        adapter.secondaryOwner = ObjectWrapper(choiceView)
        choiceView.adapter = adapter
        description.text = chooseProductText
        // The view is added only when it has no parent. A second addView of an attached view would
        // throw IllegalStateException.
        if (choiceView.parent == null) {
            cardLayout.addView(choiceView)
        }
    }

    // ------------------------------------------------------------------------------------------
    // [ Contract ]
    // ------------------------------------------------------------------------------------------

    override fun onAttachedToWindow() {
        // The presenter receives the contract view before displayRating runs, because
        // displayRating needs it to load the channels.
        super.onAttachedToWindow()
        if (presenter != null) {
            (presenter as RatingPresenterImpl).view = view
        }
        val types = request!!.productTypes
        // Exactly one product type skips the selection step and goes straight to rating. Zero or
        // several types show the selection.
        if (types.size == 1) {
            displayRating(types[0])
        } else {
            displayProductSelection()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (presenter != null) {
            val impl = presenter as RatingPresenterImpl
            // The presenter's view is cleared only if it is still this one, so a different view
            // registered in the meantime stays in place.
            if (impl.view === view) {
                impl.view = null
            }
        }
    }

    /**
     * Lets displayRating get back from the presenter's view to this RatingView.
     */
    private class ContractView(val ratingView: RatingView) : RatingContract.View
}
