/*
 * Names colors and text styles for UI code, each one pointing straight at a ColorTokens or
 * TextStyles entry, so changing a token changes every name bound to it. Several names share one
 * token, for example Gray500 and TextSecondaryColor.
 */
package theme

import app.theme.ColorTokens
import app.theme.TextStyles

/**
 * Colors and text styles of the work order headers and equipment section, drawn from the app's
 * ColorTokens and TextStyles
 */
object Theme {
    object Colors {
        val accentBackgroundColor = ColorTokens.red
        val buttonBackgroundColor = ColorTokens.white
        val buttonBorderColor = ColorTokens.borderGray
    }
}

/**
 * Red serves as both ButtonBorder and IconTint, and white as both DefaultBackground and
 * ButtonBackground.
 */
object EquipmentSectionColor {
    val DefaultBackground = ColorTokens.white
    val ButtonBorder = ColorTokens.red
    val CloseButtonBackground = ColorTokens.paleGray
    val ButtonBackground = ColorTokens.white
    val IconTint = ColorTokens.red
}

object EquipmentSectionTypography {
    val Placeholder = TextStyles.subtitleStyle
    val Value = TextStyles.bodyStyle
}

val Gray500 = ColorTokens.defaultGray
val TextPrimaryColor = ColorTokens.darkGray
val TextSecondaryColor = ColorTokens.defaultGray
val bodyLarge = TextStyles.bodyStyle
val bodyMedium = TextStyles.labelStyle
val headerStyle = TextStyles.headerStyle
val buttonLabelStyle = TextStyles.bodyStyle
