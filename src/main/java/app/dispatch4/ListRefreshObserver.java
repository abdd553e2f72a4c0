/*
 * A ListViewModel observer. Type 0 recomputes the hidden count, while any other type treats the
 * value as a Boolean, updates showEmptyState and re-emits filteredItems.
 */
package app.dispatch4;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import java.util.List;

import org.apache.commons.lang3.BooleanUtils;

public final class ListRefreshObserver implements Observer
{

	public final int type;
	public final ListViewModel owner;

	public ListRefreshObserver(final ListViewModel owner, final int type)
	{
		this.owner = owner;
		this.type = type;
	}

	@Override
	public final void onChanged(Object data)
	{
		switch (type)
		{
			case 0 :
				owner.updateHiddenCount();
				break;
			default:
				final Boolean value = (Boolean) data;
				// isTrue counts null as false, so if hasFilteredItems is null and the value is
				// true, the result is true, and if both are null, it is false.
				owner.showEmptyState.setValue(BooleanUtils.isTrue((Boolean) owner.hasFilteredItems
					.getValue()) || BooleanUtils.isTrue(value));
				// re-emit the current list so its observers refresh
				final MediatorLiveData filteredItems = owner.filteredItems;
				// setValue with the same list notifies every active observer again.
				filteredItems.setValue((List) filteredItems.getValue());
				break;
		}
	}
}
