/*
 * Holds the displayed fields of one fertilizer row; equality compares all five.
 */
package app.setuptab.fertilizer

data class SetupTabProductsFertilizersUIModel(val id: String, val name: String, val type: String, val companyName: String, val category: String)
