package app.operations2;

/**
 * Category of an operation
 */
public enum OperationCategory {
    /**
     * Declaration order fixes ordinal() and compareTo, so reordering changes both.
     */
    CONTRIBUTED,
    UFO,
    OPERATION
}
