package tracking

import java.util.Date

/**
 * Plain holder of the fields of the org communication event being published; MltManager fills it,
 * then copies it into the SDK's OrgCommunicationEvent.
 */
class OrgCommunicationEventWrapper {
    var eventId: String? = null
    var event_type: String? = null
    var timestamp: Date? = null
    var machineId: String? = null
    var appId: String? = null
    var orgId: String? = null
    var userId: String? = null
    var metaData: HashMap<String, String>? = null
}
