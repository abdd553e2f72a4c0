/*
 * Adapts a downstream collector so that each list of per-date operation types arrives as a list of
 * per-day dot models, keeping the order and the dates.
 */
package calendar

import app.image.OperationDotsImageModel
import calendar2.OperationDotsForDay
import com.wellatec.myoperations.data.pojo.FieldOperationTypesForDate
import kotlinx.coroutines.flow.FlowCollector

class DotsMapCollector(private val downstream: FlowCollector<List<OperationDotsForDay>>) :
    FlowCollector<List<FieldOperationTypesForDate>> {
    override suspend fun emit(value: List<FieldOperationTypesForDate>) {
        downstream.emit(value.map {
            OperationDotsForDay(
                it.date,
                OperationDotsImageModel(
                    it.operationTypes.filterNotNull().toSet()
                )
            )
        })
    }


}
