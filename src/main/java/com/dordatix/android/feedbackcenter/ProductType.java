/*
 * Maps short product code strings to enum constants, each carrying two Android string resource
 * ids: an official display name and a shorter name. Lookups by code go through fromCode, which
 * does a linear, exact-match scan and falls back to Unknown, so callers always receive a non-null
 * constant.
 */
package com.dordatix.android.feedbackcenter;

import com.dordatix.zallevex.R;

public enum ProductType {
    /**
     * These first five constants all share the same short-name resource, so nameRes alone cannot
     * tell them apart; compare the constant or its code instead.
     */
    LegrandModule       ("NLG",            R.string.FL__OFFICIAL_PRODUCT_NAME_NLG,       R.string.FL__NLG),
    Smarther            ("BNS",            R.string.FL__OFFICIAL_PRODUCT_NAME_BNS,       R.string.FL__NLG),
    OpenTherm           ("OTH",            R.string.FL__OFFICIAL_PRODUCT_NAME_OTH,       R.string.FL__NLG),
    Bubendorff          ("NBG",            R.string.FL__OFFICIAL_PRODUCT_NAME_NBG,       R.string.FL__NLG),
    Ecometer            ("NLE",            R.string.FL__OFFICIAL_PRODUCT_NAME_NLE,       R.string.FL__NLG),
    DordatixValvesPack   ("NVP",            R.string.FL__OFFICIAL_PRODUCT_NAME_NVP,       R.string.FL__NVP),
    DordatixValve        ("NAV",            R.string.FL__OFFICIAL_PRODUCT_NAME_NAV,       R.string.FL__NAV),
    DordatixThermostat   ("NTH",            R.string.FL__OFFICIAL_PRODUCT_NAME_NTH,       R.string.FL__NTH),
    /**
     * Here both resource ids point at the same string, so the official and short names render
     * identically.
     */
    VaillantErelax      ("VGT_ERELAX",     R.string.FL__OFFICIAL_PRODUCT_NAME_VAILLANT,  R.string.FL__OFFICIAL_PRODUCT_NAME_VAILLANT),
    VaillantMigo        ("VGT_MIGO",       R.string.FL__OFFICIAL_PRODUCT_NAME_SDBG,      R.string.FL__OFFICIAL_PRODUCT_NAME_SDBG),
    WeatherStationWindGauge("NWA",         R.string.FL__OFFICIAL_PRODUCT_NAME_NWA,       R.string.FL__NWA),
    WeatherStationRainGauge("NRG",         R.string.FL__OFFICIAL_PRODUCT_NAME_NRG,       R.string.FL__NRG),
    WeatherStationIndoor("NIM",            R.string.FL__OFFICIAL_PRODUCT_NAME_NIM,       R.string.FL__NIM),
    WeatherStation      ("NWS",            R.string.FL__OFFICIAL_PRODUCT_NAME_NWS,       R.string.FL__NWS),
    ZalleVex           ("NHC",            R.string.FL__OFFICIAL_PRODUCT_NAME_NHC,       R.string.FL__NHC),
    Welcome             ("NSC",            R.string.FL__OFFICIAL_PRODUCT_NAME_NSC,       R.string.FL__NSC),
    Presence            ("NOC",            R.string.FL__OFFICIAL_PRODUCT_NAME_NOC,       R.string.FL__NOC),
    SmokeDetector       ("NSD",            R.string.FL__OFFICIAL_PRODUCT_NAME_NSD,       R.string.FL__NSD),
    IntuitivModule      ("NMR",            R.string.FL__OFFICIAL_PRODUCT_NAME_NMR,       R.string.FL__NMR),
    VeluxGateway        ("NXG",            R.string.FL__OFFICIAL_PRODUCT_NAME_NXG,       R.string.FL__NXG),
    DoorTagSensor       ("DTG",            R.string.FL__OFFICIAL_PRODUCT_NAME_DTG,       R.string.FL__DTG),
    Siren               ("NIS",            R.string.FL__OFFICIAL_PRODUCT_NAME_NIS,       R.string.FL__NIS),
    Doorbell            ("NDB",            R.string.FL__OFFICIAL_PRODUCT_NAME_NDB,       R.string.FL__OFFICIAL_PRODUCT_NAME_NDB),
    MyHomeServerOne     ("BNMH",           R.string.FL__OFFICIAL_PRODUCT_NAME_BNMH,      R.string.FL__OFFICIAL_PRODUCT_NAME_BNMH),
    /**
     * Fallback returned by fromCode for any input that matches no other code.
     */
    Unknown             ("",	              R.string.FL__UNKNOWN,                         R.string.FL__UNKNOWN);

    /**
     * All codes are distinct, so the first match found by fromCode is the only one.
     */
    public final String code;
    /**
     * Both ints are R.string ids; resolve them with Context.getString before display.
     */
    public final int officialNameRes;
    public final int nameRes;

    ProductType(final String productCode, final int officialNameRes, final int nameRes) {
        this.code = productCode;
        this.officialNameRes = officialNameRes;
        this.nameRes = nameRes;
    }

    /**
     * Compares with String.equals in declaration order, so matching is case-sensitive: "nlg" does
     * not match "NLG" and yields Unknown. values() builds a fresh array on every call.
     */
    public static ProductType fromCode(final String productCode) {
        for (ProductType productType : ProductType.values())
            if (productType.code.equals(productCode))
                return productType;

        // Also reached for null, because equals(null) is false; this method never returns null.
        return Unknown;
    }

}
