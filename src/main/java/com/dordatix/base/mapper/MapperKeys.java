/*
 * Declares the shared catalogue of MapperKey constants, each pairing a field name with the mapper
 * that converts that field's value, along with the object mappers for nested records: linked
 * users, keychain keys, keychains, capabilities, attachments, smart zones and favourite colours.
 * Simple keys are built inline. Keys whose mapper needs registered fields are declared final
 * without a value and assigned in the static block just below them. Java runs static initialisers
 * in textual order, so a block or list that reads another constant must stay below that constant's
 * declaration.
 */
package com.dordatix.base.mapper;

import com.dordatix.base.mapper.camera.SmartZoneConfigMapper;
import com.dordatix.base.mapper.camera.SmartZonesConfigMapper;
import com.dordatix.base.mapper.specification.SpecificationsMapper;
import com.dordatix.base.model.attachment.Attachment;
import com.dordatix.base.model.attachment.LinkedAttachment;
import com.dordatix.base.model.camera.HomeKitMonitoringStatus;
import com.dordatix.base.model.camera.MonitoringStatus;
import com.dordatix.base.model.camera.SdCardStatus;
import com.dordatix.base.model.camera.SmartZoneConfig;
import com.dordatix.base.model.camera.SmartZonesConfig;
import com.dordatix.base.model.capability.Capability;
import com.dordatix.base.model.common.AlimStatus;
import com.dordatix.base.model.common.ConnectionType;
import com.dordatix.base.model.common.WifiState;
import com.dordatix.base.model.detector.BatteryAlarmState;
import com.dordatix.base.model.detector.BatteryState;
import com.dordatix.base.model.detector.SoundTestReminder;
import com.dordatix.base.model.detector.SoundTestStatus;
import com.dordatix.base.model.detector.WifiStatus;
import com.dordatix.base.model.energy.ConsumptionType;
import com.dordatix.base.model.energy.MeasuredElecType;
import com.dordatix.base.model.energy.MeasuresScope;
import com.dordatix.base.model.home.AutoTempMode;
import com.dordatix.base.model.home.ControlMode;
import com.dordatix.base.model.home.CoolingMode;
import com.dordatix.base.model.home.ThermMode;
import com.dordatix.base.model.light.ColorMode;
import com.dordatix.base.model.light.FavoriteColor;
import com.dordatix.base.model.light.FavoriteColorId;
import com.dordatix.base.model.module.GroupId;
import com.dordatix.base.model.module.ModuleApplianceType;
import com.dordatix.base.model.module.ModulePackaging;
import com.dordatix.base.model.module.ModuleSourceType;
import com.dordatix.base.model.module.ModuleSubType;
import com.dordatix.base.model.module.ModuleType;
import com.dordatix.base.model.room.RoomType;
import com.dordatix.base.model.thermo.TemperatureControlModeChange;
import com.dordatix.base.model.thermo.ThermoScheduleType;
import com.dordatix.base.model.user.EncryptedKeychain;
import com.dordatix.base.model.user.EncryptedKeychainKey;
import com.dordatix.base.model.user.FeelsLikeAlgorithm;
import com.dordatix.base.model.user.IdentityKeys;
import com.dordatix.base.model.user.LinkedUser;
import com.dordatix.base.model.user.PressureUnit;
import com.dordatix.base.model.user.Unit;
import com.dordatix.base.model.user.WindUnit;
import com.dordatix.mapper.ArrayMapper;
import com.dordatix.mapper.BooleanMapper;
import com.dordatix.mapper.DoubleMapper;
import com.dordatix.mapper.EnumMapper;
import com.dordatix.mapper.IntegerMapper;
import com.dordatix.mapper.LongMapper;
import com.dordatix.mapper.MapperKey;
import com.dordatix.mapper.ObjectMapper;
import com.dordatix.mapper.StringMapper;
import com.google.common.collect.ImmutableList;


/**
 * Holds only static constants and has no instance members; being final, it cannot be subclassed.
 */
