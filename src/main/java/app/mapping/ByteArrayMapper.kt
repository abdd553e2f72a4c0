/*
 * Wraps each byte array in a ByteBuffer that shares the array, without copying.
 */
package app.mapping

import app.lifecycle2.FetchOptions
import coil.map.Mapper
import java.nio.ByteBuffer

class ByteArrayMapper : Mapper<ByteArray, ByteBuffer> {

    override fun map(data: ByteArray, options: FetchOptions): ByteBuffer {
        return ByteBuffer.wrap(data)
    }
}
