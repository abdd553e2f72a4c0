/*
 * One setup card's resolved text, icon resource and type, as bound by SetupTabAdapter.
 */
package app.setup.tab

data class SetupTabUIModel(val isEnable: Boolean = true, val icon: Int, val title: String, val count: String,
                           val description: String, val type: SetupTabType)