public final class MapperKeys {
    public static final MapperKey<Boolean> IDENTIFY = new MapperKey<>("identify", BooleanMapper.INSTANCE);
    public static final MapperKey<Long> IDENTIFY_START = new MapperKey<>("identify_start", LongMapper.INSTANCE);
    /**
     * The field name "id" is also used by IDENTITY_ID and FAVORITE_COLOR_ID, and "type" by both
     * MODULE_TYPE and ROOM_TYPE, so a key is identified by its constant and mapper, not by its
     * string alone.
     */
    public static final MapperKey<String> ID = new MapperKey<>("id", StringMapper.INSTANCE);
    public static final MapperKey<String> NAME = new MapperKey<>("name", StringMapper.INSTANCE);
    public static final MapperKey<String> ROOM_ID = new MapperKey<>("room_id", StringMapper.INSTANCE);
    public static final MapperKey<String> BRIDGE = new MapperKey<>("bridge", StringMapper.INSTANCE);
    public static final MapperKey<Long> SETUP_DATE = new MapperKey<>("setup_date", LongMapper.INSTANCE);
    public static final MapperKey<String> MESSAGE = new MapperKey<>("message", StringMapper.INSTANCE);
    public static final MapperKey<String> LOCALE = new MapperKey<>("locale", StringMapper.INSTANCE);
    public static final MapperKey<String> EMAIL = new MapperKey<>("email", StringMapper.INSTANCE);
    public static final MapperKey<String> LANGUAGE = new MapperKey<>("language", StringMapper.INSTANCE);
    public static final MapperKey<String> COMMAND = new MapperKey<>("command", StringMapper.INSTANCE);
    /**
     * ArrayMapper wraps an element mapper, so this field holds a list whose elements are each
     * converted by StringMapper and whose value is typed as ImmutableList<String>.
     */
    public static final MapperKey<ImmutableList<String>> MODULES_BRIDGED = new MapperKey<>("modules_bridged", new ArrayMapper(StringMapper.INSTANCE));
    public static final MapperKey<ImmutableList<String>> MODULES = new MapperKey<>("modules", new ArrayMapper(StringMapper.INSTANCE));
    /**
     * Each enum key gives EnumMapper the enum's full set of constants plus one chosen constant,
     * here ModuleType.Unknown; the spelling of that constant varies between enums (Unknown,
     * UNKNOWN), so copy it from the enum itself when adding a key.
     */
    public static final MapperKey<ModuleType> MODULE_TYPE = new MapperKey<>("type", new EnumMapper(ModuleType.values(), ModuleType.Unknown));
    public static final MapperKey<ModuleSubType> MODULE_SUBTYPE = new MapperKey<>("subtype", new EnumMapper(ModuleSubType.values(), ModuleSubType.UNKNOWN));
    public static final MapperKey<ModuleApplianceType> APPLIANCE_TYPE = new MapperKey<>("appliance_type", new EnumMapper(ModuleApplianceType.values(), ModuleApplianceType.UNKNOWN));
    public static final MapperKey<ModulePackaging> PACKAGING = new MapperKey<>("packaging", new EnumMapper(ModulePackaging.values(), ModulePackaging.UNKNOWN));
    public static final MapperKey<ModuleSourceType> SOURCE_TYPE = new MapperKey<>("source_type", new EnumMapper(ModuleSourceType.values(), ModuleSourceType.UNKNOWN));
    /**
     * This key has the same "type" string as MODULE_TYPE but maps to RoomType; RoomMapper
     * registers this key, and ModuleMapper registers MODULE_TYPE.
     */
    public static final MapperKey<RoomType> ROOM_TYPE = new MapperKey<>("type", new EnumMapper(RoomType.values(), RoomType.Unknown));
    /**
     * The field string is "feel_like_algorithm", which differs from the constant's name; the
     * string is what gets matched, so renaming the constant does not change the field.
     */
    public static final MapperKey<FeelsLikeAlgorithm> FEELS_LIKE_ALGORITHM = new MapperKey<>("feel_like_algorithm", new EnumMapper(FeelsLikeAlgorithm.values(), FeelsLikeAlgorithm.Unknown));
    public static final MapperKey<PressureUnit> UNIT_PRESSURE = new MapperKey<>("unit_pressure", new EnumMapper(PressureUnit.values(), PressureUnit.Unknown));
    public static final MapperKey<Unit> UNIT_SYSTEM = new MapperKey<>("unit_system", new EnumMapper(Unit.values(), Unit.Unknown));
    public static final MapperKey<WindUnit> UNIT_WIND = new MapperKey<>("unit_wind", new EnumMapper(WindUnit.values(), WindUnit.Unknown));
    /**
     * A blank static final must be assigned exactly once before class initialisation ends; the
     * static block below does that.
     */
    public static final MapperKey<ImmutableList<LinkedUser>> LINKED_USERS;

