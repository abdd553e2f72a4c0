/*
 * Shows a field boundary image for a work type, loaded through Coil's app-wide image loader from
 * the current context.
 */
package app.zalmelor

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import coil.imageLoader
import coil.compose.AsyncImage
import machine.status.WorkType
import app.model.BoundaryEntity
import app.fieldimage.FieldBoundaryImageModel

@Composable
fun WorkTypeIcon(
    entity: BoundaryEntity?,
    workType: WorkType,
    modifier: Modifier = Modifier,
) {
    // A null entity emits no composable, so no space is reserved for the icon.
    entity?.let {
        AsyncImage(
            model = FieldBoundaryImageModel(it, workType),
            contentDescription = null,
            imageLoader = LocalContext.current.imageLoader,
            modifier = modifier,
        )
    }
}
