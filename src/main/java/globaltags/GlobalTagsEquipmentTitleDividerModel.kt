/*
 * Row model that carries only the title text of a divider.
 */
package globaltags

data class GlobalTagsEquipmentTitleDividerModel(val title: String) : EquipmentModelBase()
