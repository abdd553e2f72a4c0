/*
 * Subtracts productRate from totalRate; for example, a total of 10.0 and a product rate of 4.0
 * give 6.0.
 */
package app.lornetro

class FinalRatesMapper {

    suspend operator fun invoke(productRate: Double, totalRate: Double): Double {
        val spray = productRate


        return totalRate - spray
    }

}
