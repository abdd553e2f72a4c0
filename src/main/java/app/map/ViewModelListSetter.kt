/*
 * Each invocation publishes the given field list to the view model's fieldListLiveData and
 * replaces its previous value.
 */
package app.map

import com.wellatec.myoperations.data.pojo.FieldWithBoundaryAndLastWorkType

class ViewModelListSetter(
    private val viewModel: MapFieldsViewModel
) : (List<FieldWithBoundaryAndLastWorkType>) -> Unit {

    override fun invoke(fields: List<FieldWithBoundaryAndLastWorkType>) {
        viewModel.fieldListLiveData.value = fields
    }
}
