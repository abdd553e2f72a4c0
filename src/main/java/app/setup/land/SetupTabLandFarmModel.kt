/*
 * Land list row for one farm, also holding the id and name of its client, plus collapse and
 * archived flags.
 */
package app.setup.land

data class SetupTabLandFarmModel(val farmId: String,
                                                val farmName: String,
                                                val clientId: String,
                                                val clientName: String,
                                                val isCollapsed: Boolean,
                                                val isArchived: Boolean) : LandListItemModel()
