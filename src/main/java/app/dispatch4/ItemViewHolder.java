/*
 * A RecyclerView holder base for rows of T. On construction it gives plain rows the theme's
 * selectable background. bind installs whatever createClickListener returns, by default a
 * ClickHandler of type 0, which on each click calls bindItem again and then forwards the item to
 * callback.
 */
package app.dispatch4;

import android.util.TypedValue;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatec.myoperations.MyOperationApplication;

import app.handlers.AnalyticsHelper;

@Deprecated
public abstract class ItemViewHolder<T> extends RecyclerView.ViewHolder
{
	public final ItemActionListener<T> callback;

	public ItemViewHolder(final View itemView, final ItemActionListener<T> callback) {
		super(itemView);
		// cards and flat holders keep their own background
		if (!(this instanceof FlatItemViewHolder) && !(itemView instanceof CardView)) {
			final var value = new TypedValue();
			itemView.getContext()
							.getTheme()
							.resolveAttribute(android.R.attr.selectableItemBackground, value, true);
			// Resolving with resolveRefs true yields the drawable's resource id, which becomes the
			// row background.
			itemView.setBackgroundResource(value.resourceId);
		}
		this.callback = callback;
	}

	public final void bind(final T context)
	{
		final var handler = createClickListener(context);
		// A subclass may return null to leave the row's existing click listener in place.
		if (handler != null)
			itemView.setOnClickListener(handler);
	}

	public View.OnClickListener createClickListener(final T item)
	{
		return new ClickHandler(this, item, 0);
	}

	/**
	 * Runs on every click as well, because the default ClickHandler rebinds the item before
	 * notifying callback.
	 */
	public abstract void bindItem(T item);

	public final AnalyticsHelper getAppComponent()
	{
		// The row's context leads to the application, which must be a MyOperationApplication.
		return ((MyOperationApplication) itemView.getContext().getApplicationContext())
			.analyticsManager;
	}
}
