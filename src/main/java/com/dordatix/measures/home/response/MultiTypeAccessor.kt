/*
 * Implements several unrelated single-method interfaces in one class. Only get and set depend on
 * the type given to the constructor. get reads a field from a ModuleMeasure, RoomMeasure or
 * MeasureItem. set writes into builders of those and of SetUserData and SetUserDataRequest. The
 * other overrides ignore type. The companion object holds small string-building and hash helpers.
 */
package com.dordatix.measures.home.response

import androidx.camera.core.impl.CameraDeviceSurfaceManager
import androidx.camera.core.impl.CameraFactory
import androidx.camera.core.impl.UseCaseConfigFactory
import androidx.compose.animation.core.Easing

import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.ClampedCornerSize
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.ShapeAppearanceModel
import com.dordatix.android.pulling.DelayPolicy
import com.dordatix.android.pulling.PullingState
import com.dordatix.base.model.user.EncryptedKeychain
import com.dordatix.base.model.user.EncryptedKeychainKey
import com.dordatix.base.model.user.IdentityKeys
import com.dordatix.basekeystore.keychain.models.SetUserData
import com.dordatix.basekeystore.keychain.models.SetUserDataRequest
import com.dordatix.mapper.StockerGetter
import com.dordatix.mapper.StockerSetter
import com.dordatix.measures.Measure
import com.dordatix.measures.api.impl.MeasureItem
import com.google.common.collect.ImmutableList

/**
 * Getter and setter for several builder and model fields; [type] selects the field.
 */
class MultiTypeAccessor(val type: Int) : StockerGetter<Any?, Any?>, StockerSetter<Any?, Any?>, CameraFactory.Provider,
    CameraDeviceSurfaceManager.Provider, UseCaseConfigFactory.Provider,
    ShapeAppearanceModel.CornerSizeUnaryOperator, DelayPolicy.Delay, Easing {

    /**
     * Returns its input unchanged, so the easing curve is linear: 0.25 gives 0.25.
     */
    override fun transform(fraction: Float): Float {
        return fraction
    }

    /**
     * Absolute sizes are wrapped in ClampedCornerSize. Every other CornerSize kind is returned
     * unchanged.
     */
    override fun apply(cornerSize: CornerSize): CornerSize {
        if (cornerSize is AbsoluteCornerSize) {
            return ClampedCornerSize(cornerSize.cornerSize)
        }
        return cornerSize
    }

    /**
     * Gives the same delay of 5000 for every PullingState and does not look at its contents.
     */
    override fun computeDelay(it: PullingState): Int = 5000

    /**
     * Even codes from 0 to 8 pick a field. Every other code, including odd ones, reads
     * MeasureItem.beginTime. A receiver of the wrong class for its code throws ClassCastException.
     */
    override fun get(messageLite: Any?): Any? {
        return when (type) {
            0 -> (messageLite as ModuleMeasure).bridgeId()
            2 -> (messageLite as ModuleMeasure).measures()
            4 -> (messageLite as RoomMeasure).id()
            6 -> (messageLite as RoomMeasure).bridgeId()
            8 -> (messageLite as RoomMeasure).measures()
            else -> (messageLite as MeasureItem).beginTime()
        }
    }

    /**
     * Write codes differ from read codes. For example, RoomMeasure id is read with 4 but written
     * with 3. Any code that is not listed, including 4, writes MeasureItem.Builder.beginTime.
     */
    override fun set(messageLite: Any?, newValue: Any?) {
        when (type) {
            // The generic list cast is unchecked, so element types are only checked when the
            // elements are used.
            1 -> (messageLite as ModuleMeasure.Builder).measures(newValue as ImmutableList<Measure>?)
            3 -> (messageLite as RoomMeasure.Builder).id(newValue as String?)
            5 -> (messageLite as RoomMeasure.Builder).bridgeId(newValue as String?)
            7 -> (messageLite as RoomMeasure.Builder).measures(newValue as ImmutableList<Measure>?)
            // Codes 14 to 19 assign builder properties directly instead of calling builder
            // methods.
            14 -> (messageLite as SetUserData.Builder).keychainKey = newValue as EncryptedKeychainKey?
            15 -> (messageLite as SetUserData.Builder).keychain = newValue as EncryptedKeychain?
            16 -> (messageLite as SetUserData.Builder).identityKeys = newValue as ImmutableList<IdentityKeys>?
            17 -> (messageLite as SetUserDataRequest.Builder).userData = newValue as String?
            18 -> (messageLite as SetUserDataRequest.Builder).signature = newValue as String?
            19 -> (messageLite as SetUserDataRequest.Builder).userId = newValue as String?
            else -> (messageLite as MeasureItem.Builder).beginTime(newValue as Long?)
        }
    }

    companion object {
        /**
         * Works out (hashAcc + hash of the float) * combiner. For example, hashAcc 1, toCombine 0f
         * (hash 0) and combiner 31 give 31.
         */
        @JvmStatic
        fun combineHash(
            toCombine: Float,
            hashAcc: Int,
            combiner: Int,
        ): Int = (hashAcc + toCombine.hashCode()) * combiner

        @JvmStatic
        fun concat(
            str: String,
            other: String,
        ) = str + other

        /**
         * Mutates acc, then returns its whole content. For example, acc "a", 1.5 and ',' give
         * "a1.5,".
         */
        @JvmStatic
        fun appendString(
            acc: StringBuilder,
            from: Float,
            separator: Char,
        ) = acc.append(from).append(separator).toString()

        @JvmStatic
        fun newStringBuilder(
            initialString: String,
        ) = StringBuilder().append(initialString)

        /**
         * Builds prefix, number and postfix in order. For example, "id=", 3 and ";" give "id=3;".
         */
        @JvmStatic
        fun newStringBuilder(
            prefix: String,
            value: Int,
            postfix: String,
        ) = StringBuilder(prefix).append(value).append(postfix)

        @JvmStatic
        fun newStringBuilder(
            str: String,
            prop: String,
        ) = StringBuilder().append(str).append(prop)

        @JvmStatic
        fun append(
            builder: StringBuilder,
            str: String,
            prop: String,
            str2: String,
            prop2: String,
        ) {
            // Appends the four strings to the builder in place and returns nothing.
            builder.append(str).append(prop).append(str2).append(prop2)
        }
    }
}
