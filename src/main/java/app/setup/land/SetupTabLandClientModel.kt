/*
 * Land list row for one client, with its id, name, collapse state and archived flag.
 */
package app.setup.land

data class SetupTabLandClientModel(val clientId: String,
                                                  val clientName: String,
                                                  val isCollapsed: Boolean,
                                                  val isArchived: Boolean) : LandListItemModel()
