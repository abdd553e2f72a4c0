/*
 * Receives the item of a clicked row from the holder's click handler.
 */
package app.dispatch4;

@Deprecated
public interface ItemActionListener<T>
{
	void onItemClick(T item);
}
