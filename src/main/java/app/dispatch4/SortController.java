/*
 * Supplies the current sort options and applies an option chosen from the list.
 */
package app.dispatch4;

@Deprecated
public abstract class SortController
{
	public abstract SortOptions getSortOptions();

	public abstract void selectOption(TabSpec option);

}
