package com.wellatec.myoperations.push_notifications.service

import app.data.dao.MachineDao
import app.model.MachineEntity
import app.ui.dispatch.NotificationBuilder
import com.wellatec.myoperations.utility.IconBitmapFactory

// The calls MyFirebaseMessagingService makes on the notification builder, the machine store and the
// icon fill styles, in those classes' own terms.

internal fun NotificationBuilder.setSmallIcon(icon: Int) {
    notification.icon = icon
}

internal fun NotificationBuilder.setPriority(priority: Int) {
    this.priority = priority
}

internal fun NotificationBuilder.setShowWhen(showWhen: Boolean) {
    this.showWhen = showWhen
}

/** The stored machine of the organization with this server id, or null. */
internal fun MachineDao.getMachine(organizationId: String, machineId: String): MachineEntity? =
    findMachine(organizationId, machineId)

/** A colour as an icon fill style, e.g. "#367C2B" gives "fill:#367C2B;". */
internal fun IconBitmapFactory.formatColor(color: String?): String = buildFillStyle(color)
