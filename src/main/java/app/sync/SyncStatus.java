package app.sync;

/**
 * Constant order fixes ordinal values; reordering changes every ordinal().
 */
public enum SyncStatus {
    NOT_SYNCED, // Data not synced with the server
    SYNC_FAILURE, // Data sync failure with the server
    SYNC_SUCCESS, // Data sync success with the server
    SYNC_IN_PROGRESS, // Data is being synced with the server
}
