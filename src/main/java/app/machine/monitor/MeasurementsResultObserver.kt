/*
 * Copies each hours-of-operation result into hoursLiveData, and summaryLiveData recomputes the
 * today summary whenever that value changes.
 */
package app.machine.monitor

import com.wellatec.api.axiom.generated.v3.HoursOfOperation
import com.wellatec.myoperations.data.pojo.Result

class MeasurementsResultObserver(private val viewModel: MonitorViewModel) :
    Function1<Result<List<HoursOfOperation>>, Unit> {

    override fun invoke(result: Result<List<HoursOfOperation>>) {
        viewModel.hoursLiveData.value = result
    }

}
