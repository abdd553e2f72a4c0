package app.model

import com.wellatec.api.axiom.generated.v3.BusinessActivity
import org.junit.Assert.assertEquals
import org.junit.Test

/** Issue 91 find 41: a permission the server sends again is the same stored permission. */
class UserBusinessActivityTest {
    @Test
    fun equalPermissionsAreOneInAHashSet() {
        val activity = BusinessActivity().apply { code = "VIEW_FIELDS"; name = "VIEW_FIELDS" }
        val stored = UserBusinessActivity("U1", "4821", activity)
        val fetched = UserBusinessActivity("U1", "4821", activity)
        assertEquals(1, hashSetOf(stored, fetched).size)
        assertEquals("kept", mapOf(stored to "kept")[fetched])
    }
}
