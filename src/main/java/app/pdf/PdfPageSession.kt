/*
 * Creates a PdfDocument and at once starts one page with the given size and page number, kept
 * together with a target path.
 */
package app.pdf

import android.graphics.pdf.PdfDocument

class PdfPageSession(width: Int, height: Int, pageNumber: Int, val path: String) {
    val document = PdfDocument()

    val pageInfo: PdfDocument.PageInfo = PdfDocument.PageInfo.Builder(
        width,
        height,
        pageNumber
    ).create()

    val page = document.startPage(pageInfo)
}
