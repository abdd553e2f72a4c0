/*
 * First stores the URL, content disposition and MIME type on the activity. It then builds a
 * DownloadManager request from those stored values. The file name is guessed from the same three
 * values, and the file goes to the public Downloads folder with a visible notification setting.
 */
package app.handlers

import android.app.DownloadManager
import android.net.Uri
import android.os.Environment
import android.webkit.CookieManager
import android.webkit.DownloadListener
import android.webkit.URLUtil
import com.wellatec.myoperations.JdLinkFutureBusinessModelActivity

/** Hands downloads started in the JD Link web view to the system download manager. */
class JdLinkDownloadListener(val jdLinkFbmActivity: JdLinkFutureBusinessModelActivity) : DownloadListener {
    override fun onDownloadStart(
        url: String,
        userAgent: String?,
        contentDisposition: String,
        mimeType: String,
        contentLength: Long
    ) {
        // Later steps read these values back from the activity, so they must be set before the
        // request is built.
        jdLinkFbmActivity.downloadUrl = url
        jdLinkFbmActivity.contentDisposition = contentDisposition
        jdLinkFbmActivity.mimeType = mimeType
        val parse = Uri.parse(jdLinkFbmActivity.downloadUrl)
        val request = DownloadManager.Request(parse)
        request.setNotificationVisibility(1)
        val guessFileName = URLUtil.guessFileName(
            jdLinkFbmActivity.downloadUrl,
            jdLinkFbmActivity.contentDisposition,
            jdLinkFbmActivity.mimeType
        )
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, guessFileName)
        // The download must carry the web view's session cookies.
        val cookie: String? = CookieManager.getInstance().getCookie(jdLinkFbmActivity.downloadUrl)
        // When there are no cookies for the URL, the request goes out without a cookie header.
        if (cookie != null) {
            request.addRequestHeader("cookie", cookie)
        }
        (jdLinkFbmActivity.getSystemService("download") as DownloadManager).enqueue(request)
    }
}
