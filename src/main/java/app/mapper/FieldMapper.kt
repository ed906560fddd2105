/*
 * Binds one numeric selector to one field of the DashboardDataZalleVex, ZalleVex, StationsData or
 * User models, writing to a builder through set or reading from a built object through get. Set
 * handles 0, 1, 2, 4, 7, 9, 11, 13, 15, 17 and 19, and get handles 3, 5, 6, 8, 10, 12, 14, 16, 18
 * and 20. Any other selector falls to the userConsentPending field of User in both methods, so an
 * instance is useful in only one direction. The companion holds small string, arithmetic and size
 * helpers that do not use the selector.
 */
package app.mapper

import androidx.datastore.preferences.protobuf.CodedOutputStream
import androidx.fragment.app.Fragment
import com.dordatix.android.kit.zallevex.api.models.StationsData
import com.dordatix.android.kit.zallevex.models.DashboardDataZalleVex
import com.dordatix.android.kit.zallevex.models.ZalleVex
import com.dordatix.android.kit.zallevex.models.ZalleVexProfile
import com.dordatix.android.kit.zallevex.models.user.Administrative
import com.dordatix.android.kit.zallevex.models.user.User
import com.dordatix.base.model.module.ModuleType
import com.dordatix.mapper.StockerGetter
import com.dordatix.mapper.StockerSetter
import com.google.common.collect.ImmutableList

// The selector picks which field is written by set or read by get.
class FieldMapper(@JvmField val selector: Int) : StockerSetter<Any, Any?>, StockerGetter<Any, Any?> {

    override fun set(target: Any?, value: Any?) {
        // In every branch a null value leaves the builder untouched, and a target or value of the
        // wrong type throws ClassCastException.
        when (selector) {
            0 -> {
                val builder = target as DashboardDataZalleVex.Builder
                val time = value as Long?
                time?.let { builder.setLastTime(it) }
            }
            1 -> {
                val builder = target as ZalleVex.Builder
                val id = value as String?
                id?.let { builder.setId(it) }
            }
            2 -> {
                val builder = target as ZalleVex.Builder
                val dashboard = value as DashboardDataZalleVex?
                dashboard?.let { builder.setDashboardData(it) }
            }
            4 -> {
                val builder = target as ZalleVex.Builder
                val advice = value as String?
                advice?.let { builder.setAdvice(it) }
            }
            7 -> {
                val builder = target as ZalleVex.Builder
                val type = value as ModuleType?
                type?.let { builder.setType(it) }
            }
            9 -> {
                val builder = target as ZalleVex.Builder
                val name = value as String?
                name?.let { builder.setName(it) }
            }
            11 -> {
                val builder = target as ZalleVex.Builder
                val profile = value as ZalleVexProfile?
                profile?.let { builder.setProfile(it) }
            }
            13 -> {
                val builder = target as StationsData.Builder
                // Generics are erased at runtime, so this cast checks only that value is an
                // ImmutableList, not that its elements are ZalleVex.
                val devices = value as ImmutableList<ZalleVex>?
                devices?.let { builder.setDevices(it) }
            }
            15 -> {
                val builder = target as StationsData.Builder
                val user = value as User?
                user?.let { builder.setUser(it) }
            }
            17 -> {
                val builder = target as User.Builder
                val email = value as String?
                email?.let { builder.setEmail(it) }
            }
            19 -> {
                val builder = target as User.Builder
                val administrative = value as Administrative?
                administrative?.let { builder.setAdministrative(it) }
            }
            else -> {
                // A getter selector such as 3 passed to set also reaches this branch and needs a
                // User.Builder and a Boolean.
                val builder = target as User.Builder
                val consent = value as Boolean?
                consent?.let { builder.setUserConsentPending(it) }
            }
        }
    }

    override fun get(source: Any?): Any? {
        // Each read casts source without a null check, so a null source throws.
        return when (selector) {
            3 -> (source as ZalleVex).dashboardData
            5 -> (source as ZalleVex).advice
            6 -> (source as ZalleVex).id
            8 -> (source as ZalleVex).type
            10 -> (source as ZalleVex).name
            12 -> (source as ZalleVex).profile
            14 -> (source as StationsData).devices
            16 -> (source as StationsData).user
            18 -> (source as User).email
            20 -> (source as User).administrative
            else -> (source as User).userConsentPending
        }
    }

    companion object {
        @JvmStatic
        fun scaleOffset(value: Int, multiplier: Int, divisor: Int, offset: Int): Int {
            // Integer division truncates after the multiply, and a zero divisor throws
            // ArithmeticException: scaleOffset(7, 3, 2, 1) gives 21 / 2 = 10, plus 1 = 11.
            return value * multiplier / divisor + offset
        }

        @JvmStatic
        fun concatFragment(prefix: String, fragment: Fragment, suffix: String): String {
            // The fragment is rendered by its toString().
            return "$prefix$fragment$suffix"
        }

        @JvmStatic
        fun concatThree(first: String, second: String, third: String): String {
            return "$first$second$third"
        }

        @JvmStatic
        fun appendLongAndString(sb: StringBuilder, value: Long, suffix: String): String {
            // The caller's builder is changed, and the returned string includes whatever it
            // already held: with "id=", 5 and ";" the result is "id=5;".
            sb.append(value)
            sb.append(suffix)
            return sb.toString()
        }

        @JvmStatic
        fun appendTwo(sb: StringBuilder, first: String, second: String): String {
            sb.append(first)
            sb.append(second)
            return sb.toString()
        }

        @JvmStatic
        fun newStringBuilder(first: String, second: String, third: String): StringBuilder {
            return StringBuilder("$first$second$third")
        }

        @JvmStatic
        fun computeSerializedSize(value: Int, first: Int, second: Int, third: Int): Int {
            // computeUInt32SizeNoTag gives the varint length, 1 to 5 bytes, and treats negatives
            // as unsigned (5 bytes); value 300 with 4, 0 and 1 gives 2 + 4 + 0 + 1 = 7.
            return CodedOutputStream.computeUInt32SizeNoTag(value) + first + second + third
        }
    }
}
