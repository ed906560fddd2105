/*
 * Sync error kinds, each tied to a distinct integer from 1 to 32 that value() exposes for mapping.
 * StatusError writes that integer into a Parcel and reads it back by scanning values() for a
 * match. UNKNOWN(1) is both the fallback for unmatched integers and the value written for a null
 * code.
 */
package com.dordatix.base.model.syncerror;

import com.dordatix.mapper.EnumValue;

public enum SyncErrorCode implements EnumValue {
    UNKNOWN(1),
    INTERNAL_ERROR(2),
    PARSER_ERROR(3),
    COMMAND_UNKNOWN_NODE(4),
    COMMAND_INVALID_PARAMS(5),
    DEVICE_UNREACHABLE(6),
    COMMAND_ERROR(7),
    BATTERY_LEVEL(8),
    SIGNATURE_ERROR(9),
    MOVEMENT_BLOCKED(10),
    WRONG_SECURITY_KEY(11),
    LIMITATION_BY_RAIN(12),
    MANUALLY_OPERATED(13),
    BUSY(14),
    UNSUPPORTED_MODULE(15),
    MODULE_LIMIT_REACHED(16),
    GATEWAY_LIMIT_REACHED(17),
    OPERATION_NOT_ALLOWED(18),
    MODULE_UNREACHABLE(19),
    SECURITY_KEY_LAST_RETRY(20),
    SECURITY_KEY_ERASED(21),
    UNHANDLED_IO_HC_ERROR(22),
    NOTHING_TO_MODIFY(23),
    WRONG_PINCODE(24),
    INVALID_THIRD_PARTY_ACCESS_TOKEN(25),
    THIRD_PARTY_MODULE_NOT_FOUND(26),
    TEMPORARILY_BANNED(27),
    COMMAND_OUTDATED(28),
    NETWORK_LOCKED(29),
    OPERATION_NOT_PERMITTED(30),
    DECIPHER_ERROR(31),
    DEVICE_SHEDDED(32);

    public final Integer code;

    /**
     * Codes must stay unique, since the reverse lookup stops at the first constant whose code
     * matches.
     */
    SyncErrorCode(Integer code) {
        this.code = code;
    }

    @Override
    public final Object value() {
        return code;
    }
}