    static {
        // Each register call gives a field name, a value mapper, a setter that casts its target to
        // LinkedUser.Builder, and a getter that casts its source to the built LinkedUser, so
        // reading fills a builder and writing reads a finished object.
        ObjectMapper linkedUserMapper = new LinkedUserMapper(LinkedUser.class);
        linkedUserMapper.register("id", StringMapper.INSTANCE, (target, value) -> ((LinkedUser.Builder) target).setId((String) value), source -> ((LinkedUser) source).getId());
        linkedUserMapper.register("type", StringMapper.INSTANCE, (target, value) -> ((LinkedUser.Builder) target).setName((String) value), source -> ((LinkedUser) source).getName());
        linkedUserMapper.register("email", StringMapper.INSTANCE, (target, value) -> ((LinkedUser.Builder) target).setEmail((String) value), source -> ((LinkedUser) source).getEmail());
        // The object mapper is wrapped in ArrayMapper, so "linked_users" is a list and each
        // element goes through the three fields registered above.
        LINKED_USERS = new MapperKey<>("linked_users", new ArrayMapper(linkedUserMapper));
    }

    public static final MapperKey<Boolean> PENDING_USER_CONSENT = new MapperKey<>("pending_user_consent", BooleanMapper.INSTANCE);
    public static final MapperKey<Boolean> APP_TELEMETRY = new MapperKey<>("app_telemetry", BooleanMapper.INSTANCE);
    /**
     * Assigned in the following static block, like LINKED_USERS.
     */
    public static final MapperKey<EncryptedKeychainKey> KEY;

    static {
        ObjectMapper keychainKeyMapper = new EncryptedKeychainKeyMapper(EncryptedKeychainKey.class);
        // "version" is an Integer, while "nonce" and "blob" are strings; "blob" is stored through
        // the builder's setValue and read back through getValue, not through a field named blob.
        keychainKeyMapper.register("version", IntegerMapper.INSTANCE, (target, value) -> ((EncryptedKeychainKey.Builder) target).setVersion((Integer) value), source -> ((EncryptedKeychainKey) source).getVersion());
        keychainKeyMapper.register("nonce", StringMapper.INSTANCE, (target, value) -> ((EncryptedKeychainKey.Builder) target).setNonce((String) value), source -> ((EncryptedKeychainKey) source).getNonce());
        keychainKeyMapper.register("blob", StringMapper.INSTANCE, (target, value) -> ((EncryptedKeychainKey.Builder) target).setValue((String) value), source -> ((EncryptedKeychainKey) source).getValue());
        KEY = new MapperKey<>("key", keychainKeyMapper);
    }

    public static final MapperKey<EncryptedKeychain> KEYCHAIN;

