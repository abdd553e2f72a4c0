package tracking

/**
 * Publisher of tracking events, handed to MltManager at startup.
 */
class EventPublisher
