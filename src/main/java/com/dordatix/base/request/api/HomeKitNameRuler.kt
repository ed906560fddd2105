package com.dordatix.base.request.api

import com.dordatix.base.model.home.Home
import java.util.regex.Pattern

/**
 * The naming rules homes, rooms and modules follow so that a home hub accepts them: at most
 * [MAX_NAME_LENGTH] characters of letters, digits, spaces and a few punctuation marks, starting
 * and ending with a letter or digit, and unique among the names beside it.
 */
object HomeKitNameRuler {

    const val MAX_NAME_LENGTH = 32

    /** Any character a name may not hold. */
    @JvmField
    val invalidCharactersPattern: Pattern = Pattern.compile("[^\\p{L}\\p{N} '.,\\-]")

    private val validEdgePattern: Pattern = Pattern.compile("[\\p{L}\\p{N}]")

    /** The result of a check; its ordinal is what the name fields switch on. */
    enum class ResultCode {
        SUCCESS,
        ALREADY_USED,
        EMPTY,
        INVALID_FIRST_CHAR,
        INVALID_LAST_CHAR,
        INVALID_CHAR,
        TOO_LONG,
        PROHIBITED,
    }

    @JvmStatic
    fun validate(parameters: HomeKitNameValidationParameters, name: String): ResultCode =
        validateName(parameters, name)

    /**
     * Checks name (trimmed) against the rules and against the names of its neighbours: the other
     * rooms or modules of the home, the other homes, or the generic names given.
     */
    fun validateName(parameters: HomeKitNameValidationParameters, name: String): ResultCode {
        val trimmed = name.trim()
        if (trimmed.isEmpty()) {
            return ResultCode.EMPTY
        }
        if (trimmed.length > MAX_NAME_LENGTH) {
            return ResultCode.TOO_LONG
        }
        if (!validEdgePattern.matcher(trimmed.substring(0, 1)).matches()) {
            return ResultCode.INVALID_FIRST_CHAR
        }
        if (!validEdgePattern.matcher(trimmed.substring(trimmed.length - 1)).matches()) {
            return ResultCode.INVALID_LAST_CHAR
        }
        if (invalidCharactersPattern.matcher(trimmed).find()) {
            return ResultCode.INVALID_CHAR
        }
        return when (parameters) {
            is HomeKitNameValidationParameters.RoomValidationParameters ->
                if (parameters.home.rooms().orEmpty().any { it.id() != parameters.roomId && sameName(it.name(), trimmed) })
                    ResultCode.ALREADY_USED else ResultCode.SUCCESS
            is HomeKitNameValidationParameters.ModuleValidationParameters ->
                if (parameters.home.modules().orEmpty().any { it.id() != parameters.moduleId && sameName(it.name(), trimmed) })
                    ResultCode.ALREADY_USED else ResultCode.SUCCESS
            is HomeKitNameValidationParameters.HomeValidationParameters ->
                if (parameters.homes.any { it.homeId() != parameters.homeId && sameName(it.name(), trimmed) })
                    ResultCode.ALREADY_USED else ResultCode.SUCCESS
            is HomeKitNameValidationParameters.UniqueAndGenericValidationParameters ->
                if (parameters.genericNames.any { sameName(it, trimmed) })
                    ResultCode.PROHIBITED else ResultCode.SUCCESS
        }
    }

    private fun sameName(other: String?, name: String): Boolean =
        other != null && other.trim().equals(name, ignoreCase = true)
}
