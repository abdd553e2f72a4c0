package app.model

import android.content.Context
import com.wellatec.myoperations.R
import org.joda.time.DateTime

data class WorkPlanExecutionSummary2(

        @JvmField var calculatedAt: DateTime = DateTime(),

        /** A date time value on when this Work Plan was last used */
        @JvmField var lastWorkedAt: DateTime? = null,

        /** The area completed in acres. */
        @JvmField var completedFieldAcres: Double? = 0.0,

        /** The area completed for this work plan in [completedFieldAreaUnit] */
        @JvmField var completedFieldArea: Double? = null,

        /** the unit for the completed field area. */
        @JvmField var completedFieldAreaUnit: String? = null,

        @JvmField var completedFieldAreaVrId: String? = null,

        @JvmField var machineIsActive: Boolean = false,

        /** acres left to be worked */
        @JvmField var remainingFieldAcres: Double? = 0.0,

        /** unit: seconds, estimated remaining time to completion. */
        @JvmField var remainingTimeToCompletionInSeconds: Double? = 0.0,

        @JvmField var workPlanStatus: String? = null,

        /** name of one of the [WorkPlanStatus] values */
        @JvmField var workPlanTransferStatus: String? = null,

        /** how often this work plan was sent to a machine */
        @JvmField var sentToNumberOfMachines: Int = 0,

        /** how often this work plan was imported on a machine */
        @JvmField var importedByNumberOfMachines: Int = 0
) {

    constructor() : this(calculatedAt = DateTime())

    /**
     * The [workPlanTransferStatus] as a [WorkPlanStatus], or `null` if it is not set.
     */
    fun getTransferStatus(): WorkPlanStatus? {
        return if (workPlanTransferStatus != null) {
            WorkPlanStatus.valueOf(workPlanTransferStatus!!)
        } else {
            null
        }
    }

    fun localizedStatus(context: Context): String? {
         val overallTransferStatus =
                 if (getTransferStatus() == WorkPlanStatus.PARTIALLY_IMPORTED) {
                     context.getString(WorkPlanStatus.IMPORTED.stringsKey)
                 } else {
                     getTransferStatus()?.let { context.getString(it.stringsKey) }
                 }

        return if (getTransferStatus() == WorkPlanStatus.IMPORTED
                || (getTransferStatus() == WorkPlanStatus.PARTIALLY_IMPORTED)) {
            context.getString(R.string.IWP_STATUS_IMPORTED_X_OF_Y)
                    .replace("{0}", importedByNumberOfMachines.toString())
                    .replace("{1}", sentToNumberOfMachines.toString())
        } else {
            overallTransferStatus
        }
    }

    /**
     * Transfer status values of a work plan, each with its label and icon.
     */
    enum class WorkPlanStatus(val stringsKey: Int,
        /**
         * name of the status icon, e.g. 'icon-alert-red'
         */
        val iconName: String ) {

        ERROR(R.string.IWP_STATUS_ERROR, "icon-alert-red"),
        MODIFIED(R.string.IWP_STATUS_MODIFIED, "icon-modified"),
        NOT_SENT(R.string.IWP_STATUS_NOT_SENT, "icon-not-sent"),
        FILE_READY(R.string.IWP_STATUS_FILE_READY, "icon-file-ready"),
        PARTIALLY_IMPORTED(R.string.IWP_STATUS_PARTIALLY_IMPORTED, "icon-import-partial"),
        IMPORTED(R.string.IWP_STATUS_IMPORTED, "icon-import"),
        PROCESSING(R.string.IWP_STATUS_PROCESSING, "");

        fun localizedString(context: Context): String = context.getString(stringsKey)
    }
}
