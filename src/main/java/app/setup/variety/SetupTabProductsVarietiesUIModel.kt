package app.setup.variety

data class SetupTabProductsVarietiesUIModel(val id: String,
                                            val name: String,
                                            val cropName: String,
                                            val companyName: String)
