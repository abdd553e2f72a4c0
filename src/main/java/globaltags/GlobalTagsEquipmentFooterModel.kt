/*
 * Row model that carries, as text, how many tags are not showing.
 */
package globaltags

data class GlobalTagsEquipmentFooterModel(val numTagsNotShowing: String) : EquipmentModelBase()
