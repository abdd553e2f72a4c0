/*
 * Deletes files and folder contents, keeps a per-app set of boundary polygon files under
 * filesDir/boundary_polygons, and stores one Java-serialized object per directory in a file named
 * data. The polygon methods address files by name inside that folder, and readObject2 reads back
 * what writeObject wrote into the same dir.
 */
package com.wellatec.myoperations.utility

import android.app.Application
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

class FileUtils2 {

    /** Recursively removes all files and subdirectories from the provided [dir].  */
    fun deleteRecursively(dir: String) {
        val folder = File(dir)
        if (folder.isDirectory) {
            val children = folder.list() ?: return
            for (child in children) {
                val file = File(folder, child)
                // A subdirectory's children are removed before the subdirectory itself, since
                // File.delete fails on a non-empty folder; the top folder given as dir is left in
                // place.
                if (file.isDirectory) {
                    deleteRecursively("$dir$child/")
                }
                file.delete()
            }
        }
    }

    companion object {
    @JvmStatic
    fun deleteFile(file: File) {
        // A failure is only logged, never thrown.
        if(!file.delete()) {
            AppLogger.logWarn("l", "Could not delete: ${file.absolutePath}")
        }
    }

    @JvmStatic
    fun deletePath(path: String): Unit = deleteFile(File(path))
    }

    fun clearBoundaryPolygons(context: Application, existingKeys: Set<String>) {
        val cacheFolder = File(context.filesDir, "boundary_polygons").also { it.mkdirs() }
        // Only the named files are removed; other files in the folder stay.
        existingKeys.map { File(cacheFolder, it) }.forEach { file ->
            file.delete()
        }
    }

    fun boundaryPolygonExists(context: Application, filename: String): Boolean {
        val cacheFolder = File(context.filesDir, "boundary_polygons")
        return File(cacheFolder, filename).exists()
    }

    fun listBoundaryPolygons(context: Application): Set<String> {
        val cacheFolder = File(context.filesDir, "boundary_polygons").also { it.mkdirs() }
        val polygonFiles: Array<File>? = cacheFolder.listFiles()
        return if (polygonFiles != null) {
            polygonFiles.map {
                it.name
            }.toSet()
        } else {
            // listFiles returns null on an I/O error or for a non-directory, and that case is
            // reported here as no polygons.
            emptySet()
        }
    }

    /** Supports arbitrary [Serializable] objects internally! */
    @Throws(IOException::class, ClassNotFoundException::class)
    fun readObject2(dir: String): Any {
        return FileInputStream(File("$dir/data")).use { input ->
            ObjectInputStream(input).use { ois -> ois.readObject() }
        }
    }

    /** Supports arbitrary [Serializable] objects internally! */
    @Throws(IOException::class)
    fun writeObject(data: Any, dir: String) {
        if (!File(dir).exists()) {
            File(dir).mkdirs()
        }
        val file = File("$dir/data")
        // Any earlier data file in dir is overwritten.
        FileOutputStream(file).use { stream ->
            ObjectOutputStream(stream).use { it.writeObject(data) }
        }
    }
}
