/*
 * Holds one row's display data. As a data class it gives the equality the diff callback relies on
 * and the component order the adapter destructures.
 */
package app.setup.variety

/**
 * The alias names the same type, so either name can be used.
 */
typealias ProductsVarietyUiModel = SetupTabProductsVarietiesUIModel

data class SetupTabProductsVarietiesUIModel(val id: String,
                                            val varietyName: String,
                                            val cropName: String,
                                            val companyName: String)
