package disk.cache

import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.ForwardingFileSystem
import okio.Path

/**
 * A [Cache] backed by a [DiskLruCache]. Keys are stored as the hex of their SHA-256 digest.
 *
 * @param maxSize Maximum cache size in bytes.
 * @param scheduler The scheduler for asynchronous cache work like cleanup jobs.
 */
class DiskCache(
    maxSize: Long,
    directory: Path,
    fileSystem: ForwardingFileSystem,
    scheduler: kotlinx.coroutines.scheduling.b_2
) : Cache {

    override val fileSystem: FileSystem = fileSystem

    val cache = DiskLruCache(fileSystem, directory, scheduler, maxSize)

    override fun openSnapshot(key: String): DiskSnapshot? {
        // Hashing turns any key into a fixed 64-character hex name, and the same key always gives
        // the same name. get and openSnapshot must hash the same way or they will miss each
        // other's entries.
        val editor = cache.edit(key.encodeUtf8().sha256().hex())
        // Null when the cache hands out no editor for this key.
        return editor?.let(::DiskSnapshot)
    }

    override fun get(key: String): DiskEntry? {
        val snapshot = cache.get(key.encodeUtf8().sha256().hex())
        return snapshot?.let(::DiskEntry)
    }

    // Entry file index 1 holds the data, index 0 the metadata.
    class DiskSnapshot(val editor: DiskLruCache.Editor) {

        fun getData2(): Path {
            return editor.getFile(1)
        }

        fun getMetaData2(): Path {
            return editor.getFile(0)
        }

        /**
         * Returns null when commitAndGet yields no snapshot.
         */
        fun edit(): DiskEntry? {
            val newEditor = editor.commitAndGet()
            return newEditor?.let(::DiskEntry)
        }

        fun abort() {
            editor.complete(false)
        }
    }

    class DiskEntry(
        val snapshot: DiskLruCache.Snapshot
    ) : Cache.Entry {

        override val data: Path
            get() = snapshot.getFile(1)

        override val metadata: Path
            get() = snapshot.getFile(0)

        /**
         * Null when commitAndOpenEditor yields no editor.
         */
        override fun commitAndGet(): DiskSnapshot? {
            val newEditor = snapshot.commitAndOpenEditor()
            return newEditor?.let(::DiskSnapshot)
        }

        override fun close() {
            snapshot.close()
        }
    }
}
