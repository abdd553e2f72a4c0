/*
 * Handles downloads that a WebView starts for the terms activity. It first stores the URL, content
 * disposition and MIME type on the activity, then builds a DownloadManager request from those
 * stored values. The file is saved in the public Downloads directory under a guessed name, and a
 * notification stays visible after completion. Cookies for the URL are copied as a request header
 * so the download manager sends the same session, and the request is then enqueued.
 */
package app.handlers

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.CookieManager
import android.webkit.DownloadListener
import android.webkit.URLUtil
import com.wellatec.myoperations.TermsAndConditionsActivity

/**
 * Hands downloads started from the terms and conditions activity to the system download manager
 */
class TermsDownloadListener(private val activity: TermsAndConditionsActivity) : DownloadListener {

    override fun onDownloadStart(
        url: String,
        userAgent: String?,
        contentDisposition: String,
        mimetype: String,
        contentLength: Long
    ) {
        // These are written first because the request below reads its values back from the
        // activity fields.
        activity.downloadUrl = url
        activity.contentDisposition = contentDisposition
        activity.mimeType = mimetype

        val request = DownloadManager.Request(Uri.parse(activity.downloadUrl))
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        // guessFileName uses the content disposition when it has a name, and otherwise falls back
        // to the URL, with the MIME type deciding the extension.
        val fileName = URLUtil.guessFileName(activity.downloadUrl, activity.contentDisposition, activity.mimeType)
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        // getCookie returns null when no cookies exist for the URL.
        val cookie: String? = CookieManager.getInstance().getCookie(activity.downloadUrl)
        request.addRequestHeader("cookie", cookie)
        val downloadManager =
            activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        downloadManager.enqueue(request)
    }
}
