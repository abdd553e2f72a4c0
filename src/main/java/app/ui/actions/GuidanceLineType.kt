/*
 * Maps the type strings stored in a guidance line's description to a label string resource and an
 * icon drawable. These feed row text, row icons and filter choices. fromType checks the exact,
 * case-sensitive string against each constant's type in declaration order.
 */
package app.ui.actions

import com.wellatec.myoperations.R

enum class GuidanceLineType(val type: String, val label: Int, val icon: Int) {
    ABLine(
        "ABLine",
        R.string.TRACK_MANAGER_STRAIGHT_TRACK,
        com.wellatec.myoperations.R.drawable.icon_guidance_ab_avg
    ),
    CircleTrack(
        "CircleTrack",
        R.string.CIRCLE_TRACK,
        com.wellatec.myoperations.R.drawable.icon_guidance_circletrack_avg
    ),
    ABCurve(
        "ABCurve",
        R.string.ABCURVE,
        com.wellatec.myoperations.R.drawable.icon_guidance_abcurve_avg
    ),
    AdaptiveCurve(
        "AdaptiveCurve",
        R.string.ADAPTIVE_CURVE,
        com.wellatec.myoperations.R.drawable.icon_guidance_adaptivecurve_avg
    );

    companion object {
        // Unknown or missing types fall back to ABLine.
        fun fromType(type: String?): GuidanceLineType {
            // A null type never matches, since every constant's type is non-null, so it also
            // yields ABLine.
            for (value in values()) {
                if (value.type == type) {
                    return value
                }
            }
            return ABLine
        }
    }
}
