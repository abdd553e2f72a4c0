/*
 * Turns a key into a LiveData derived from the application-wide measurements map, emitting that
 * key's entry or null when it is absent. The application cast throws ClassCastException unless it
 * is a MyOperationApplication.
 */
package app.machine.monitor

import android.app.Application
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.data.pojo.MonitorMeasurements

class MachineMeasurementsSwitchMap(private val viewModel: MachineMeasurementViewModel) : Function<String, LiveData<MonitorMeasurements?>> {

    override fun apply(input: String): LiveData<MonitorMeasurements?> =
        (viewModel.getApplication<Application>() as MyOperationApplication)
                    .monitorMachineMeasurementsDataSource.monitorMachineMeasurementsLiveData.map(
            MeasurementsLookup(input)::apply
        )

}
