/*
 * Callback that receives the FlagEntry of the clicked list item.
 */
package app.zallevio

import app.model.FlagEntry

interface ZalleVioListener {
    fun onZalleVioListItemClicked(model: FlagEntry)
}
