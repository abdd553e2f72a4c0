/*
 * Abstract base for the record classes, sharing one public int kind that defaults to 0.
 */
package app.model2;

public abstract class BaseRecord {
    public int kind;
}
