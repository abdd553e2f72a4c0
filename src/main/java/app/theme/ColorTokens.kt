/*
 * Holds the app's fixed Compose colors as read-only values in one object. Several later names are
 * aliases that take the exact Color of an earlier token, so changing a source token changes every
 * alias with it. For example, blueAccent follows greenAccent, which follows darkGray.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Color tokens for consistent color usage throughout the app
 */
object ColorTokens {
    val black = Color(0xFF000000)
    /**
     * Color(0) is ARGB zero, which is fully transparent black.
     */
    val transparent = Color(0)
    val white = Color(0xFFFFFFFF)
    val defaultGray = Color(0xFF888888)
    val darkGray = Color(0xFF333333)
    val lightGray = Color(0xFFAAAAAA)
    val teal = Color(0xFF767676)
    val highlightBlue = Color(0xFFAAAAAA)
    val red = Color(0xFF367C2B)
    val sky = Color(0xFF86B07F)
    val skyTranslucent = sky.copy(alpha = 0.25f)
    /**
     * copy replaces the 0x66 alpha of the literal with 0.05, so only the RGB part of the literal
     * matters.
     */
    val shadow = Color(0x664E4F50).copy(alpha = 0.05f)
    val paleGray = Color(0xFFD8D8D8)
    val alertRed = Color(0xFFEB2100)
    val greenAccent = darkGray
    val tealAccent = teal
    val paleGrayAlt = alertRed
    val blueAccent = greenAccent
    val blueAlt = lightGray
    val redAlt = red
    val skyAlt = sky
    val yellow = Color(0xFFFFDE00)

    init {
        // Result is not kept
        Color(0xFFFEE866)
    }

    val borderGray = Color(0xFFDDDDDD)
    val dividerColor = paleGray
}
