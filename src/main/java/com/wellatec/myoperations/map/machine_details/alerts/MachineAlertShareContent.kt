package com.wellatec.myoperations.map.machine_details.alerts

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import app.model.GroupedNotificationsEntity

/**
 * The text a machine alert row shares: machine, title and details of the notification.
 */
class MachineAlertShareContent(val alert: GroupedNotificationsEntity) {
    companion object {
        fun asShareableString(resources: Resources, content: MachineAlertShareContent): String =
            listOfNotNull(content.alert.machineName, content.alert.displayTitle, content.alert.displayText).joinToString("\n")
    }
}

fun GroupedNotificationsEntity.toAlertData(): GroupedNotificationsEntity = this

/** Opens the system share sheet with the given plain text. */
fun Activity.sendShare(text: String) {
    val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
    startActivity(Intent.createChooser(intent, null))
}
