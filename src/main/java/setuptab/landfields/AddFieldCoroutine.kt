/*
 * Announces Empty on events, saves the field through fieldsRepository, then announces Failed on a
 * true response and Idle otherwise.
 */
package setuptab.landfields

suspend fun AddFieldViewModel.addField(string: String) {
    events.emit(SearchFilterState.Network(SelectClientStatus.Empty))
    val response = fieldsRepository.addField(
        string, fieldName, clientId, farmId)
    if (response) {
        events.emit(SearchFilterState.Network(SelectClientStatus.Failed))
    } else {
        events.emit(SearchFilterState.Network(SelectClientStatus.Idle))
    }
}
