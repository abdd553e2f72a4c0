package app.notification.home

import app.model.GroupedNotificationsEntity
import app.notifications.GenericNonMachineNotification
import com.wellatec.myoperations.utility.NotificationCategory
import org.joda.time.DateTime
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Issue 91 find 42: the home tab's alert list. */
@RunWith(RobolectricTestRunner::class)
class NotificationDiffCallbackTest {
    /** An alert whose text changed stays the same row of the list, redrawn with its new contents. */
    @Test
    fun changedAlertIsTheSameRowWithNewContents() {
        fun alert(text: String) = GenericNonMachineNotification(GroupedNotificationsEntity("n2", "4821", null, "Engine coolant temperature high", text,
            null, "HIGH", DateTime(0), "ev-n2", NotificationCategory.ANNOUNCEMENT, null, "", "", "", "", ""))
        val diff = NotificationDiffCallback()
        assertTrue(diff.areItemsTheSame(alert("coolant high"), alert("coolant very high")))
        assertFalse(diff.areContentsTheSame(alert("coolant high"), alert("coolant very high")))
    }
}
