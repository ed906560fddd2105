/*
 * Serves as one object for several callback interfaces, with the constructor's kind number
 * choosing what each callback does. get and set read and write single fields of room, user and
 * status-error objects; invoke applies one of two piecewise curves; resolveModule picks a
 * BaseUpdater merge; reduce groups modules by home id. reduce and onError ignore kind. The
 * companion holds static string, URI and builder helpers that share no state with instances.
 */
package mapper.adapters

import android.net.Uri
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.graphics.colorspace.DoubleFunction
import androidx.compose.ui.input.key.Key
import com.dordatix.base.model.home.Home
import com.dordatix.base.model.module.Module
import com.dordatix.base.model.response.CreateRoomResult
import com.dordatix.base.model.response.user.GetUserResponse
import com.dordatix.base.model.syncerror.StatusError
import com.dordatix.base.model.syncerror.SyncErrorCode
import com.dordatix.base.model.updater.BaseUpdater
import com.dordatix.base.model.updater.MultiModuleBaseUpdater
import com.dordatix.logger.Logger
import com.dordatix.mapper.StockerGetter
import com.dordatix.mapper.StockerSetter
import com.dordatix.peltavan.actions.ActionError
import com.dordatix.peltavan.notifiers.Notifier
import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableMap
import kotlin.jvm.internal.ReflectionFactory

/**
 * Implements several mapper, updater and notifier callbacks at once; [kind] selects the behaviour.
 */
class MultiRoleAdapter(val kind: Int) : StockerSetter<Any, Any>, StockerGetter<Any, Any>, ActionError,
    DoubleFunction, MultiModuleBaseUpdater.UpdateModuleCallback, Notifier.Reducer<Any, Any> {

  companion object {
    /**
     * The char goes last, so ("a", "b", '/') gives "ab/".
     */
    @JvmStatic
    fun concatWithChar(charValue: Char, value1: String, value2: String): String = value1 + value2 + charValue

    /**
     * Adds path as one more encoded segment of the URI and returns the whole URI as text.
     */
    @JvmStatic
    fun appendPath(uri: Uri, path: String): String = uri.buildUpon().appendPath(path).build().toString()

    @JvmStatic
    fun concat(value1: String, value2: String): String = value1 + value2

    /**
     * Concatenates [s1], [s2], [s3], [s4], and [s5] from left to right.
     */
    @JvmStatic
    fun concatStrings(
      s1: String,
      s2: String,
      s3: String,
      s4: String,
      s5: String,
    ): String = s1 + s2 + s3 + s4 + s5

    /**
     * Returns the builder's full contents, including whatever it held before the class was
     * appended.
     */
    @JvmStatic
    fun appendKotlinClass(factory: ReflectionFactory, type: Class<*>, builder: StringBuilder): String {
      builder.append(factory.getOrCreateKotlinClass(type))
      return builder.toString()
    }

    /**
     * Unlike concatStrings, this returns the mutable builder so callers can keep appending.
     */
    @JvmStatic
    fun newStringBuilder(
      s1: String,
      s2: String,
      s3: String,
      s4: String,
      s5: String,
    ): StringBuilder = StringBuilder(s1).append(s2).append(s3).append(s4).append(s5)

    @JvmStatic
    fun createKeys(keyCode1: Int, keyCode2: Int, keyCode3: Int, keyCode4: Int, keyCode5: Int) {
      Key(keyCode1)
      Key(keyCode2)
      Key(keyCode3)
      Key(keyCode4)
      Key(keyCode5)
    }
  }

  /**
   * Kinds other than 8 and 9 return x unchanged.
   */
  override fun invoke(x: Double): Double {
    return when (kind) {
      // Curve applied to the magnitude, with the sign restored by copySign so negative inputs
      // mirror positive ones; below the threshold it is linear, e.g. 0.001 gives 0.001 / 0.0774 ≈
      // 0.0129.
      8 -> {
        ColorSpaces
        val absolute = if (x < 0.0) -x else x
        Math.copySign(
          if (absolute >= 0.0031308049535603718)
            (Math.pow(absolute, 0.4166666666666667) - 0.05213270142180095) / 0.9478672985781991
          else absolute / 0.07739938080495357,
          x
        )
      }
      // Inverse-shaped curve of kind 8: above 0.04045 a 2.4 power, below it linear; e.g. -0.5
      // gives -(0.526^2.4) ≈ -0.214.
      9 -> {
        ColorSpaces
        val absolute = if (x < 0.0) -x else x
        Math.copySign(
          if (absolute >= 0.04045) Math.pow(0.9478672985781991 * absolute + 0.05213270142180095, 2.4)
          else 0.07739938080495357 * absolute,
          x
        )
      }
      else -> x
    }
  }

  /**
   * Maps each home's id to its modules, skipping homes without modules.
   */
  override fun reduce(homes: Any): Any {
    // Guava's build throws if two homes share an id, so ids in the input must be unique.
    val builder = ImmutableMap.builder<Any, ImmutableList<Module>>()
    // The input must be an ImmutableList of Home, or the casts throw; map order follows list
    // order.
    for (element in homes as ImmutableList<*>) {
      val home = element as Home
      val modules = home.modules()
      if (modules != null) {
        builder.put(home.id(), modules)
      }
    }
    return builder.build()
  }

  /**
   * Each kind writes one field; any kind not listed falls through to the code setter, so the
   * target must then be a StatusError.Builder.
   */
  override fun set(target: Any, value: Any) {
    when (kind) {
      // Setter kinds pair with getter kinds one higher: 0/1, 4/5, 6/7, 11/12, 13/14, 15/16.
      0 -> (target as CreateRoomResult).roomId = value as String
      4 -> (target as GetUserResponse.Builder).userId(value as String)
      6 -> (target as GetUserResponse.Builder).mail(value as String)
      11 -> (target as StatusError.Builder).message(value as String)
      13 -> (target as StatusError.Builder).command(value as String)
      15 -> (target as StatusError.Builder).detail(value as String)
      else -> (target as StatusError.Builder).code(value as SyncErrorCode)
    }
  }

  /**
   * Merges [updateModule] into [baseModule] with the updater picked by [kind].
   */
  override fun resolveModule(baseModule: Module, updateModule: Module): Module {
    // Kind 22 attaches errors, kind 23 merges while keeping errors, and any other kind does a
    // plain merge, each passing null for the extra arguments.
    return when (kind) {
      22 -> BaseUpdater.attachErrors(baseModule, updateModule, null, null)
      23 -> BaseUpdater.mergeModuleWithErrors(baseModule, updateModule, null)
      else -> BaseUpdater.mergeModule(baseModule, updateModule)
    }
  }

  override fun get(target: Any): Any? {
    // As in set, an unlisted kind falls through to reading the error code from a StatusError.
    return when (kind) {
      1 -> (target as CreateRoomResult).roomId
      5 -> (target as GetUserResponse).userId()
      7 -> (target as GetUserResponse).mail()
      12 -> (target as StatusError).message()
      14 -> (target as StatusError).command()
      16 -> (target as StatusError).detail()
      else -> (target as StatusError).code()
    }
  }

  /**
   * Logs the error and returns false for every kind; target and isRetry are not read.
   */
  override fun onError(target: Any?, error: Error?, isRetry: Boolean): Boolean {
    Logger.log("getHomeStatus or getHomeConfig failed " + error)
    return false
  }
}
