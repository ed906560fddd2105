/*
 * Decides whether to show the rating dialog for a host activity and, if so, adds a
 * RatingDialogFragment that carries the request. Callers set products, and optionally the other
 * properties, before calling show(). Products whose primary type is excluded are dropped first.
 * With useStaticRequest the request covers every remaining type directly. Otherwise it comes from
 * RatingManager's timing rules, which run only when the activity has no intent, was started from
 * the launcher, or sets extra_allow_rating.
 */
package com.dordatix.android.feedbackcenter

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.dordatix.logger.Logger

/**
 * Rating util
 */
class Rating constructor(private val activity: AppCompatActivity) {

    var products: List<ProductInfo>? = null
    var excludedTypes: HashSet<ProductType>? = null
    var ratingManager: RatingManager? = null
    var email: String = ""
    var timestamp: Long = System.currentTimeMillis()
    var useStaticRequest: Boolean = false

    @Deprecated("Use your own UI for display really fast")
    fun show() {
        if (products == null) {
            Logger.warn("Can't display the rating without any products")
            return
        }

        // With no exclusion set supplied, a set holding only ProductType.Unknown is created and
        // stored back, so later calls reuse it.
        val excludedList = excludedTypes ?: HashSet<ProductType>().apply {
            this.add(ProductType.Unknown)
            excludedTypes = this
        }

        var filteredProducts: ArrayList<ProductInfo> = ArrayList(products!!.filter { productInfo -> !excludedList.contains(productInfo.productTypes.productType) })

        if (filteredProducts.isEmpty()) {
            Logger.info("Can't display the rating, products ignored.")
            return
        }

        val builder: RatingRequest.Builder?
        if (useStaticRequest) {
            // Collects the distinct remaining types; the static request includes all of them,
            // enabled, with no timing checks.
            val productTypes = HashSet<ProductTypes>()

            for (productInfo in filteredProducts) {
                productTypes.add(productInfo.productTypes)
            }

            builder = RatingRequest.Builder()
            val listTypes = ArrayList(productTypes)

            if (listTypes.isEmpty()) {
                throw IllegalStateException("You have to provide at least one handled product type.")
            }

            builder.productTypes = listTypes
            builder.identifier = email
            builder.timestamp = timestamp
            builder.enabled = true
        } else {
            if (ratingManager == null) {
                // Created once and then kept, so the same manager serves repeated show() calls.
                ratingManager = RatingManager(activity)
            }
            val intent = activity.intent
            val categories = intent?.categories
            // With no intent the manager is always consulted. Otherwise only a MAIN/LAUNCHER start
            // or a true extra_allow_rating lets it run, and any other launch yields no request.
            builder = when {
                intent == null -> ratingManager?.buildRequest(filteredProducts, timestamp, email)
                filteredProducts.isNotEmpty() && (Intent.ACTION_MAIN == intent.action && categories?.contains(Intent.CATEGORY_LAUNCHER) == true || intent.getBooleanExtra("extra_allow_rating", false)) -> ratingManager?.buildRequest(filteredProducts, timestamp, email)
                else -> null
            }
        }

        if (builder == null) {
            Logger.info("No product to rate at the given time.")
        }

        // Returns without showing anything when no builder was produced.
        if ("prod".equals("newui", ignoreCase = false) || builder == null) return

        val dialogFragment = RatingDialogFragment()
        val bundle = Bundle()
        bundle.putParcelable(RatingDialogFragment.ARG_RATING_REQUEST, builder.build())
        dialogFragment.arguments = bundle

        val fragmentManager = activity.supportFragmentManager
        // The tag lookup stops a second dialog from being added while one is still attached.
        if (fragmentManager.findFragmentByTag("RatingDialogFragment") == null) {
            fragmentManager.beginTransaction()
                    .add(0, dialogFragment, "RatingDialogFragment")
                    .commit()
        }
    }


}
