package com.dordatix.base.mapper;

import com.dordatix.base.model.user.User;
import com.dordatix.mapper.ObjectMapper;

/**
 * Reads the account's user: id, e-mail, language and region, units, linked users, consents,
 * keychain and identity keys. Fields absent from the JSON keep the builder's defaults.
 */
public class UserMapper extends ObjectMapper<User, User.Builder> {

    public UserMapper() {
        super(User.class);
        register(MapperKeys.ID, User.Builder::setId, User::getId);
        register(MapperKeys.EMAIL, User.Builder::setEmail, User::getEmail);
        register(MapperKeys.LOCALE, User.Builder::setLocale, User::getLocale);
        register(MapperKeys.LANGUAGE, User.Builder::setLanguage, User::getLanguage);
        register(MapperKeys.COUNTRY, User.Builder::setCountryCode, User::getCountryCode);
        register(MapperKeys.UNIT_SYSTEM, User.Builder::setUnit, User::getUnit);
        register(MapperKeys.UNIT_WIND, User.Builder::setWindUnit, User::getWindUnit);
        register(MapperKeys.UNIT_PRESSURE, User.Builder::setPressureUnit, User::getPressureUnit);
        register(MapperKeys.FEELS_LIKE_ALGORITHM, User.Builder::setFeelsLikeAlgorithm, User::getFeelsLikeAlgorithm);
        register(MapperKeys.LINKED_USERS, User.Builder::setLinkedUsers, User::getLinkedUsers);
        register(MapperKeys.PENDING_USER_CONSENT, User.Builder::setPendingUserConsent, User::getPendingUserConsent);
        register(MapperKeys.APP_TELEMETRY, User.Builder::setAcceptTelemetry, User::getAcceptTelemetry);
        register(MapperKeys.KEY, User.Builder::setEncryptedKeychainKey, User::getEncryptedKeychainKey);
        register(MapperKeys.KEYCHAIN, User.Builder::setEncryptedKeychain, User::getEncryptedKeychain);
        register(MapperKeys.IDENTITY_KEYS, User.Builder::setIdentityKeysList, User::getIdentityKeysList);
    }

    @Override
    public User.Builder onBeginParse() {
        return User.builder();
    }

    @Override
    public User onEndParse(User.Builder builder) {
        return builder.build();
    }
}
