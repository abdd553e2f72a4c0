/*
 * A cold Flow that wraps each collector in CropFilterCountEmitter, turning every upstream list
 * into its size.
 */
package app.setup.variety

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CropFilterCountFlow(
    private val upstream: Flow<List<*>>,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(CropFilterCountEmitter(collector))
    }
}