    static {
        // Uses the same three field names as KEY but has its own mapper class, because its setters
        // and getters cast to EncryptedKeychain types, and a cast to the wrong builder type would
        // fail at run time.
        ObjectMapper keychainMapper = new EncryptedKeychainMapper(EncryptedKeychain.class);
        keychainMapper.register("version", IntegerMapper.INSTANCE, (target, value) -> ((EncryptedKeychain.Builder) target).setVersion((Integer) value), source -> ((EncryptedKeychain) source).getVersion());
        keychainMapper.register("nonce", StringMapper.INSTANCE, (target, value) -> ((EncryptedKeychain.Builder) target).setNonce((String) value), source -> ((EncryptedKeychain) source).getNonce());
        keychainMapper.register("blob", StringMapper.INSTANCE, (target, value) -> ((EncryptedKeychain.Builder) target).setValue((String) value), source -> ((EncryptedKeychain) source).getValue());
        KEYCHAIN = new MapperKey<>("keychain", keychainMapper);
    }

    public static final MapperKey<Integer> USERS = new MapperKey<>("users", IntegerMapper.INSTANCE);
    public static final MapperKey<ImmutableList<IdentityKeys>> IDENTITY_KEYS = new MapperKey<>("identity_keys", null);
    public static final MapperKey<String> IDENTITY_ID = new MapperKey<>("id", StringMapper.INSTANCE);
    public static final MapperKey<String> PUBLIC_KEY = new MapperKey<>("public_key", StringMapper.INSTANCE);
    public static final MapperKey<String> SIGNATURE = new MapperKey<>("signature", StringMapper.INSTANCE);
    public static final MapperKey<GroupId> GROUP_ID = new MapperKey<>("group_id", new GroupIdMapper());
    /**
     * A list of strings; it is one of the SYNC_KEYS, so in a module it ends up in the module's
     * data, not in a builder field.
     */
    public static final MapperKey<ImmutableList<String>> RESETS = new MapperKey<>("resets", new ArrayMapper(StringMapper.INSTANCE));
    public static final MapperKey<String> RESET = new MapperKey<>("reset", StringMapper.INSTANCE);
    /**
     * Also one of the SYNC_KEYS, together with IDENTIFY, IDENTIFY_START, RESETS, REFRESH_STATUS,
     * SEQUENCE_ID and LAST_CONFIGS_UPDATE.
     */
    public static final MapperKey<Boolean> REACHABLE = new MapperKey<>("reachable", BooleanMapper.INSTANCE);
    public static final MapperKey<Boolean> REFRESH_STATUS = new MapperKey<>("refresh_status", BooleanMapper.INSTANCE);
    /**
     * The state of a module being removed from its home.
     */
    public static final MapperKey<String> REMOVAL_STATE = new MapperKey<>("removal_state", StringMapper.INSTANCE);
    public static final MapperKey<Integer> SEQUENCE_ID = new MapperKey<>("sequence_id", IntegerMapper.INSTANCE);
    public static final MapperKey<String> COUNTRY = new MapperKey<>("country", StringMapper.INSTANCE);
    public static final MapperKey<String> CURRENCY_CODE = new MapperKey<>("currency_code", StringMapper.INSTANCE);
    public static final MapperKey<Integer> ALTITUDE = new MapperKey<>("altitude", IntegerMapper.INSTANCE);
    /**
     * Each element goes through DoubleMapper; this key does not fix how many elements the list
     * holds.
     */
    public static final MapperKey<ImmutableList<Double>> COORDINATES = new MapperKey<>("coordinates", new ArrayMapper(DoubleMapper.INSTANCE));
    public static final MapperKey<String> TIMEZONE = new MapperKey<>("timezone", StringMapper.INSTANCE);
    public static final MapperKey<ImmutableList<Capability>> CAPABILITIES;

    static {
        // Mappers built here without being kept in a key
        new EnumMapper(BatteryState.values(), BatteryState.UNKNOWN);
        // Capability uses accessor-style getters such as name() and enabled(); the incoming field
        // "available" is stored through setEnabled.
        ObjectMapper capabilityMapper = new CapabilityMapper(Capability.class);
        capabilityMapper.register("name", StringMapper.INSTANCE, (target, value) -> ((Capability.Builder) target).setName((String) value), source -> ((Capability) source).name());
        capabilityMapper.register("available", BooleanMapper.INSTANCE, (target, value) -> ((Capability.Builder) target).setEnabled((Boolean) value), source -> ((Capability) source).enabled());
        // The capabilities field is a list, and each element is parsed by capabilityMapper.
        CAPABILITIES = new MapperKey<>("capabilities", new ArrayMapper(capabilityMapper));
    }

