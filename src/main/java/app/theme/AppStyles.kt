/*
 * Maps the work order screens' colors and text styles onto shared ColorTokens and TextStyles,
 * either as aliases or as copies with a changed color or alpha; WhiteMaterial50 alone is a literal
 * color.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Colors of the work order screens, drawn from ColorTokens
 */
object AppColors {
    val border = ColorTokens.borderGray
    val error = ColorTokens.alertRed
    val iconTint = ColorTokens.red
    val primaryText = ColorTokens.darkGray
    val buttonBackground = ColorTokens.white
    val buttonBorder = ColorTokens.red
    val chevronTint = ColorTokens.red
}

/**
 * Text styles of the work order screens, drawn from TextStyles
 */
object AppTextStyles {
    val errorText = TextStyles.captionStyle.copy(color = ColorTokens.alertRed)
    val buttonText = TextStyles.bodyStyle
    val sectionTitle = TextStyles.headerStyle
    val inputText = TextStyles.bodyStyle
    val titleStyle = TextStyles.headerStyle
    val buttonLabelStyle = TextStyles.bodyStyle
    val requiredLabelStyle = TextStyles.labelStyle
}

/**
 * Black versions of the header and body styles, plus a button text style chosen by the enabled
 * flag.
 */
object AppCommonStyles {
    val TextLabelXlargeBlackTextStyle = TextStyles.headerStyle.copy(color = ColorTokens.black)
    val TextLabelMediumBlackTextStyle = TextStyles.bodyStyle.copy(color = ColorTokens.black)

    fun buttonTextStyle(enabled: Boolean) = TextStyles.createOutlineStyle(enabled)
}

val InputBorderColor = ColorTokens.borderGray
val RemoveButtonColor = ColorTokens.alertRed
/**
 * The same red as RemoveButtonColor at alpha 0.1f, so it draws as a pale tint of it.
 */
val RemoveButtonBackground = ColorTokens.alertRed.copy(alpha = 0.1f)
val WhiteMaterial50 = Color(0xFFFAFAFA)
val White = ColorTokens.white

/**
 * Delegates to TextStyles.createSelectedStyle; the selected flag alone picks the style.
 */
fun textStyle(isSelected: Boolean) = TextStyles.createSelectedStyle(isSelected)
