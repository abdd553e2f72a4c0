package app.setup.lornetro

/**
 * Row actions of a tank mix's product list, reported with the row's position.
 */
interface LorneTroProductListener {
    fun showProductPicker(position: Int)

    fun showOverallRateUnitDialog(position: Int)

    fun onProductRateChanged(position: Int, newRate: Double)

    fun removeProduct(position: Int)
}