    public static final MapperKey<ImmutableList<Attachment>> ATTACHMENTS;

    static {
        // The "setup_date" field is read as a Long and stored as the attachment's timestamp, not
        // under a field called setup date.
        ObjectMapper attachmentMapper = new AttachmentMapper(Attachment.class);
        attachmentMapper.register("id", StringMapper.INSTANCE, (target, value) -> ((Attachment.Builder) target).setId((String) value), source -> ((Attachment) source).id());
        attachmentMapper.register("type", StringMapper.INSTANCE, (target, value) -> ((Attachment.Builder) target).setType((String) value), source -> ((Attachment) source).type());
        attachmentMapper.register("name", StringMapper.INSTANCE, (target, value) -> ((Attachment.Builder) target).setName((String) value), source -> ((Attachment) source).name());
        attachmentMapper.register("setup_date", LongMapper.INSTANCE, (target, value) -> ((Attachment.Builder) target).setTimestamp((Long) value), source -> ((Attachment) source).timestamp());
        // ModuleMapper registers ATTACHMENTS_LINKED, not this key.
        ATTACHMENTS = new MapperKey<>("attachments", new ArrayMapper(attachmentMapper));
    }

    public static final MapperKey<ImmutableList<LinkedAttachment>> ATTACHMENTS_LINKED;

    static {
        // Registers only "id" and "setup_date", the same two field names Attachment uses for its
        // id and timestamp, with its own mapper class and builder casts.
        ObjectMapper linkedAttachmentMapper = new LinkedAttachmentMapper(LinkedAttachment.class);
        linkedAttachmentMapper.register("id", StringMapper.INSTANCE, (target, value) -> ((LinkedAttachment.Builder) target).setId((String) value), source -> ((LinkedAttachment) source).id());
        linkedAttachmentMapper.register("setup_date", LongMapper.INSTANCE, (target, value) -> ((LinkedAttachment.Builder) target).setTimestamp((Long) value), source -> ((LinkedAttachment) source).timestamp());
        ATTACHMENTS_LINKED = new MapperKey<>("attachments_linked", new ArrayMapper(linkedAttachmentMapper));
    }

    public static final MapperKey<Boolean> LOCAL_JSON_DATA_LOADED = new MapperKey<>("local_json_data_loaded", BooleanMapper.INSTANCE);
    public static final MapperKey<String> THERM_RELAY = new MapperKey<>("therm_relay", StringMapper.INSTANCE);
    public static final MapperKey<Integer> MAX_MODULES_NB = new MapperKey<>("max_modules_nb", IntegerMapper.INSTANCE);
    /**
     * These four enum keys fall back on the UNKNOWN constant of their own enum.
     */
    public static final MapperKey<ControlMode> TEMPERATURE_CONTROL_MODE = new MapperKey<>("temperature_control_mode", new EnumMapper(ControlMode.values(), ControlMode.UNKNOWN));
    public static final MapperKey<ThermMode> THERM_MODE = new MapperKey<>("therm_mode", new EnumMapper(ThermMode.values(), ThermMode.UNKNOWN));
    public static final MapperKey<AutoTempMode> AUTO_TEMP_MODE = new MapperKey<>("auto_temp_mode", new EnumMapper(AutoTempMode.values(), AutoTempMode.UNKNOWN));
    public static final MapperKey<CoolingMode> COOLING_MODE = new MapperKey<>("cooling_mode", new EnumMapper(CoolingMode.values(), CoolingMode.UNKNOWN));
    /**
     * The three end times share LongMapper; this file does not fix their unit.
     */
    public static final MapperKey<Long> THERM_MODE_ENDTIME = new MapperKey<>("therm_mode_endtime", LongMapper.INSTANCE);
    public static final MapperKey<Long> COOLING_MODE_ENDTIME = new MapperKey<>("cooling_mode_endtime", LongMapper.INSTANCE);
    public static final MapperKey<Long> AUTO_MODE_ENDTIME = new MapperKey<>("auto_mode_endtime", LongMapper.INSTANCE);

