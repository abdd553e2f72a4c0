/*
 * Base for a closeable disk cache that exposes an eviction policy and a file reader.
 */
package app.pagecache

import app.fs.FileSource
import java.io.Closeable

internal abstract class DiskCache : Closeable {

  abstract val policy: EvictionPolicy

  abstract val reader: FileSource

  abstract class EvictionPolicy
}
