/*
 * Builds the privacy and legal submenu, using the host-activity menuListener inherited from
 * SupportSubMenuFragment. Each of its three rows gets a click listener holding this fragment and
 * an action id.
 */
package app.ui.machines

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.handlers.ClickDispatcher
import app.handlers.ViewClickHandler
import app.dispatch4.ViewClickListener2
import com.wellatec.myoperations.R

class PrivacyAndLegalSubmenuFragment : SupportSubMenuFragment() {

    companion object {
        const val DEFAULT_VALUE2 = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The non-null assertions make a layout that lacks any of these ids fail here, rather than
        // later on a click.
        val inflate = inflater.inflate(R.layout.fragment_privacy_and_legal_submenu, container, false)!!
        val findViewById = inflate.findViewById<View>(R.id.data_privacy_layout)!!
        findViewById.setOnClickListener(ClickDispatcher(this, 3))
        val findViewById2 = inflate.findViewById<View>(R.id.eula_layout)!!
        findViewById2.setOnClickListener(ViewClickListener2(this, 3))
        val findViewById3 = inflate.findViewById<View>(R.id.third_party_layout)!!
        findViewById3.setOnClickListener(ViewClickHandler(this, 6))
        return inflate
    }
}
