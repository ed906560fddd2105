/*
 * Numbers the API error codes: each constant keeps an int code, value() returns it boxed and
 * toString gives it as decimal text. Codes are not unique, because StationForecastNotAvailable
 * reuses InvalidRefreshToken's 30, so code 30 alone cannot tell the two apart.
 */
package com.dordatix.api.error;

import com.dordatix.mapper.EnumValue;

/**
 * Api errors
 */
public enum ErrorCode implements EnumValue {
    /**
     * Negative codes cover OAuth failures, keeping them apart from the positive API codes that
     * start at 1.
     */
    OAuthOtherError(-2),
    OAuthInvalidGrant(-1),
    AccessTokenMissing(1),
    InvalidAccessToken(2),
    AccessTokenExpired(3),
    InconsistencyError(4),
    ApplicationDeactivated(5),
    InvalidEmail(6),
    NothingToModify(7),
    EmailAlreadyExists(8),
    DeviceNotFound(9),
    MissingArgs(10),
    InternalError(11),
    DeviceOrSecretNoMatch(12),
    OperationForbidden(13),
    ApplicationNameAlreadyExists(14),
    NoPlacesInDevice(15),
    MgtKeyMissing(16),
    BadMgtKey(17),
    DeviceIdAlreadyExists(18),
    IpNotFound(19),
    TooManyUserWithIp(20),
    InvalidArg(21),
    ApplicationNotFound(22),
    UserNotFound(23),
    InvalidTimezone(24),
    InvalidDate(25),
    MaxUsageReached(26),
    MeasureAlreadyExists(27),
    AlreadyDeviceOwner(28),
    InvalidIp(29),
    InvalidRefreshToken(30),
    NotFound(31),
    BadPassword(32),
    ForceAssociate(33),
    ModuleAlreadyPaired(34),
    UnableToExecute(35),
    ProhibittedString(36),
    CameraNoSpaceAvailable(37),
    PasswordComplexityTooLow(38),
    TooManyConnectionFailure(39),
    InvalidEncoding(40),
    DeviceUnreachable(41),
    RoomNotEmpty(42),
    RequiredTfa(43),
    SecurityKeyLastRetry(44),
    SecurityKeyErased(45),
    InvalidAccessTokenDevice(46),
    InvalidThirdPartyAccessToken(47),
    ThirdPartyAccessTokenExpired(48),
    TooManyRooms(49),
    NotSupported(50),
    Conflict(51),

    // aliases
    StationForecastNotAvailable(InvalidRefreshToken.code),

    /**
     * From here the codes leave the 1 to 51 sequence and take HTTP status numbers, ending with
     * 9999 for UnknownError.
     */
    ServiceUnavailable(503),
    TooManyRequests(429),
    HttpNotFound(404),
    UnknownError(9999);

    public final int code;

    ErrorCode(int code) {
        this.code = code;
    }

    /**
     * Gives the number rather than the constant name, e.g. InvalidEmail prints "6".
     */
    public final String toString() {
        return Integer.toString(code);
    }

    @Override
    public final Object value() {
        // Autoboxed to Integer, so InvalidRefreshToken and StationForecastNotAvailable both return
        // 30.
        return code;
    }
}
