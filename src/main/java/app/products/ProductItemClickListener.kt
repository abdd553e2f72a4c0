package app.products

/** Receives the solution rate parsed from a product row. */
interface ProductItemClickListener {
    fun onSolutionRateChanged(position: Int, solutionRate: Double)
}
