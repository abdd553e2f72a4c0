/*
 * Hosts the support submenu fragment and answers its callbacks by opening the matching screen: the
 * EULA, the licence list, help and video pages, the feedback form, the dealer and privacy pages,
 * the privacy and legal fragment, or the environment screen. Most callbacks first log a click
 * event through getFirebaseAnalytics and then start an activity or intent; openPrivacyPolicy and
 * openVersionDetails log nothing. Two paths hand a result back to the caller: the forwarded result
 * of the environment screen, and RESULT_OK when the what's new entry is chosen.
 */
package com.wellatec.myoperations.home_menu.sub_menus.support

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.commit
import com.wellatec.isg.legal.eula.EulaActivity
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.activity.CustomFeedbackActivity
import com.wellatec.myoperations.activity.HiddenChangeEnvironmentActivity
import com.wellatec.myoperations.menu.HelpWebViewActivity
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import app.ui.machines.PrivacyAndLegalSubmenuFragment
import app.ui.machines.SupportSubMenuFragment
import app.ui.machines.SupportMenuListener
import submenu.SubMenuActivity
import app.newfeature.NewFeatures
import app.settings.AppSettings

/**
 * Activity hosting the support submenu.
 */
class SupportMenuActivity : SubMenuActivity(), SupportMenuListener {

    override fun createFragment(): SupportSubMenuFragment {
        return SupportSubMenuFragment()
    }

    override fun getFragmentTag(): String {
        return SupportSubMenuFragment::class.java.simpleName
    }

    override fun getVersionNumber(): String {
        // Reads the versionName of this app's own installed package; flag 0 requests no extra
        // package details.
        return  packageManager.getPackageInfo(packageName,0).versionName
    }

    override fun openEula() {
        getFirebaseAnalytics().logEvent(null, "CLICK_MENU_EULA")
        val intent = Intent(this, EulaActivity::class.java)
        startActivity(intent)
    }

    override fun openThirdPartyLicenses() {
        getFirebaseAnalytics().logEvent(null, "CLICK_MENU_THIRD_PARTY_NOTICES")
        // The title is set on OssLicensesMenuActivity before it is started, so the licence list
        // opens with this heading.
        OssLicensesMenuActivity.setActivityTitle(getString(R.string.Third_Party_Software_Notices))
        val openSourceLicenseIntent = Intent(this, OssLicensesMenuActivity::class.java)
        startActivity(openSourceLicenseIntent)
    }

    override fun openHelpDocs() {
        getFirebaseAnalytics().logEvent(null, "CLICK_MENU_FAQ")
        val intent = Intent(this, HelpWebViewActivity::class.java)
        val faqURL = "https://TENANT_ID.shelf-ssp.com/"
        // The page address is passed under the "url" extra key, the same key openHowToGuide uses.
        intent.putExtra("url", faqURL)
        startActivity(intent)
    }

    override fun openPrivacyPolicy() {
        val privacyAndLegalSubmenuFragment = PrivacyAndLegalSubmenuFragment()
        val tag = PrivacyAndLegalSubmenuFragment::class.java.simpleName
        supportFragmentManager.commit {
            // Replaces the support list in the shared container and records the transaction under
            // the fragment's class name, so Back pops it and the support list returns.
            replace(R.id.sub_menu_fragment_container, privacyAndLegalSubmenuFragment, tag)
            addToBackStack(tag)
        }
    }

    override fun openDealerLocator() {
        getFirebaseAnalytics().logEvent(null, "CLICK_MENU_DEALER_LOCATOR")
        val dealerLocatorUrl = "https://dealerlocator.vendor.example/servlet/"
        // ACTION_VIEW with an https Uri leaves the choice of handling app to the system.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(dealerLocatorUrl))
        startActivity(intent)
    }


    override fun openVersionDetails(){
        val intent = Intent(this, HiddenChangeEnvironmentActivity::class.java)
        // Request code 101 is not checked on return; onActivityResult passes on the result code of
        // any finished child.
        startActivityForResult(intent, 101)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Whatever result code the child returned becomes this activity's result, so the screen
        // that opened the support menu receives it once this activity finishes.
        setResult(resultCode)
    }

    override fun openSubmitFeedback() {
        getFirebaseAnalytics().logEvent(null, "CLICK_MENU_SUBMIT_FEEDBACK")
        val feedbackForm = Intent(this, CustomFeedbackActivity::class.java)
        // Passes true under the feedback finish key to the feedback activity.
        feedbackForm.putExtra("com.wellatec.jdfeedback.EXTRA_FINISH_KEY", true)
        startActivity(feedbackForm)
    }

    override fun openHowToGuide() {
        getFirebaseAnalytics().logEvent(null, "CLICK_MENU_HOW_TO_VIDEOS")
        val url = "https://www.youtube.com/playlist?list=PLAYLIST_ID"
        val intent = Intent(this, HelpWebViewActivity::class.java)
        intent.putExtra("url", url)
        startActivity(intent)
    }

    override fun setAnalyticsEnabled(enabled: Boolean) {
        // The click is logged before the setting changes. The analytics manager and Crashlytics
        // collection then receive the same flag, and the Crashlytics user id is refreshed last.
        getFirebaseAnalytics().logEvent(null, "CLICK_MENU_ANALYTICS_OPT_IN")
        val myOpsApp = application  as MyOperationApplication
        myOpsApp.analyticsManager.setAnalyticsEnabled(enabled)
        myOpsApp.crashlytics.setCollectionEnabled(enabled)
        myOpsApp.updateCrashlyticsUserId()
    }

    override fun openDataPrivacy() {
        getFirebaseAnalytics().logEvent(null, "CLICK_MENU_DATA_PRIVACY")
        val dataPrivacyUrl = "https://www.vendor.example/en/privacy-and-data/privacy-statements/"
        val customTabsIntent = CustomTabsIntent.Builder().build()
        customTabsIntent.launchUrl(this, Uri.parse(dataPrivacyUrl))
    }

    override fun openWhatsNew() {
        getFirebaseAnalytics().logEvent(null, "CLICK_MENU_WHATS_NEW")
        val feature = NewFeatures.features
        // Clearing the whole new-feature preferences file drops every value stored there;
        // RESULT_OK and finish then return control to the caller.
        AppSettings.getInstance().getSharedPreferences("myoperation.newfeatureservice.prefs.file")
            .edit().clear().apply()
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val toolbarTitle = getString(R.string.__WELCOME_PAGE__46__COLUMN_HEADER__46__SUPPORT__)
        // Safe call: if the layout has no toolbar view, the title is simply not set.
        findViewById<Toolbar>(R.id.toolbar)?.title = toolbarTitle
    }

}
