/*
 * Holds the values the equipment details screen shows for one item: identity, name, serial number,
 * heading, type and connectivity flags. Both icon fields are nullable, so consumers must handle
 * either being absent. Make, software version, order number and model may also be null, while the
 * two connectivity flags are always present.
 */
package app.sync.constants

import model.equipment.EquipmentIconModel

data class SetupTabEquipmentDetailsUIModel(val id: String,
                                           val name: String,
                                           val serialNum: String,
                                           val heading: Int,
                                           val iconModel: EquipmentIconModel?,
                                           val icon: Int?,
                                           val equipmentType: String,
                                           val makeName: String?,
                                           val softwareVersion: String?,
                                           val hasJdLinkConnectivity: Boolean,
                                           val hasWifiConnectivity: Boolean,
                                           val comarOrderNum: String?,
                                           val model: String?)
