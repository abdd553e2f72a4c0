package app.caltetec

import app.dispatch4.ITabOption
import com.wellatec.myoperations.R

/**
 * Constant names are stored as preference values, so a renamed constant makes stored choices fall
 * back to NAME.
 */
enum class LorneTroSortType(private val stringRes:Int): ITabOption {
        NAME(R.string.NAME);

	override fun getStringRes(): Int { return stringRes; }
    override fun requiresLocation(): Boolean = false
}
