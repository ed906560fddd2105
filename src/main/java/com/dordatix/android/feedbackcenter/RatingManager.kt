/*
 * Chooses which product type, if any, the user should be asked to rate now. It uses values stored
 * by RatingPersistor and a last-sent timestamp kept in its preferences. buildRequest narrows the
 * products to distinct types with no stored rating, then keeps those with the lowest getRating
 * value. When that value is zero, 3 weeks must have passed since the last sending and the product
 * must have been installed at least 3 weeks ago; otherwise 26 weeks since the last sending is
 * required. The result is a disabled RatingRequest.Builder for one type, or null.
 */
package com.dordatix.android.feedbackcenter

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.text.format.DateUtils

import java.util.Collections
import java.util.Locale

/**
 * Rating manager
 */
class RatingManager constructor(val context: Context) {

    val persistor: RatingPersistor = RatingPersistor(context)

    // Resource ids and values of the feature arrays of the products being rated, filled by
    // RatingView when it builds the feedback channels.
    val featureIdentifierIds = ArrayList<Int>()
    val featureNameIds = ArrayList<Int>()
    val featureIdentifiers = ArrayList<String>()
    val featureNames = ArrayList<String>()

    val pendingRatings = ArrayList<ProductTypes>()

    private val sentRatings = ArrayList<ProductTypes>()

    private val candidateTypes = LinkedHashSet<ProductTypes>()

    private val ratedTypes = LinkedHashSet<ProductTypes>()

    /**
     * Picks the product types to rate and builds the matching request, or returns null when none is due.
     *
     * @param products
     * @param currentTime
     */
    fun buildRequest(products: ArrayList<ProductInfo>, currentTime: Long, identifier: String?): RatingRequest.Builder? {
        // Products that share equal ProductTypes collapse into one entry.
        val allowedTypes = HashSet<ProductTypes>()

        for (product in products) {
            allowedTypes.add(product.productTypes)
        }

        //filter only new products
        val newTypes = ArrayList(allowedTypes)
        for (type in allowedTypes) {
            // A non-zero stored float for the primary code counts as already rated and drops the
            // type.
            if (persistor.getRatingFloat(type.productType.code) != 0f) {
                newTypes.remove(type)
            }
        }

        // Sorting fixes the tie-break: the first candidate wins in the 26-week branch, and
        // candidates are tried in this order in the install-time loop.
        Collections.sort(newTypes, ORDER_COMPARATOR)

        if (newTypes.isEmpty()) {
            return null
        }

        // keep the product types with the lowest rating count
        var ratingToBeat = Int.MAX_VALUE

        var candidateTypes = ArrayList<ProductTypes>()
        for (type in newTypes) {
            var rating = persistor.getRating(type.productType.code)
            // Keeps every type tied at the minimum; e.g. values [2, 0, 0] leave ratingToBeat at 0
            // with two candidates.
            if (rating < ratingToBeat) {
                candidateTypes.clear()
                candidateTypes.add(type)
                ratingToBeat = rating
            } else if (rating == ratingToBeat) {
                candidateTypes.add(type)
            }
        }

        var bestType: ProductTypes? = null

        // A missing fl_key_1_2 reads as 0, so the 3-week and 26-week waits pass at once when
        // nothing was ever stored.
        if (ratingToBeat == 0) {
            // at least 3 weeks since the last sending
            if (persistor.preferences.getLong("fl_key_1_2", 0) + (3 * DateUtils.WEEK_IN_MILLIS) > currentTime) {
                return null
            }


            // earliest setup time per product code
            val productIdsToInstallTime = HashMap<String, Long?>()
            for (product in products) {
                val productId = product.productTypes.productType.code
                val setupDate = product.setupDate
                if (setupDate != null) {
                    // setupDate is multiplied by 1000, so it is read as seconds and compared in
                    // milliseconds. Among products sharing a code, the earliest time wins.
                    val installationTime = setupDate * 1000
                    if (!productIdsToInstallTime.containsKey(productId) || installationTime < productIdsToInstallTime[productId]!!) {
                        productIdsToInstallTime[productId] = installationTime
                    }
                }
            }

            for (candidateType in candidateTypes) {

                val productId = candidateType.productType.code
                val installTime = productIdsToInstallTime[productId]
                var pelbeRioTime: Long

                // do we have an installation time value for this product?
                pelbeRioTime = if (installTime != null) {
                    installTime
                } else {
                    // no installation date for that product: use the app's first install time, shifted onto currentTime

                    val packageInfo: PackageInfo?
                    try {
                        val packageName = context.packageName
                        packageInfo = context.packageManager.getPackageInfo(packageName, 0)
                    } catch (e: PackageManager.NameNotFoundException) {
                        throw IllegalStateException("Package with name " + context.packageName + " not found")
                    }

                    // Keeps the app's age since first install but measures it back from
                    // currentTime; e.g. installed 10 days ago gives currentTime minus 10 days.
                    currentTime - (System.currentTimeMillis() - packageInfo!!.firstInstallTime)
                }

                // installed at least 3 weeks ago?
                if (pelbeRioTime + 3 * DateUtils.WEEK_IN_MILLIS <= currentTime) {
                    // The first sorted candidate old enough wins. If none qualifies, bestType
                    // stays null and null is returned.
                    bestType = candidateType
                    break
                }

            }

        } else {
            if (persistor.preferences.getLong("fl_key_1_2", 0) + 26 * DateUtils.WEEK_IN_MILLIS > currentTime) {
                return null
            }

            // With a non-zero minimum, the first sorted candidate is chosen without any
            // install-time check.
            bestType = candidateTypes[0]
        }

        if (bestType != null) {
            val builder = RatingRequest.Builder()
            val listTypes = listOf(bestType!!)

            if (listTypes.isEmpty()) {
                throw IllegalStateException("You have to provide at least one handled product type.")
            }

            builder.productTypes = listTypes
            builder.identifier = identifier
            builder.timestamp = currentTime
            // This builder is disabled, unlike the static request in Rating, which sets enabled to
            // true.
            builder.enabled = false

            return builder
        }

        return null
    }

    /**
     * Falls back from the SIM country to the network country, then to the default locale's
     * country, whenever the earlier value is empty.
     */
    fun countryCode(): String {
        val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        var countryCode = manager.simCountryIso
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = manager.networkCountryIso
            if (TextUtils.isEmpty(countryCode)) {
                countryCode = Locale.getDefault().country
            }
        }

        return countryCode
    }

    companion object {
        /**
         * Compares only the primary ProductType; secondary types do not affect the order.
         */
        private val ORDER_COMPARATOR = Comparator<ProductTypes> { first, second -> first.productType.compareTo(second.productType) }
    }
}
