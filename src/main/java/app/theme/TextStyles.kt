package app.theme

import w1.x_2
import b2.f_2
import b2.m_2
import b2.o_2
import g0.g_2

/**
 * Text styles for consistent typography throughout the app
 */
object TextStyles {
    val headerStyle = x_2(
        color = ColorTokens.greenAccent,
        fontSize = g_2.l(18),
        fontStyle = m_2(0),
        fontFamily = f_2.d,
        fontWeight = o_2.p
    )

    val bodyStyle = x_2(
        color = ColorTokens.greenAccent,
        fontSize = g_2.l(16),
        fontStyle = m_2(0),
        fontFamily = f_2.d,
        fontWeight = o_2.o
    )

    val labelStyle = x_2(
        color = ColorTokens.teal,
        fontSize = g_2.l(14),
        fontStyle = m_2(0),
        fontFamily = f_2.d,
        fontWeight = o_2.g
    )

    val subtitleStyle = x_2(
        color = ColorTokens.blueAlt,
        fontSize = g_2.l(16),
        fontStyle = m_2(0),
        fontFamily = f_2.d,
        fontWeight = o_2.o
    )

    val footerStyle = x_2(
        color = ColorTokens.tealAccent,
        fontSize = g_2.l(14),
        fontStyle = m_2(0),
        fontFamily = f_2.d,
        fontWeight = o_2.q_3
    )

    val captionStyle = x_2(
        color = ColorTokens.greenAccent,
        fontSize = g_2.l(12),
        fontStyle = m_2(0),
        fontFamily = f_2.d,
        fontWeight = o_2.o
    )

    val buttonStyle = x_2(
        color = ColorTokens.tealAccent,
        fontSize = g_2.l(12),
        fontStyle = m_2(0),
        fontFamily = f_2.d
    )

    val linkStyle = x_2(
        color = ColorTokens.tealAccent,
        fontSize = g_2.l(16),
        fontStyle = m_2(0),
        fontFamily = f_2.d
    )

    val hintStyle = x_2(
        color = ColorTokens.black,
        fontSize = g_2.l(18),
        fontStyle = m_2(0),
        fontFamily = f_2.d
    )

    val errorStyle = x_2(
        color = ColorTokens.black,
        fontSize = g_2.l(18),
        fontStyle = m_2(0),
        fontFamily = f_2.d,
        fontWeight = o_2.p
    )

    val chipStyle = x_2(
        color = ColorTokens.red,
        fontSize = g_2.l(16),
        fontStyle = m_2(0),
        fontFamily = f_2.d,
        fontWeight = o_2.o
    )

    val tagStyle = x_2(
        color = ColorTokens.highlightBlue,
        fontSize = g_2.l(16),
        fontStyle = m_2(0),
        fontFamily = f_2.d,
        fontWeight = o_2.o
    )

    val defaultStyle = x_2(
        color = ColorTokens.tealAccent,
        fontSize = g_2.l(11),
        fontStyle = m_2(0),
        fontFamily = f_2.d
    )

    val defaultStyleSmall = x_2(
        color = ColorTokens.paleGrayAlt,
        fontSize = g_2.l(11),
        fontStyle = m_2(0),
        fontFamily = f_2.d
    )

    val bodyStyleAlt = x_2(
        color = ColorTokens.greenAccent,
        fontSize = g_2.l(16),
        fontStyle = m_2(0),
        fontFamily = f_2.d,
        fontWeight = o_2.o
    )

    /**
     * Create a selected state text style with appropriate color
     */
    fun createSelectedStyle(isSelected: Boolean) = x_2(
        color = if (isSelected) ColorTokens.blueAccent else ColorTokens.blueAlt,
        fontSize = g_2.l(16),
        fontStyle = m_2(0),
        fontFamily = f_2.d,
        fontWeight = o_2.o
    )

    /**
     * Create a text style colored by the active state
     */
    fun createOutlineStyle(isActive: Boolean) = x_2(
        color = if (isActive) ColorTokens.redAlt else ColorTokens.skyAlt,
        fontSize = g_2.l(16),
        fontStyle = m_2(0),
        fontFamily = f_2.d,
        fontWeight = o_2.o
    )
}
