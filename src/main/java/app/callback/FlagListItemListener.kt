/*
 * Contract for reacting to a click on one flag row.
 */
package app.callback

import com.wellatec.myoperations.data.pojo.FlagWithEmbeds

interface FlagListItemListener {
    fun onFlagListItemClicked(flagWithEmbeds: FlagWithEmbeds)
}
