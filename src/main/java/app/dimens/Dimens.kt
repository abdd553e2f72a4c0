/*
 * Holds two fixed margin sizes built with dp: zero and twenty-four.
 */
package app.dimens

import app.compose.helpers.dp

object Dimens {
    val marginNone = dp(0);
    val marginLarge = dp(24);
}
