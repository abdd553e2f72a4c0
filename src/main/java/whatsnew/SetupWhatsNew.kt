/*
 * Supplies the same kind of entry for the setup dashboard tab, with setup string resources, the
 * tracking name "SetupV1" and an empty onShown.
 */
package whatsnew

import app.viewmodel.DashboardTab
import com.wellatec.myoperations.R

class SetupWhatsNew(): WhatsNewItem() {
    override fun getSection() = DashboardTab.SETUP
    override fun getDetailsResId(): Int { return R.string.WHATS_NEW_SETUP_DETAILS }

    override fun getTitleResId() = R.string.WHATS_NEW_SETUP_TITLE
    override fun getTrackingName() = "SetupV1"

    override fun onShown() { /* No-op */
    }

    override fun getToastTitleResId(): Int { return R.string.WHATS_NEW_SETUP_TOAST_TITLE }
}