    static {
        new EnumMapper(BatteryAlarmState.values(), BatteryAlarmState.OK);
        new EnumMapper(WifiStatus.values(), WifiStatus.NO_CONFIGURATION);
    }

    public static final MapperKey<Long> LAST_CONFIGS_UPDATE = new MapperKey<>("last_configs_update", LongMapper.INSTANCE);
    /**
     * Must stay below LAST_CONFIGS_UPDATE. Fields declared later are still null while this line
     * runs, and ImmutableList.of throws NullPointerException on a null element, which would abort
     * class initialisation. The list is raw because its keys carry different value types.
     * ModuleMapper registers each of these keys with its stocker, so their values go to the
     * module's Data.
     */
    public static final ImmutableList<MapperKey> SYNC_KEYS = ImmutableList.of(IDENTIFY, IDENTIFY_START, RESETS, REACHABLE, REFRESH_STATUS, SEQUENCE_ID, LAST_CONFIGS_UPDATE);

    static {
        new EnumMapper(SdCardStatus.values(), SdCardStatus.UNKNOWN);
        new EnumMapper(WifiState.values(), WifiState.UNKNOWN);
        new EnumMapper(AlimStatus.values(), AlimStatus.UNKNOWN);
        new EnumMapper(MonitoringStatus.values(), MonitoringStatus.UNKNOWN);
        new EnumMapper(ConnectionType.values(), ConnectionType.UNKNOWN);
        // Incoming "x" and "y" are stored as left and top, while "width" and "height" keep their
        // names; all four are Integers.
        ObjectMapper smartZoneConfigMapper = new SmartZoneConfigMapper(SmartZoneConfig.class);
        smartZoneConfigMapper.register("x", IntegerMapper.INSTANCE, (target, value) -> ((SmartZoneConfig.Builder) target).left((Integer) value), source -> ((SmartZoneConfig) source).left());
        smartZoneConfigMapper.register("y", IntegerMapper.INSTANCE, (target, value) -> ((SmartZoneConfig.Builder) target).top((Integer) value), source -> ((SmartZoneConfig) source).top());
        smartZoneConfigMapper.register("width", IntegerMapper.INSTANCE, (target, value) -> ((SmartZoneConfig.Builder) target).width((Integer) value), source -> ((SmartZoneConfig) source).width());
        smartZoneConfigMapper.register("height", IntegerMapper.INSTANCE, (target, value) -> ((SmartZoneConfig.Builder) target).height((Integer) value), source -> ((SmartZoneConfig) source).height());
        ObjectMapper smartZonesConfigMapper = new SmartZonesConfigMapper(SmartZonesConfig.class);
        smartZonesConfigMapper.register("max_number_of_zones", IntegerMapper.INSTANCE, (target, value) -> ((SmartZonesConfig.Builder) target).version((Integer) value), source -> ((SmartZonesConfig) source).version());
        smartZonesConfigMapper.register("ref_size", new ArrayMapper(IntegerMapper.INSTANCE), (target, value) -> ((SmartZonesConfig.Builder) target).masks((ImmutableList) value), source -> ((SmartZonesConfig) source).masks());
        // Each element of "zones" is parsed by smartZoneConfigMapper, which is built and
        // registered just above and nested here through ArrayMapper.
        smartZonesConfigMapper.register("zones", new ArrayMapper(smartZoneConfigMapper), (target, value) -> ((SmartZonesConfig.Builder) target).zones((ImmutableList) value), source -> ((SmartZonesConfig) source).zones());
        smartZonesConfigMapper.register("version", IntegerMapper.INSTANCE, (target, value) -> ((SmartZonesConfig.Builder) target).sensitivity((Integer) value), source -> ((SmartZonesConfig) source).sensitivity());
        // The setter does nothing, so an incoming "zones_count" is dropped. The getter derives the
        // value from the zones list, so a config holding three zones gives 3 when written out.
        smartZonesConfigMapper.register("zones_count", IntegerMapper.INSTANCE, (target, value) -> { }, source -> ((SmartZonesConfig) source).zones().size());
    }

