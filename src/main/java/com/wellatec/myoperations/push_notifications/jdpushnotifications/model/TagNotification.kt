/*
 * Data holder for a notification tag, identified only by its string id.
 */
package com.wellatec.myoperations.push_notifications.jdpushnotifications.model

data class TagNotification(val id: String)
