/*
 * A ListViewModel observer whose type picks the action: 0 recomputes the pending count, and any
 * other type sets hasContent to whether the emitted list is non-empty. A null list leaves
 * hasContent unchanged.
 */
package app.dispatch4;

import androidx.lifecycle.Observer;

import java.util.List;

public final class ListObserver implements Observer
{
public final int type;
public final ListViewModel owner;


	public ListObserver(final ListViewModel owner, final int type)
	{
		this.type = type;
		this.owner = owner;
	}

	@Override
	public final void onChanged(Object data)
	{
		switch (type)
		{
			case 0 :
				owner.updatePendingCount();
				break;
			default :
				final List value = (List) data;
				if (value != null) owner.hasContent.setValue(value.size() > 0);
		}
	}
}
