/*
 * Holds composable row contents for the zone-drawing buttons. Each is a lambda with a RowScope
 * receiver, so a caller places it inside any RowScope, such as a button's content slot. They
 * combine drawable icons, tinted with the app green or white, with localized labels set at 16sp
 * semibold.
 */
package app.map.overlay3

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.wellatec.myoperations.R

object ZoneButtonContent {

    /**
     * Icon only: a 20dp square with 16dp of start and end padding.
     */
    val closeButton: @Composable RowScope.() -> Unit = {
        Image(
            painter = painterResource(R.drawable.icon_circle_close_avg),
            contentDescription = "Close",
            modifier = Modifier.padding(start = 16.dp, end = 16.dp).height(20.dp).width(20.dp)
        )
    }

    /**
     * A white-tinted refresh icon on a green circular background, followed by the green reload
     * label. Because the 2dp padding comes after the background, it leaves a thin green ring
     * around the 16dp icon.
     */
    val reloadButton: @Composable RowScope.() -> Unit = {
        Column(
            modifier = Modifier.background(colorResource(R.color.john_wellatec_green), CircleShape).padding(2.dp)
        ) {
            Image(
                painter = painterResource(R.drawable.icon_refresh_colors_white_avg),
                contentDescription = "Close",
                modifier = Modifier.height(16.dp).width(16.dp),
                colorFilter = ColorFilter.tint(Color.White)
            )
        }
        Text(
            text = stringResource(R.string.RELOAD),
            modifier = Modifier.padding(start = 6.dp),
            color = colorResource(R.color.john_wellatec_green),
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )
    }

    /**
     * Icon-only variant: the polygon icon tinted green inside a black_6 circle. The 8dp padding
     * makes the circle 32dp across around the 16dp icon.
     */
    val closePolygonButton: @Composable RowScope.() -> Unit = {
        Column(
            modifier = Modifier.background(colorResource(R.color.black_6), CircleShape).padding(8.dp)
        ) {
            Image(
                painter = painterResource(R.drawable.icon_drawing_polygon_avg),
                contentDescription = "Close",
                modifier = Modifier.height(16.dp).width(16.dp),
                colorFilter = ColorFilter.tint(colorResource(R.color.john_wellatec_green))
            )
        }
    }

    /**
     * Green polygon icon spaced 8dp before the edit-zone label, which carries 4dp of vertical
     * padding.
     */
    val editZoneButton: @Composable RowScope.() -> Unit = {
        Image(
            painter = painterResource(R.drawable.icon_drawing_polygon_avg),
            contentDescription = "Close",
            modifier = Modifier.padding(end = 8.dp).height(20.dp).width(20.dp),
            colorFilter = ColorFilter.tint(colorResource(R.color.john_wellatec_green))
        )
        Text(
            text = stringResource(R.string.EDIT_ZONE),
            modifier = Modifier.padding(vertical = 4.dp),
            color = colorResource(R.color.john_wellatec_green),
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}
