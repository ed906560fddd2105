/*
 * Parses the user object into User. mail and pending_user_consent are read directly, while the
 * administrative object goes through a nested AdministrativeMapper whose keys are all registered
 * before it is attached. The four unit and algorithm settings use EnumMapper with an Unknown
 * fallback entry. lang and reg_locale use explicit StockerSetter and StockerGetter lambdas that
 * cast to Administrative.Builder when writing and to Administrative when reading.
 */
package com.dordatix.android.kit.zallevex.api.mapper

import app.bridge.ZalleVexFieldMapper
import app.mapper.FieldMapper
import com.dordatix.android.kit.zallevex.models.user.Administrative
import com.dordatix.android.kit.zallevex.models.user.User
import com.dordatix.base.model.user.FeelsLikeAlgorithm
import com.dordatix.base.model.user.PressureUnit
import com.dordatix.base.model.user.Unit
import com.dordatix.base.model.user.WindUnit
import com.dordatix.mapper.BooleanMapper
import com.dordatix.mapper.EnumMapper
import com.dordatix.mapper.ObjectMapper
import com.dordatix.mapper.StockerGetter
import com.dordatix.mapper.StockerSetter
import com.dordatix.mapper.StringMapper

internal class UserMapper : ObjectMapper<Any, Any>(User::class.java as Class<Any>?) {

    init {
        register("mail", StringMapper.instance, FieldMapper(17), FieldMapper(18))

        // The nested mapper is given Administrative's class and fills an Administrative.Builder
        // from the administrative object.
        val administrativeMapper = AdministrativeMapper(Administrative::class.java)
        administrativeMapper.register(
            "unit",
            EnumMapper(Unit.entries.toTypedArray(), Unit.Unknown),
            ZalleVexFieldMapper(3), ZalleVexFieldMapper(4)
        )
        administrativeMapper.register(
            "windunit",
            EnumMapper(WindUnit.entries.toTypedArray(), WindUnit.Unknown),
            ZalleVexFieldMapper(5), ZalleVexFieldMapper(6)
        )
        administrativeMapper.register(
            "pressureunit",
            EnumMapper(PressureUnit.entries.toTypedArray(), PressureUnit.Unknown),
            ZalleVexFieldMapper(7), ZalleVexFieldMapper(8)
        )
        administrativeMapper.register(
            "feel_like_algo",
            EnumMapper(FeelsLikeAlgorithm.entries.toTypedArray(), FeelsLikeAlgorithm.Unknown),
            ZalleVexFieldMapper(9), ZalleVexFieldMapper(10)
        )
        // The language and the regional locale (language_COUNTRY) the account holds; absent, they stay null.
        administrativeMapper.register(
            "lang",
            StringMapper.instance,
            StockerSetter<Any, String?> { builder, lang -> (builder as Administrative.Builder).setLang(lang) },
            StockerGetter<Any, String?> { (it as Administrative).lang }
        )
        // Same setter and getter pairing as lang; the cast to Administrative.Builder holds because
        // the builder comes from AdministrativeMapper.onBeginParse.
        administrativeMapper.register(
            "reg_locale",
            StringMapper.instance,
            StockerSetter<Any, String?> { builder, regLocale -> (builder as Administrative.Builder).setRegLocale(regLocale) },
            StockerGetter<Any, String?> { (it as Administrative).regLocale }
        )
        // Attaches the filled nested mapper, so the administrative object parses as an
        // Administrative inside User.
        register(
            "administrative",
            administrativeMapper,
            FieldMapper(19), FieldMapper(20)
        )
        // pending_user_consent is read as a Boolean through the shared BooleanMapper instance.
        register(
            "pending_user_consent",
            BooleanMapper.instance,
            FieldMapper(21), FieldMapper(22)
        )
    }

    /**
     * Parsing starts from User.builder(); onEndParse casts that builder back and builds the User.
     */
    public override fun onBeginParse() = User.builder()

    override fun onEndParse(user: Any): User = (user as User.Builder).build()
}
