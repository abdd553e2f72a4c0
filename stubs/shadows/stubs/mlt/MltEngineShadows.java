// Stand-in for the location-tracking SDK's native engine (its C++ libraries are not here). Robolectric,
// the app's host, instruments com.wellatec.mlt (robolectric.properties) so that the SDK's native
// methods answer their default values; these shadows add the process-wide singletons that the SDK's
// getInstance() calls hand out, each wrapping its own handle.
package stubs.mlt;

import com.wellatec.mlt.Address;
import com.wellatec.mlt.jd_mobile_location_tracking.api.manager.LocationManager;
import com.wellatec.mlt.jd_mobile_location_tracking.api.manager.Manager;
import com.wellatec.mlt.jd_mobile_location_tracking.api.manager.SessionManager;
import com.wellatec.mlt.jd_mobile_location_tracking.api.model.OrgCommunicationEvent;
import com.wellatec.mlt.microframework.activity.JDMobileLocationTrackingXPActivity;
import java.lang.reflect.Constructor;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public final class MltEngineShadows {
    private static long nextHandle = 1;

    static synchronized <T> T create(Class<T> type) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor(Address.class);
            constructor.setAccessible(true);
            return constructor.newInstance(new Address(nextHandle++));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implements(Manager.class)
    public static class ShadowManager {
        @Implementation
        protected static Manager getInstanceN() {
            return create(Manager.class);
        }
    }

    @Implements(LocationManager.class)
    public static class ShadowLocationManager {
        @Implementation
        protected static LocationManager getInstanceN() {
            return create(LocationManager.class);
        }
    }

    @Implements(SessionManager.class)
    public static class ShadowSessionManager {
        @Implementation
        protected static SessionManager getInstanceN() {
            return create(SessionManager.class);
        }
    }

    /** The framework's activity is one per app process: each test's new application gets its own. */
    @Implements(JDMobileLocationTrackingXPActivity.class)
    public static class ShadowXPActivity {
        private static JDMobileLocationTrackingXPActivity instance;
        private static android.app.Application owner;

        @Implementation
        protected static synchronized JDMobileLocationTrackingXPActivity getInstance() {
            android.app.Application application = org.robolectric.RuntimeEnvironment.getApplication();
            if (instance == null || owner != application) {
                instance = new JDMobileLocationTrackingXPActivity();
                owner = application;
            }
            return instance;
        }
    }
    /** An org communication event keeps what it is given (the engine holds it natively) and answers it back. */
    @Implements(OrgCommunicationEvent.class)
    public static class ShadowOrgCommunicationEvent {
        private String applicationId, eventId, eventType, userId, orgId, machineId;
        private java.util.Date eventTimestamp;

        @Implementation protected void setApplicationId(String value) { applicationId = value; }
        @Implementation protected void setEventId(String value) { eventId = value; }
        @Implementation protected void setEventTimestamp(java.util.Date value) { eventTimestamp = value; }
        @Implementation protected void setEventType(String value) { eventType = value; }
        @Implementation protected void setUserId(String value) { userId = value; }
        @Implementation protected void setOrgId(String value) { orgId = value; }
        @Implementation protected void setMachineId(String value) { machineId = value; }
        @Implementation protected String getApplicationId() { return applicationId; }
        @Implementation protected String getEventId() { return eventId; }
        @Implementation protected java.util.Date getEventTimestamp() { return eventTimestamp; }
        @Implementation protected String getEventType() { return eventType; }
        @Implementation protected String getUserId() { return userId; }
        @Implementation protected String getOrgId() { return orgId; }
        @Implementation protected String getMachineId() { return machineId; }
    }
}
