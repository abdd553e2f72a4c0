/*
 * Actions the support submenus reach by casting the host activity, so that activity must implement
 * every member.
 */
package app.ui.machines

interface SupportMenuListener {

    /**
     * Read once, when the support submenu view is built.
     */
    fun getVersionNumber(): String

    fun openVersionDetails()
    fun openDataPrivacy()
    fun openDealerLocator()
    fun openWhatsNew()
    fun openHelpDocs()
    fun openHowToGuide()
    fun openSubmitFeedback()
    fun setAnalyticsEnabled(isAnalyticsEnabled: Boolean)
    fun openPrivacyPolicy()
    fun openEula()
    fun openThirdPartyLicenses()
}
