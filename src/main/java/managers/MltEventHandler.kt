package managers

/**
 * Tracking event handler handed to MltManager at startup.
 */
class MltEventHandler
