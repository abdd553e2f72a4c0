/*
 * Implements NavigatorFactory by creating a new SidecarView or SidecarState for the given
 * application. It also holds fixed arrays of attribute resource ids as static fields.
 */
package app.map

import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import app.map.SidecarViewFactory as NavigatorFactory
import app.map.MachineSidecarView as SidecarView
import app.map.MachineNameView as SidecarState

class NavigatorProvider : NavigatorFactory {

    companion object {
        @JvmField
        val navigationAttrs = intArrayOf(
            android.R.attr.id,
            R.attr.destination,
            R.attr.enterAnim,
            R.attr.exitAnim,
            R.attr.launchSingleTop,
            R.attr.popEnterAnim,
            R.attr.popExitAnim,
            R.attr.popUpTo,
            R.attr.popUpToInclusive,
            R.attr.popUpToSaveState,
            R.attr.restoreState
        )

        @JvmField
        val argumentAttrs = intArrayOf(
            android.R.attr.name,
            android.R.attr.defaultValue,
            R.attr.argType,
            R.attr.nullable
        )

        @JvmField
        val deepLinkAttrs = intArrayOf(
            android.R.attr.autoVerify,
            R.attr.action,
            R.attr.mimeType,
            R.attr.uri
        )

        @JvmField
        val navGraphAttrs = intArrayOf(R.attr.startDestination)

        @JvmField
        val navigatorAttrs = intArrayOf(
            android.R.attr.label,
            android.R.attr.id,
            R.attr.route
        )
    }


    /**
     * Builds a new instance on every call; nothing is cached.
     */
    override fun createSidecarView(application: MyOperationApplication): SidecarView {
        return SidecarView(
            application
        )
    }

    override fun createSidecarState(application: MyOperationApplication): SidecarState {
        return SidecarState(
            application
        )
    }
}
