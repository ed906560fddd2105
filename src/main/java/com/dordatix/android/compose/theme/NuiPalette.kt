/*
 * Defines the raw Color constants that NuiColors.defaults() and the translucent white variants
 * draw on. Each one is a Compose Color built from a 0xAARRGGBB literal, so the top byte is alpha.
 */
package com.dordatix.android.compose.theme

import androidx.compose.ui.graphics.Color

internal object NuiPalette {
    val colorWhite = Color(0xFFFFFFFF)
    val colorGrey050 = Color(0xFFF4F5F7)
    val colorGrey100 = Color(0xFFF0F1F5)
    val colorGrey200 = Color(0xFFE0E3EB)
    val colorGrey400 = Color(0xFFA1A9BF)
    val colorGrey500 = Color(0xFF68718C)
    val colorGrey600 = Color(0xFF424B61)
    val colorTealDeep = Color(0xFF03080F)
    /**
     * Alpha bytes below 0xFF make these two overlays partly transparent, unlike the opaque entries
     * above them.
     */
    val colorBlackOverlay = Color(0x66000000)
    val colorWhiteOverlay = Color(0x4CFFFFFF)

    val colorGrey900 = Color(0xFF0A0C0F)
    val colorGrey800 = Color(0xFF17191D)
    val colorGrey700 = Color(0xFF212329)
    val colorGrey750 = Color(0xFF2A2D36)
    val colorGrey650 = Color(0xFF3A404D)
    val colorGrey550 = Color(0xFF778199)
    val colorGrey450 = Color(0xFFA7B0CC)
    val colorGrey300 = Color(0xFFD6DAE7)
    /**
     * This has the same value as colorWhite and colorPureWhite. Because Color compares by value,
     * these separately named constants are equal.
     */
    val colorWhiteBright = Color(0xFFFFFFFF)

    val colorWhiteTranslucent = Color(0x4CFFFFFF)

    val colorBlackTranslucent = Color(0x99000000)

    val colorPureWhite = Color(0xFFFFFFFF)

    val colorOrange = Color(0xFFFF4038)

    val colorRed = Color(0xFFFF8500)
    val colorRedLight = Color(0xFFFF7A0E)

    val colorBlue = Color(0xFF4078F8)
    val colorBlueDark = Color(0xFF2DD160)

    val colorRedVariant = Color(0xFFFF8F15)
    val colorBlueVariant = Color(0xFF5084F8)
    val colorBlueDarkVariant = Color(0xFF10D868)
    val colorRedLightVariant = Color(0xFFFF8820)
    val colorOrangeVariant = Color(0xFFFF4C40)
}
