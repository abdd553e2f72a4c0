package app.tellerix

interface DownloadMoreSeasonsListener {
    fun onDownloadMoreSeasonsClicked()
}
