package app.solbelor

import com.wellatec.myoperations.data.pojo.SolbeLorStatus

/**
 * Maps a download status to the flags the analyze tab shows: a download is started while it still
 * needs downloading, and done once it ends in success or error.
 */
object DownloadStatusMapper {
    @JvmStatic
    fun isStarted(status: SolbeLorStatus?): Boolean = status == SolbeLorStatus.NEEDS_DOWNLOAD

    @JvmStatic
    fun isSuccessOrError(status: SolbeLorStatus?): Boolean = status == SolbeLorStatus.SUCCESS || status == SolbeLorStatus.ERROR
}
