/*
 * Lists numeric error codes for OAuth, API and HTTP failures. Jackson reads them through
 * ErrorCodeDeserializer, while the mapper annotations use fromValue and value to convert the int
 * form. fromValue scans the constants in declaration order and returns the first match, or
 * UnknownError when nothing matches. toString prints the number, not the name.
 */
package com.dordatix.base.request.error;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.dordatix.utils.mapper.MapperCreator;
import com.dordatix.utils.mapper.MapperValue;

@JsonDeserialize(using=ErrorCodeDeserializer.class)
public enum ErrorCode
{
    // Oauth2 errors
    OAuthOtherError(-2),
    OAuthInvalidGrant(-1),

    // API Errors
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

    /**
     * This constant shares 31 with NotFound. fromValue(31) reaches NotFound first and returns it,
     * so this constant only appears where code references it directly.
     */
    StationForecastNotAvailable(31),

    /**
     * handleError sets these codes from the HTTP status, not from the body. For example, any 5xx
     * becomes ServiceUnavailable.
     */
    HttpNotFound                   (404),
    ServiceUnavailable             (503),
    TooManyRequests                (429),

    UnknownError(9999);

    private int value;

    ErrorCode(int value)
    {
        this.value = value;
    }

    @MapperCreator
    public static ErrorCode fromValue(int value)
    {
        for (ErrorCode code: ErrorCode.values())
        {
            if (code.value == value)
            {
                return code;
            }
        }

        // For example, fromValue(0) and fromValue(41) both return UnknownError.
        return UnknownError;
    }

    @MapperValue
    public int value()
    {
        return this.value;
    }

    @Override
    public String toString()
    {
        // For example, AccessTokenExpired prints as "3".
        return Integer.toString(value);
    }
}
