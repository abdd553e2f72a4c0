/*
 * Handles a field-name check by emitting an Idle event on the view model's events flow.
 */
package setuptab.landfields

  class UpdateFieldNameContinuation(val viewModel: AddFieldViewModel){

    suspend operator fun invoke(){

          viewModel.events.emit(SearchFilterState.Idle)


    }

}
