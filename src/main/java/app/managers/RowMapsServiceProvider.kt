/*
 * A factory that builds a new RowMapsSearchRepository over the same RowMapsSearchApi on every
 * call.
 */
package app.managers

import api.service.RowMapsSearchApi
import app.repository.RowMapsSearchRepository

class RowMapsServiceProvider(private val rowMapsService: RowMapsSearchApi) : () -> RowMapsSearchRepository {

    override fun invoke(): RowMapsSearchRepository = RowMapsSearchRepository(rowMapsService)
}
