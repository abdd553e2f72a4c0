/*
 * Callbacks the host activity implements to receive home menu choices.
 */
package app.homemenu

interface HomeMenuListener {

    fun onLogoutSelected()
    fun onSettingsSelected()
    fun onGlobalFiltersSelected()
    fun onSupportSelected()
    fun onChangeOrgSelected()
}
