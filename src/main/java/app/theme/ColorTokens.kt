package app.theme

import a1.w0_2
import p.b_2

/**
 * Color tokens for consistent color usage throughout the app
 */
object ColorTokens {
    val black = b_2.d(0xFF000000)
    val transparent = b_2.c(0)
    val white = b_2.d(0xFFFFFFFF)
    val defaultGray = b_2.d(0xFF888888)
    val darkGray = b_2.d(0xFF333333)
    val lightGray = b_2.d(0xFFAAAAAA)
    val teal = b_2.d(0xFF767676)
    val highlightBlue = b_2.d(0xFFAAAAAA)
    val red = b_2.d(0xFF367C2B)
    val sky = b_2.d(0xFF86B07F)
    val skyTranslucent = w0_2.b(sky, 0.25f)
    val shadow = w0_2.b(b_2.c(0x664E4F50), 0.05f)
    val paleGray = b_2.d(0xFFD8D8D8)
    val alertRed = b_2.d(0xFFEB2100)
    val greenAccent = darkGray
    val tealAccent = teal
    val paleGrayAlt = alertRed
    val blueAccent = greenAccent
    val blueAlt = lightGray
    val redAlt = red
    val skyAlt = sky
    val yellow = b_2.d(0xFFFFDE00)

    init {
        // Result is not kept
        b_2.d(0xFFFEE866)
    }

    val borderGray = b_2.d(0xFFDDDDDD)
    val dividerColor = paleGray
}
