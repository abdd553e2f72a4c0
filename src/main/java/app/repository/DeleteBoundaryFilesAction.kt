/*
 * Deletes every file in the app's boundary_polygons directory whose name matches the configured
 * prefix, as decided by PrefixFileFilter.
 */
package app.repository

import com.wellatec.myoperations.utility.PrefixFileFilter
import java.io.File

class DeleteBoundaryFilesAction(private val repository: BoundaryRepository, private val filenamePrefix: String) {
    fun execute() {
        val boundaryPolygonDirectory = File(repository.application.filesDir, "boundary_polygons")
        boundaryPolygonDirectory.mkdirs()
        // listFiles yields null if the directory cannot be listed, and the safe call then deletes
        // nothing.
        boundaryPolygonDirectory.listFiles(PrefixFileFilter(filenamePrefix))?.forEach {
            it.delete()
        }
    }
}
