/*
 * Maps each input to its i value, returned as-is without conversion.
 */
package app.mapping

import app.lifecycle2.FetchOptions
import coil.map.Mapper
import ls.u_2

class SourceFieldMapper : Mapper<u_2, Any> {

    override fun map(data: u_2, options: FetchOptions): Any? {
        return data.i
    }
}
