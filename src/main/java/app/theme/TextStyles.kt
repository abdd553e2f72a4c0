/*
 * Builds fixed Compose TextStyle values, each colored from ColorTokens and set to
 * FontFamily.Default with FontStyle(0), the normal upright style. Colors arrive through the
 * ColorTokens aliases, so greenAccent renders as darkGray and tealAccent as teal. The constants
 * are created once, when the object is first used, while both functions build a new TextStyle on
 * every call. createSelectedStyle gives darkGray when selected and lightGray otherwise, through
 * blueAccent and blueAlt. createOutlineStyle gives the red token when active and the sky token
 * otherwise.
 */
package app.theme

import androidx.compose.ui.text.TextStyle as x_2
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle as m_2
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Text styles for consistent typography throughout the app
 */
object TextStyles {
    val headerStyle = x_2(
        color = ColorTokens.greenAccent,
        fontSize = 18.sp,
        fontStyle = m_2(0),
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Bold
    )

    val bodyStyle = x_2(
        color = ColorTokens.greenAccent,
        fontSize = 16.sp,
        fontStyle = m_2(0),
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal
    )

    val labelStyle = x_2(
        color = ColorTokens.teal,
        fontSize = 14.sp,
        fontStyle = m_2(0),
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Medium
    )

    /**
     * Matches createSelectedStyle(false) in every attribute.
     */
    val subtitleStyle = x_2(
        color = ColorTokens.blueAlt,
        fontSize = 16.sp,
        fontStyle = m_2(0),
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal
    )

    /**
     * Shares labelStyle's color and size, since tealAccent is teal, but is SemiBold instead of
     * Medium.
     */
    val footerStyle = x_2(
        color = ColorTokens.tealAccent,
        fontSize = 14.sp,
        fontStyle = m_2(0),
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.SemiBold
    )

    val captionStyle = x_2(
        color = ColorTokens.greenAccent,
        fontSize = 12.sp,
        fontStyle = m_2(0),
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal
    )

    /**
     * Like linkStyle, hintStyle, defaultStyle and defaultStyleSmall, this style leaves fontWeight
     * unset, so the weight is not fixed here.
     */
    val buttonStyle = x_2(
        color = ColorTokens.tealAccent,
        fontSize = 12.sp,
        fontStyle = m_2(0),
        fontFamily = FontFamily.Default
    )

    val linkStyle = x_2(
        color = ColorTokens.tealAccent,
        fontSize = 16.sp,
        fontStyle = m_2(0),
        fontFamily = FontFamily.Default
    )

    /**
     * hintStyle and errorStyle share color and size and differ only in weight: errorStyle is Bold,
     * while hintStyle leaves weight unset.
     */
    val hintStyle = x_2(
        color = ColorTokens.black,
        fontSize = 18.sp,
        fontStyle = m_2(0),
        fontFamily = FontFamily.Default
    )

    val errorStyle = x_2(
        color = ColorTokens.black,
        fontSize = 18.sp,
        fontStyle = m_2(0),
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Bold
    )

    /**
     * Matches createOutlineStyle(true) in every attribute, because redAlt is red.
     */
    val chipStyle = x_2(
        color = ColorTokens.red,
        fontSize = 16.sp,
        fontStyle = m_2(0),
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal
    )

    val tagStyle = x_2(
        color = ColorTokens.highlightBlue,
        fontSize = 16.sp,
        fontStyle = m_2(0),
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal
    )

    val defaultStyle = x_2(
        color = ColorTokens.tealAccent,
        fontSize = 11.sp,
        fontStyle = m_2(0),
        fontFamily = FontFamily.Default
    )

    /**
     * paleGrayAlt resolves to alertRed, so this style uses the alert color token.
     */
    val defaultStyleSmall = x_2(
        color = ColorTokens.paleGrayAlt,
        fontSize = 11.sp,
        fontStyle = m_2(0),
        fontFamily = FontFamily.Default
    )

    /**
     * Has the same color, size, style, family and weight as bodyStyle, so the two compare equal.
     */
    val bodyStyleAlt = x_2(
        color = ColorTokens.greenAccent,
        fontSize = 16.sp,
        fontStyle = m_2(0),
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal
    )

    /**
     * Create a selected state text style with appropriate color
     */
    fun createSelectedStyle(isSelected: Boolean) = x_2(
        color = if (isSelected) ColorTokens.blueAccent else ColorTokens.blueAlt,
        fontSize = 16.sp,
        fontStyle = m_2(0),
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal
    )

    /**
     * Create a text style colored by the active state
     */
    fun createOutlineStyle(isActive: Boolean) = x_2(
        color = if (isActive) ColorTokens.redAlt else ColorTokens.skyAlt,
        fontSize = 16.sp,
        fontStyle = m_2(0),
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal
    )
}
