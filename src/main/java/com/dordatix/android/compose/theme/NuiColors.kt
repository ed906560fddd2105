/*
 * Holds the full set of named colors that the Nui theme hands to composables, and supplies one
 * light set of values built from NuiPalette. NuiColors takes every color and the isLight flag
 * through its constructor, and it computes a few translucent white variants in its body from the
 * palette. The equals, hashCode and toString methods are written by hand over the constructor
 * fields, so two instances compare by value. LocalNuiColors publishes an instance through
 * composition, and it falls back to the defaults() set when nothing is provided higher in the
 * tree.
 */
package com.dordatix.android.compose.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * This is a plain class, not a data class, so value equality and the string form come only from
 * the hand-written overrides below. Any constructor field added here must also be added to equals,
 * hashCode and toString. Otherwise two sets that differ only in that field will compare equal,
 * hash alike and print the same.
 */
internal class NuiColors(
    val primary: Color,
    val secondary: Color,
    val background: Color,
    val surface: Color,
    val error: Color,

    val onSurface: Color,
    val onPrimary: Color,
    val onSecondary: Color,
    val onError: Color,
    val onBackground: Color,

    val nui00: Color,   // White
    val nui05: Color,
    val nui10: Color,
    val nui20: Color,
    val nui30: Color,
    val nui50: Color,
    val nui70: Color,
    val nui80: Color,
    val nui90: Color,
    val nuiBlackOverlay: Color,
    val nuiWhiteOverlay: Color,
    val nuiColorSurfaceSelected: Color,
    val nuiColorPrimaryDisabled: Color,
    val nuiColorSecondaryDisabled: Color,
    val nuiColorErrorDisabled: Color,
    val nuiColorSurfaceSecondary: Color,
    val nuiColorWarning: Color,
    val nuiColorConfirmation: Color,
    val nuiColorStroke: Color,

    val nuiColorText0: Color,
    val nuiColorText1: Color,
    val nuiColorText2: Color,
    val nuiColorText3: Color,
    val nuiColorText4: Color,
    val nuiColorText5: Color,
    val nuiColorIconOnSurface: Color,
    val nuiColorIconOnPrimary: Color,
    val nuiColorIconBackground: Color,
    val nuiColorIconBackgroundSelected: Color,

    // Components
    //
    val nuiColorStrokeButton: Color,    // stroke button
    val nuiColorStrokeCard: Color,                          // stroke card
    val nuiColorCheckboxBackground: Color,                  // Checkbox  background

    val nuiColorGreyButton: Color,
    val nuiColorGreyButtonDisabled: Color,
    val nuiTextColorGreyButton: Color,
    val nuiTextColorGreyButtonDisabled: Color,
    val nuiButtonTextColor: Color,
    val nuiButtonTextColorDisabled: Color,

    val nuiDividerColor: Color,

    val isLight: Boolean
) {
    // Translucent variants of the pure white palette color
    val nuiWhite10p = NuiPalette.colorPureWhite.copy(0.1f)
    // Color.copy takes alpha as its first parameter, so this line and its neighbours keep the
    // palette white's red, green and blue and only set opacity. Here 0.2f gives white at 20%
    // opacity.
    val nuiWhite20p = NuiPalette.colorPureWhite.copy(0.2f)
    val nuiWhite30p = NuiPalette.colorPureWhite.copy(0.3f)
    val nuiWhite50p = NuiPalette.colorPureWhite.copy(0.5f)
    // These body properties are left out of equals, hashCode and toString. That never changes a
    // comparison, because every instance computes exactly the same values from the same palette
    // constant, whatever colors it was built with.
    val nuiWhite70p = NuiPalette.colorPureWhite.copy(0.7f)

    // Returns true only for another NuiColors whose constructor fields all match, isLight
    // included. The reference check returns early when an instance is compared with itself. The
    // is-check makes null or any other type return false and smart-casts other for the field reads
    // below.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NuiColors) return false
        // Fields are compared in declaration order with &&, so the first mismatch stops
        // evaluation. Color equality is by its packed value, so the same red, green and blue with
        // a different alpha is unequal. For example, colorBlue and colorBlue.copy(0.3f) differ.
        return primary == other.primary &&
                secondary == other.secondary &&
                background == other.background &&
                surface == other.surface &&
                error == other.error &&
                onSurface == other.onSurface &&
                onPrimary == other.onPrimary &&
                onSecondary == other.onSecondary &&
                onError == other.onError &&
                onBackground == other.onBackground &&
                nui00 == other.nui00 &&
                nui05 == other.nui05 &&
                nui10 == other.nui10 &&
                nui20 == other.nui20 &&
                nui30 == other.nui30 &&
                nui50 == other.nui50 &&
                nui70 == other.nui70 &&
                nui80 == other.nui80 &&
                nui90 == other.nui90 &&
                nuiBlackOverlay == other.nuiBlackOverlay &&
                nuiWhiteOverlay == other.nuiWhiteOverlay &&
                nuiColorSurfaceSelected == other.nuiColorSurfaceSelected &&
                nuiColorPrimaryDisabled == other.nuiColorPrimaryDisabled &&
                nuiColorSecondaryDisabled == other.nuiColorSecondaryDisabled &&
                nuiColorErrorDisabled == other.nuiColorErrorDisabled &&
                nuiColorSurfaceSecondary == other.nuiColorSurfaceSecondary &&
                nuiColorWarning == other.nuiColorWarning &&
                nuiColorConfirmation == other.nuiColorConfirmation &&
                nuiColorStroke == other.nuiColorStroke &&
                nuiColorText0 == other.nuiColorText0 &&
                nuiColorText1 == other.nuiColorText1 &&
                nuiColorText2 == other.nuiColorText2 &&
                nuiColorText3 == other.nuiColorText3 &&
                nuiColorText4 == other.nuiColorText4 &&
                nuiColorText5 == other.nuiColorText5 &&
                nuiColorIconOnSurface == other.nuiColorIconOnSurface &&
                nuiColorIconOnPrimary == other.nuiColorIconOnPrimary &&
                nuiColorIconBackground == other.nuiColorIconBackground &&
                nuiColorIconBackgroundSelected == other.nuiColorIconBackgroundSelected &&
                nuiColorStrokeButton == other.nuiColorStrokeButton &&
                nuiColorStrokeCard == other.nuiColorStrokeCard &&
                nuiColorCheckboxBackground == other.nuiColorCheckboxBackground &&
                nuiColorGreyButton == other.nuiColorGreyButton &&
                nuiColorGreyButtonDisabled == other.nuiColorGreyButtonDisabled &&
                nuiTextColorGreyButton == other.nuiTextColorGreyButton &&
                nuiTextColorGreyButtonDisabled == other.nuiTextColorGreyButtonDisabled &&
                nuiButtonTextColor == other.nuiButtonTextColor &&
                nuiButtonTextColorDisabled == other.nuiButtonTextColorDisabled &&
                nuiDividerColor == other.nuiDividerColor &&
                isLight == other.isLight
    }

    // Hashes exactly the fields that equals compares, so equal instances always get equal hashes,
    // as hash-based sets and maps require.
    override fun hashCode(): Int {
        // Uses the usual multiply-by-31 fold: for two fields a and b the result would be 31 *
        // hash(a) + hash(b), and each further field repeats the step. Over this many fields the
        // Int product overflows and wraps silently, which only scrambles the bits and does not
        // throw.
        var result = primary.hashCode()
        result = 31 * result + secondary.hashCode()
        result = 31 * result + background.hashCode()
        result = 31 * result + surface.hashCode()
        result = 31 * result + error.hashCode()
        result = 31 * result + onSurface.hashCode()
        result = 31 * result + onPrimary.hashCode()
        result = 31 * result + onSecondary.hashCode()
        result = 31 * result + onError.hashCode()
        result = 31 * result + onBackground.hashCode()
        result = 31 * result + nui00.hashCode()
        result = 31 * result + nui05.hashCode()
        result = 31 * result + nui10.hashCode()
        result = 31 * result + nui20.hashCode()
        result = 31 * result + nui30.hashCode()
        result = 31 * result + nui50.hashCode()
        result = 31 * result + nui70.hashCode()
        result = 31 * result + nui80.hashCode()
        result = 31 * result + nui90.hashCode()
        result = 31 * result + nuiBlackOverlay.hashCode()
        result = 31 * result + nuiWhiteOverlay.hashCode()
        result = 31 * result + nuiColorSurfaceSelected.hashCode()
        result = 31 * result + nuiColorPrimaryDisabled.hashCode()
        result = 31 * result + nuiColorSecondaryDisabled.hashCode()
        result = 31 * result + nuiColorErrorDisabled.hashCode()
        result = 31 * result + nuiColorSurfaceSecondary.hashCode()
        result = 31 * result + nuiColorWarning.hashCode()
        result = 31 * result + nuiColorConfirmation.hashCode()
        result = 31 * result + nuiColorStroke.hashCode()
        result = 31 * result + nuiColorText0.hashCode()
        result = 31 * result + nuiColorText1.hashCode()
        result = 31 * result + nuiColorText2.hashCode()
        result = 31 * result + nuiColorText3.hashCode()
        result = 31 * result + nuiColorText4.hashCode()
        result = 31 * result + nuiColorText5.hashCode()
        result = 31 * result + nuiColorIconOnSurface.hashCode()
        result = 31 * result + nuiColorIconOnPrimary.hashCode()
        result = 31 * result + nuiColorIconBackground.hashCode()
        result = 31 * result + nuiColorIconBackgroundSelected.hashCode()
        result = 31 * result + nuiColorStrokeButton.hashCode()
        result = 31 * result + nuiColorStrokeCard.hashCode()
        result = 31 * result + nuiColorCheckboxBackground.hashCode()
        result = 31 * result + nuiColorGreyButton.hashCode()
        result = 31 * result + nuiColorGreyButtonDisabled.hashCode()
        result = 31 * result + nuiTextColorGreyButton.hashCode()
        result = 31 * result + nuiTextColorGreyButtonDisabled.hashCode()
        result = 31 * result + nuiButtonTextColor.hashCode()
        result = 31 * result + nuiButtonTextColorDisabled.hashCode()
        result = 31 * result + nuiDividerColor.hashCode()
        result = 31 * result + isLight.hashCode()
        return result
    }

    // Prints every constructor field as name=value, in declaration order, with each Color rendered
    // by its own toString. The translucent body properties are not included.
    override fun toString(): String = "NuiColors(primary=$primary, " +
            "secondary=$secondary, " +
            "background=$background, " +
            "surface=$surface, " +
            "error=$error, " +
            "onSurface=$onSurface, " +
            "onPrimary=$onPrimary, " +
            "onSecondary=$onSecondary, " +
            "onError=$onError, " +
            "onBackground=$onBackground, " +
            "nui00=$nui00, " +
            "nui05=$nui05, " +
            "nui10=$nui10, " +
            "nui20=$nui20, " +
            "nui30=$nui30, " +
            "nui50=$nui50, " +
            "nui70=$nui70, " +
            "nui80=$nui80, " +
            "nui90=$nui90, " +
            "nuiBlackOverlay=$nuiBlackOverlay, " +
            "nuiWhiteOverlay=$nuiWhiteOverlay, " +
            "nuiColorSurfaceSelected=$nuiColorSurfaceSelected, " +
            "nuiColorPrimaryDisabled=$nuiColorPrimaryDisabled, " +
            "nuiColorSecondaryDisabled=$nuiColorSecondaryDisabled, " +
            "nuiColorErrorDisabled=$nuiColorErrorDisabled, " +
            "nuiColorSurfaceSecondary=$nuiColorSurfaceSecondary, " +
            "nuiColorWarning=$nuiColorWarning, " +
            "nuiColorConfirmation=$nuiColorConfirmation, " +
            "nuiColorStroke=$nuiColorStroke, " +
            "nuiColorText0=$nuiColorText0, " +
            "nuiColorText1=$nuiColorText1, " +
            "nuiColorText2=$nuiColorText2, " +
            "nuiColorText3=$nuiColorText3, " +
            "nuiColorText4=$nuiColorText4, " +
            "nuiColorText5=$nuiColorText5, " +
            "nuiColorIconOnSurface=$nuiColorIconOnSurface, " +
            "nuiColorIconOnPrimary=$nuiColorIconOnPrimary, " +
            "nuiColorIconBackground=$nuiColorIconBackground, " +
            "nuiColorIconBackgroundSelected=$nuiColorIconBackgroundSelected, " +
            "nuiColorStrokeButton=$nuiColorStrokeButton, " +
            "nuiColorStrokeCard=$nuiColorStrokeCard, " +
            "nuiColorCheckboxBackground=$nuiColorCheckboxBackground, " +
            "nuiColorGreyButton=$nuiColorGreyButton, " +
            "nuiColorGreyButtonDisabled=$nuiColorGreyButtonDisabled, " +
            "nuiTextColorGreyButton=$nuiTextColorGreyButton, " +
            "nuiTextColorGreyButtonDisabled=$nuiTextColorGreyButtonDisabled, " +
            "nuiButtonTextColor=$nuiButtonTextColor, " +
            "nuiButtonTextColorDisabled=$nuiButtonTextColorDisabled, " +
            "nuiDividerColor=$nuiDividerColor, " +
            "isLight=$isLight)"

    // Keeps the default color set reachable from the class itself, without needing an instance.
    companion object {
        /**
         * Builds a new light color set from NuiPalette on every call, with isLight = true. Several
         * roles share one palette entry, so editing that entry moves all of them together. For
         * example, nui05, nui10, nuiColorSurfaceSelected, nuiColorIconBackground and
         * nuiColorGreyButton are all colorGrey050. The disabled variants are the matching color
         * copied with alpha 0.3f, so nuiColorPrimaryDisabled is colorBlue at 30% opacity. The
         * divider is colorGrey400 at 15% opacity.
         */
        fun defaults(): NuiColors = NuiColors(
            primary = NuiPalette.colorBlue,
            secondary = NuiPalette.colorRed,
            background = NuiPalette.colorWhite,
            surface = NuiPalette.colorPureWhite,
            error = NuiPalette.colorOrange,

            onSurface = NuiPalette.colorTealDeep,
            onPrimary = NuiPalette.colorPureWhite,
            onSecondary = NuiPalette.colorPureWhite,
            onError = NuiPalette.colorPureWhite,
            onBackground = NuiPalette.colorTealDeep,

            nui00 = NuiPalette.colorWhite,          // White
            nui05 = NuiPalette.colorGrey050,
            nui10 = NuiPalette.colorGrey050,
            nui20 = NuiPalette.colorGrey100,
            nui30 = NuiPalette.colorGrey200,
            nui50 = NuiPalette.colorGrey400,
            nui70 = NuiPalette.colorGrey500,
            nui80 = NuiPalette.colorGrey600,
            nui90 = NuiPalette.colorTealDeep,
            nuiBlackOverlay = NuiPalette.colorBlackOverlay,
            nuiWhiteOverlay = NuiPalette.colorWhiteOverlay,
            nuiColorSurfaceSelected = NuiPalette.colorGrey050,
            nuiColorPrimaryDisabled = NuiPalette.colorBlue.copy(0.3f),
            nuiColorSecondaryDisabled = NuiPalette.colorRed.copy(0.3f),
            nuiColorErrorDisabled = NuiPalette.colorOrange.copy(0.3f),
            nuiColorSurfaceSecondary = NuiPalette.colorWhite,
            nuiColorWarning = NuiPalette.colorRedLight,
            nuiColorConfirmation = NuiPalette.colorBlueDark,
            nuiColorStroke = NuiPalette.colorTealDeep,
            nuiColorText0 = NuiPalette.colorTealDeep,
            nuiColorText1 = NuiPalette.colorTealDeep,
            nuiColorText2 = NuiPalette.colorGrey600,
            nuiColorText3 = NuiPalette.colorGrey500,
            nuiColorText4 = NuiPalette.colorGrey400,
            nuiColorText5 = NuiPalette.colorGrey200,
            nuiColorIconOnSurface = NuiPalette.colorTealDeep,
            nuiColorIconOnPrimary = NuiPalette.colorPureWhite,
            nuiColorIconBackground = NuiPalette.colorGrey050,
            nuiColorIconBackgroundSelected = NuiPalette.colorPureWhite,

            // Components
            //
            nuiColorStrokeButton = NuiPalette.colorTealDeep,                               // stroke button
            nuiColorStrokeCard = NuiPalette.colorGrey200,                          // stroke card
            nuiColorCheckboxBackground = NuiPalette.colorGrey100,
            nuiColorGreyButton = NuiPalette.colorGrey050,
            nuiColorGreyButtonDisabled = NuiPalette.colorGrey050.copy(0.3f),
            nuiTextColorGreyButton = NuiPalette.colorGrey500,
            nuiTextColorGreyButtonDisabled = NuiPalette.colorGrey500.copy(0.3f),
            nuiButtonTextColor = NuiPalette.colorGrey050,
            nuiButtonTextColorDisabled = NuiPalette.colorPureWhite.copy(0.3f),
            nuiDividerColor = NuiPalette.colorGrey400.copy(0.15f),

            isLight = true
        )
    }
}

/**
 * This is the CompositionLocal through which composables read the theme colors. Its factory runs
 * only when the local is read with no value provided above, and then yields defaults(). A static
 * local does not track individual reads, so providing a different value recomposes all the content
 * under the provider.
 */
internal val LocalNuiColors = staticCompositionLocalOf { NuiColors.defaults() }
