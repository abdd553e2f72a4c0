/*
 * Callback for a selected work item and a highlighted map layer, either of which may be null.
 */
package workitems

import app.operations2.FieldOperationUiModel
import app.operations2.MapLayer

interface WorkItemSelectionListener {
    fun onWorkItemSelected(selectedWorkItem: FieldOperationUiModel?, highLightedMapLayer: MapLayer?)
}
