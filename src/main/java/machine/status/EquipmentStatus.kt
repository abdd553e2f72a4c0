/*
 * Defines the machine states the app shows. Each state ties a raw state string to a numeric
 * engine-state code, an optional icon, an optional color and two display strings. StatusParser
 * matches incoming text against the state strings, and color and displayString resolve the
 * resources through a Context.
 */
package machine.status

import android.content.Context
import com.wellatec.myoperations.R
import model.equipment.EquipmentIconModel

enum class EquipmentStatus(
    val state: String,
    val hoursOfOperationEngineState: Int,
    val iconModel: EquipmentIconModel?,
    val colorRes: Int?,
    val displayStringRes: Int,
    val displayStringResWithCount: Int
) {
    /**
     * Both key states have no icon and reuse one string for the plain and the counted labels.
     */
    KEY_OFF(
        "KEY_OFF",
        0,
        null,
        R.color.equipment_key_off_color,
        R.string.OFF,
        R.string.OFF
    ),

    KEY_ON(
        "KEY_ON",
        1,
        null,
        R.color.equipment_key_on_color,
        R.string.FLEET_OPTIMIZATION_KEY_ON,
        R.string.FLEET_OPTIMIZATION_KEY_ON
    ),

    WORKING(
        "Working",
        2,
        EquipmentIconModel("status-equipment-working", null, null, null),
        R.color.equipment_working_color,
        R.string.FLEET_OPTIMIZATION_WORKING,
        R.string.MACHINE_STATE_COUNT_WORKING
    ),

    /**
     * Declaration order sets match priority in StatusParser, so text containing both "transport"
     * and "idle" resolves to TRANSPORT.
     */
    TRANSPORT(
        "Transport",
        4,
        EquipmentIconModel("status-equipment-transport", null, null, null),
        R.color.equipment_transport_color,
        R.string.FLEET_OPTIMIZATION_TRANSPORT,
        R.string.MACHINE_STATE_COUNT_TRANSPORT
    ),

    IDLE(
        "Idle",
        3,
        EquipmentIconModel("status-equipment-idle", null, null, null),
        R.color.equipment_idle_color,
        R.string.FLEET_OPTIMIZATION_IDLE,
        R.string.MACHINE_STATE_COUNT_IDLE
    ),

    UNKNOWN(
        "Unknown",
        -1,
        null,
        null,
        R.string.UNKNOWN,
        R.string.MACHINE_STATE_COUNT_UNKNOWN
    );

    /**
     * Null only for UNKNOWN, the one entry without a color resource.
     */
    fun color(context: Context): Int? {
        return colorRes?.let { context.getColor(colorRes) }
    }

    fun displayString(context: Context): String {
        return context.getString(displayStringRes)
    }
}
