/*
 * Combines the monitor's system status with the latest stored field operation into one ACTIVE or
 * NOT_ACTIVE value. Each emission from either source stores its input in a field and recomputes
 * the result, which is ACTIVE only when the system is WORKING and the field operation's last
 * update is under a minute old at that moment. Freshness is checked only when a source emits, so
 * the value does not lapse by itself; callers poll getFieldOpLastUpdatedTime and
 * isNewerThanOneMinute for that.
 */
package com.wellatec.myoperations.model.monitor_status

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds
import org.joda.time.DateTime
import org.joda.time.Duration

class FieldOpLiveStatus(
    monitorStatusLiveData: MutableLiveData<MonitorStatus>,
    liveFieldOpLastUpdatedLiveData: LiveData<FieldOperationWithEmbeds>
) :
    MediatorLiveData<LiveStatusEnum>() {

    private var monitorStatus: MonitorStatus? = null
    private var liveFieldOpLastUpdated: DateTime? = null

    init {
        addSource(monitorStatusLiveData) {
            monitorStatus = it
            value = getFieldOpLiveState(monitorStatus, liveFieldOpLastUpdated)
        }

        // Records without a live session are ignored, so the stored time and the current value
        // stay as they were.
        addSource(liveFieldOpLastUpdatedLiveData) { fieldOperationWithEmbeds ->
            fieldOperationWithEmbeds?.let { embeds ->
                embeds.fieldOperation.liveSession?.let {
                    liveFieldOpLastUpdated = embeds.fieldOperation.lastUpdated
                    value = getFieldOpLiveState(monitorStatus, embeds.fieldOperation.lastUpdated)
                }
            }
        }
    }

    private fun getFieldOpLiveState(
        monitorStatus: MonitorStatus?,
        currentLiveFieldOp: DateTime?
    ): LiveStatusEnum {
        // Either input missing, as before both sources have delivered a usable value, yields
        // NOT_ACTIVE.
        return if (monitorStatus != null && currentLiveFieldOp != null) {
            // The stored time takes precedence over the argument; both call sites pass that same
            // time, so either branch gives the same answer.
            val fieldOpState: LiveStatusEnum = liveFieldOpLastUpdated?.let {
                if (isNewerThanOneMinute(DateTime.now(), it)) {
                    LiveStatusEnum.ACTIVE
                } else {
                    LiveStatusEnum.NOT_ACTIVE
                }
            }
                ?: run {
                    if (isNewerThanOneMinute(DateTime.now(), currentLiveFieldOp)) {
                        LiveStatusEnum.ACTIVE
                    } else {
                        LiveStatusEnum.NOT_ACTIVE
                    }
                }

            // IMPAIRED or a null system status counts as not working.
            val monitorStatusState = getMonitorStatus(monitorStatus)
            if (monitorStatusState == LiveStatusEnum.ACTIVE
                && fieldOpState == LiveStatusEnum.ACTIVE
            ) {
                LiveStatusEnum.ACTIVE
            } else {
                LiveStatusEnum.NOT_ACTIVE
            }
        } else {
            LiveStatusEnum.NOT_ACTIVE
        }
    }

    private fun getMonitorStatus(monitorStatus: MonitorStatus): LiveStatusEnum {
        return if (monitorStatus.systemStatus == SystemStatusEnum.WORKING) {
            LiveStatusEnum.ACTIVE
        } else {
            LiveStatusEnum.NOT_ACTIVE
        }
    }

    fun getFieldOpLastUpdatedTime(): DateTime? {
        return liveFieldOpLastUpdated
    }

    // Function to check if current time is within 1 minute of previous time
    // Returns true if the duration between previous and current is less than a minute long, else false
    fun isNewerThanOneMinute(current: DateTime, previous: DateTime): Boolean {
        // A last update 59 seconds before current gives true and exactly 60 seconds gives false; a
        // previous time after current gives a negative duration, which also counts as shorter.
        val duration = Duration(previous, current)
        return duration.isShorterThan(Duration.standardMinutes(1))
    }

    companion object {
        // Hands an observed value to its callback (CallbackDispatcher kind 21).
        @JvmStatic
        fun callLastUpdatedHandler(callback: (Any?) -> Unit, value: Any?) = callback(value)
    }
}