    public static final MapperKey<Boolean> SHARE_INFO = new MapperKey<>("share_info", BooleanMapper.INSTANCE);

    static {
        new EnumMapper(SoundTestStatus.values(), SoundTestStatus.NEVER);
        new EnumMapper(SoundTestReminder.values(), SoundTestReminder.NEVER);
        new EnumMapper(HomeKitMonitoringStatus.values(), HomeKitMonitoringStatus.UNKNOWN);
        new EnumMapper(ColorMode.values(), ColorMode.Undefined);
        new EnumMapper(ThermoScheduleType.values(), ThermoScheduleType.Internal);
        new EnumMapper(TemperatureControlModeChange.values(), TemperatureControlModeChange.Manual);
        new SpecificationsMapper();
    }

    /**
     * Uses the "id" string again, this time with an enum mapper; FavoriteColorId.Undefined is the
     * constant given to EnumMapper.
     */
    public static final MapperKey<FavoriteColorId> FAVORITE_COLOR_ID = new MapperKey<>("id", new EnumMapper(FavoriteColorId.values(), FavoriteColorId.Undefined));
    /**
     * These four keys, like FAVORITE_COLOR_ID, must be declared above the static block that
     * registers them, or that block would see null keys.
     */
    public static final MapperKey<Integer> BRIGHTNESS = new MapperKey<>("brightness", IntegerMapper.INSTANCE);
    public static final MapperKey<Integer> HUE = new MapperKey<>("hue", IntegerMapper.INSTANCE);
    public static final MapperKey<Integer> SATURATION = new MapperKey<>("saturation", IntegerMapper.INSTANCE);
    public static final MapperKey<Integer> COLOR_TEMPERATURE = new MapperKey<>("color_temperature", IntegerMapper.INSTANCE);

    static {
        ObjectMapper lightColorMapper = new LightColorMapper(FavoriteColor.class);
        // This register overload takes the name and value mapper from the key itself. A null id is
        // turned into FavoriteColorId.Undefined before reaching the builder, so a color with no id
        // still gets Undefined.
        lightColorMapper.register(FAVORITE_COLOR_ID, (target, value) -> ((FavoriteColor.Builder) target).setId(value != null ? (FavoriteColorId) value : FavoriteColorId.Undefined), source -> ((FavoriteColor) source).getId());
        // The other four fields pass their Integer value to the builder as is, with no null
        // substitute.
        lightColorMapper.register(BRIGHTNESS, (target, value) -> ((FavoriteColor.Builder) target).setBrightness((Integer) value), source -> ((FavoriteColor) source).getBrightness());
        lightColorMapper.register(HUE, (target, value) -> ((FavoriteColor.Builder) target).setHue((Integer) value), source -> ((FavoriteColor) source).getHue());
        lightColorMapper.register(SATURATION, (target, value) -> ((FavoriteColor.Builder) target).setSaturation((Integer) value), source -> ((FavoriteColor) source).getSaturation());
        lightColorMapper.register(COLOR_TEMPERATURE, (target, value) -> ((FavoriteColor.Builder) target).setTemperature((Integer) value), source -> ((FavoriteColor) source).getTemperature());
        new EnumMapper(MeasuredElecType.values(), MeasuredElecType.Undefined);
        new EnumMapper(ConsumptionType.values(), ConsumptionType.UNKNOWN);
        new EnumMapper(MeasuresScope.values(), MeasuresScope.Undefined);
    }

    /**
     * Nothing above reads this key, so its position does not matter for initialisation order.
     */
    public static final MapperKey<Boolean> CONFIGURED = new MapperKey<>("configured", BooleanMapper.INSTANCE);
}
