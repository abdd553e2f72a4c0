/*
 * Turns the repository's live stream of boundaries for an organization and search query into row
 * display models. The whole list is re-mapped each time the repository emits, using the view model
 * for both the repository and the status strings.
 */
package app.fielddetails.boundaries

import com.wellatec.myoperations.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class BoundariesForFieldCoroutine(
    private val viewModel: FieldDetailsBoundariesTabViewModel
) {
    suspend operator fun invoke(
        orgId: String,
        searchQuery: String
    ): Flow<List<FieldDetailsBoundaryUIModel>> {
        return viewModel.boundaryRepository.observeBoundariesForField(orgId, searchQuery)
            .map { boundaries ->
                boundaries.map { boundary ->
                    
                    val boundaryName = boundary.name ?: "---"
                    // The status text follows isActive, and the same flag is also kept as a
                    // Boolean so the adapter can choose the icon style.
                    val boundaryStatusText =
                        if (boundary.isActive) viewModel.application.getString(R.string.ACTIVE) else viewModel.application.getString(
                            R.string.INACTIVE
                        )

                    FieldDetailsBoundaryUIModel(
                        boundary = boundary,
                        boundaryName = boundaryName,
                        isBoundaryActive = boundary.isActive,
                        boundaryActiveStatus = boundaryStatusText
                    )
                }
            }
    }
}
