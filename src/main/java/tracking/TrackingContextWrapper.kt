package tracking

/**
 * Machine and organization of the tracking session being prepared.
 */
class TrackingContextWrapper {
    var machineId: String? = null
    var organizationId: String? = null
}
