/*
 * Writes each boundary's polygon list as a JSON cache file under the app's boundary_polygons
 * directory. Boundaries that already have a cache file are skipped, so existing files are never
 * rewritten.
 */
package app.repository

import app.model.BoundaryEntity
import com.wellatec.api.axiom.generated.v3.Polygon
import java.io.File
import java.io.FileOutputStream

class UpdateBoundaryPolygonsAction(private val repository: BoundaryRepository, private val polygonsByBoundary: List<Pair<BoundaryEntity, List<Polygon>>>) {

    fun execute() {
        polygonsByBoundary.filter {
            val filename = BoundaryRepository.buildCacheFileName(it.first)
            !repository.fileUtils.boundaryPolygonExists(repository.application, filename)

        }.forEach {
            // The file name is rebuilt here because the filter step does not pass it on.
            val filename = BoundaryRepository.buildCacheFileName(it.first)
            val mapAsJson = repository.objectMapper.writeValueAsString(it.second)
            val boundaryPolygonDirectory = File(repository.application.filesDir, "boundary_polygons")
            boundaryPolygonDirectory.mkdirs()
            val file = File(boundaryPolygonDirectory, filename)
            // FileOutputStream creates or truncates the file, and use closes it even if the write
            // throws.
            FileOutputStream(file).use {
                it.write(mapAsJson.toByteArray(Charsets.UTF_8))
            }
        }
    }
}
