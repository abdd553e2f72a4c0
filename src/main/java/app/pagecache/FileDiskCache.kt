/*
 * Disk cache that reads through a delegate file source and rejects a directory argument that is
 * not a directory. The reader getter and close() lock the same object, so a reader request made
 * after close() fails.
 */
package app.pagecache

import app.fs.FileSource
import app.fs.FileSystem
import app.util.closeQuietly
import java.io.File

internal class FileDiskCache(
  private var delegate: FileSource?,
  directory: File,
  override val policy: DiskCache.EvictionPolicy,
) : DiskCache() {

  private var closed = false

  init {
    require(directory.isDirectory) { "cacheDirectory must be a directory." }
  }

  override val reader: FileSource
    get() {
      synchronized(this) {
        // Once close() has run, asking for the reader throws IllegalStateException.
        check(!closed) { "closed" }
        // Without a delegate there is nothing to read from.
        return delegate ?: FileSystem.SYSTEM.let { throw NullPointerException() }
      }
    }

  @Synchronized
  override fun close() {
    closed = true
    // The delegate reference is kept after closing and is closed without raising errors.
    delegate?.closeQuietly()
  }
}
