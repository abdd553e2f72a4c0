/*
 * Display row that holds the text for how many tags are not shown.
 */
package app.fieldtags

data class GlobalTagsFieldsFooterModel(
    val numTagsNotShowing: String) : DisplayItem()
