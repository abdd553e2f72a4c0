package app.dispatch4;

/**
 * Holds one value set in the constructor; the field is final and never reassigned.
 */
@Deprecated
public final class ValueBox<T> extends ListItem {

	/// holds any wrapped value
	public final T value;

	public ValueBox(T value)
	{
		this.value = value;
	}
}
