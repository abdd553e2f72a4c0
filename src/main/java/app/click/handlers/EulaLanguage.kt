/*
 * Maps each selectable EULA language to a display-name string resource and the file names of its
 * HTML and PDF text, and builds asset locations from those names.
 */
package app.click.handlers

import com.wellatec.myoperations.R

enum class EulaLanguage(
    val languageNameRes: Int,
    val htmlFileName: String,
    val pdfFileName: String
) {
    ENGLISH(R.string.ENGLISH, "eula_en.html", "eula_en.pdf"),
    SPANISH(R.string.SPANISH, "eula_es.html", "eula_es.pdf"),
    FRENCH(R.string.FRENCH, "eula_fr.html", "eula_fr.pdf"),
    GERMAN(R.string.GERMAN, "eula_de.html", "eula_de.pdf"),
    BRAZILIAN_PORTUGUESE(
        R.string.BRAZILLIAN_PORTUGUESE,
        "eula_pt_br.html",
        "eula_pt_br.pdf"
    ),
    RUSSIAN(R.string.RUSSIAN, "eula_ru.html", "eula_ru.pdf");

    fun htmlAssetUri(): String {
        return "file:///android_asset/eula/html/${htmlFileName}"
    }

    /**
     * Returns a path relative to the assets root with no scheme, unlike htmlAssetUri.
     */
    fun pdfAssetPath(): String {
        return "eula/pdf/${pdfFileName}"
    }
}
