/*
 * Callback handed to DownloadMoreSeasonsViewHolder, which wraps it in that row's click listener.
 */
package app.seasondropdown

interface DownloadMoreSeasonsListener {
    fun onDownloadMoreSeasonsClicked()
}
