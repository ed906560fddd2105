/*
 * One Comparator serves several sorts, chosen by sortType. Each branch casts both arguments to its
 * own element type, so the list and sortType must match or the casts throw. The branches compare
 * names, crash report files, enum ordinals, pair spans, option ids, Wi-Fi signal strength, and
 * layout z-order.
 */
package app.home.filters

import android.net.wifi.ScanResult
import androidx.camera.core.impl.Config
import androidx.compose.ui.node.LayoutNode
import app.bridge.callPrivate
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence
import com.dordatix.android.feedbackcenter.ProductTypes
import com.dordatix.base.model.home.Home
import com.dordatix.base.model.room.Room
import java.io.File
import java.util.Comparator

class MultiKeyComparator(
    sortType: Int,
) : Comparator<Any> {
    @JvmField
    val sortType = sortType

    override fun compare(
        o1: Any?,
        o2: Any?,
    ): Int {
        when (this.sortType) {
            0 -> return (o1 as Home).name.compareTo((o2 as Home).name)
            1 -> return (o1 as Home).name.compareTo((o2 as Home).name)
            // This calls private static helpers of CrashlyticsReportPersistence by reflection,
            // with a null receiver because they are static.
            2 -> return callPrivate(CrashlyticsReportPersistence::class.java, null, "lambda\$static\$0", o1 as File, o2 as File) as Int
            3 -> return callPrivate(CrashlyticsReportPersistence::class.java, null, "oldestEventFileFirst", o1 as File, o2 as File) as Int
            // Orders by enum declaration order. For example, ordinals 1 and 3 give -2.
            4 -> return (o1 as ProductTypes).productType.ordinal - (o2 as ProductTypes).productType.ordinal
            5 -> {
                // Sorts pairs by second minus first. For example, (2,7) spans 5 and (10,12) spans
                // 2, so the result is 3 and (10,12) comes first.
                val firstEntry = o1 as Pair<*, *>
                val secondEntry = o2 as Pair<*, *>
                return ((firstEntry.second as Number).toInt() - (firstEntry.first as Number).toInt()) -
                    ((secondEntry.second as Number).toInt() - (secondEntry.first as Number).toInt())
            }
            6 -> {
                return (o1 as Config.Option<*>).id.compareTo((o2 as Config.Option<*>).id)
            }
            7 -> {
                // Arguments are reversed for descending order: with o1 at -40 and o2 at -70, the
                // result is -30, so the stronger signal comes first.
                return (o2 as ScanResult).level - (o1 as ScanResult).level
            }
            8 -> {
                val name1 = (o1 as Room).name
                val name2 = (o2 as Room).name
                // A null name counts as an empty string, so unnamed rooms sort before named ones
                // and two nulls are equal.
                return when {
                    name1 == null && name2 == null -> 0
                    name1 == null -> "".compareTo(name2!!, ignoreCase = true)
                    name2 == null -> name1.compareTo("", ignoreCase = true)
                    else -> name1.compareTo(name2, ignoreCase = true)
                }
            }
            else -> {
                val layoutNodeO1 = o1 as LayoutNode
                val layoutNodeO2 = o2 as LayoutNode
                // The z-index decides first, and placeOrder breaks ties.
                val zIndexForO1 = layoutNodeO1.layoutDelegate.measurePassDelegate.zIndex
                val zIndexForO2 = layoutNodeO2.layoutDelegate.measurePassDelegate.zIndex
                return if (zIndexForO1 != zIndexForO2) {
                    zIndexForO1.compareTo(zIndexForO2)
                } else {
                    layoutNodeO1.placeOrder.compareTo(layoutNodeO2.placeOrder)
                }
            }
        }
    }
}
