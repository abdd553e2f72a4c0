package sync

/**
 * Cache handed to FieldOperationDownloadService; the service keeps it but reads no member of it.
 */
class OperationCache
