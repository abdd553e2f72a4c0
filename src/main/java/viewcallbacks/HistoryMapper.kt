package viewcallbacks

import androidx.arch.core.util.Function
import app.machine.monitor.MonitorViewModel
import app.model.BreadcrumbEntity
import com.wellatec.myoperations.utility.DurationFormatter

/**
 * Formats how long ago the machine's last known location was recorded; null without a
 * breadcrumb or timestamp.
 */
class HistoryMapper(private val viewModel: MonitorViewModel) : Function<BreadcrumbEntity?, String?> {
    override fun apply(breadcrumb: BreadcrumbEntity?): String? {
        val timestamp = breadcrumb?.eventTimestamp ?: return null
        return DurationFormatter.formatTimeAgo(viewModel.getApplication(), timestamp)
    }
}
