/*
 * Room fills this row from a query that returns a grouped notification's columns together with
 * nullable machine columns, so each field is null when no machine matches. The companion constants
 * repeat the @ColumnInfo names, and displayedType derives a single label for the machine from
 * three of the fields.
 */
package com.wellatec.myoperations.data.pojo

import androidx.room.ColumnInfo
import androidx.room.Embedded
import com.wellatec.api.axiom.generated.v3.EquipmentIcon
import app.model.GroupedNotificationsEntity

data class NotificationWithMachineData(
        @Embedded val notificationsEntity: GroupedNotificationsEntity,
        @ColumnInfo(name = "machineIcon")
        val machineIcon: EquipmentIcon?,
        @ColumnInfo(name = "machineEntityName")
        val machineEntityName: String?,
        @ColumnInfo(name = "machineMake")
        val machineMake: String?,
        @ColumnInfo(name = "machineModel")
        val machineModel: String?,
        @ColumnInfo(name = "cynoVel")
        val cynoVel: String?,
        @ColumnInfo(name = "machineVisualizationCategory")
        val machineVisualizationCategory: String?,
        @ColumnInfo(name = "machineVin")
        val machineVin: String?,
        @ColumnInfo(name = "machineServerId")
        val machineServerId: String?
) {
    /**
     * Blank strings count as missing, so the first non-blank value wins. For example, cynoVel ""
     * with an icon present returns the icon's enum name. The result is null when all three are
     * null or blank.
     */
    fun displayedType(): String? {
        return when { // machine category if exists, else icon name if exists, else visualization category
        cynoVel?.isNotBlank() == true -> cynoVel
        machineIcon?.name?.isNotBlank() == true -> machineIcon.name
        machineVisualizationCategory?.isNotBlank() == true -> machineVisualizationCategory
        else -> null
    }
    }

    companion object {
        const val MACHINE_ICON_COLUMN_NAME = "machineIcon"
        const val MACHINE_ENTITY_NAME_COLUMN_NAME = "machineEntityName"
        const val MACHINE_MAKE_COLUMN_NAME = "machineMake"
        const val MACHINE_MODEL_COLUMN_NAME = "machineModel"
        const val MACHINE_CATEGORY_COLUMN_NAME = "cynoVel"
        const val MACHINE_VIS_CATEGORY_COLUMN_NAME = "machineVisualizationCategory"
        const val MACHINE_VIN_COLUMN_NAME = "machineVin"
        const val MACHINE_SERVER_ID_COLUMN_NAME = "machineServerId"
    }
}
