package storage

/**
 * Key-value store handed to MltManager at startup.
 */
class KeyValueStore
