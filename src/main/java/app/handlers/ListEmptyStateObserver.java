/*
 * Shows or hides a constraint layout depending on whether the observed list is empty. When the
 * list is non-empty and the activity's view model does not show all items, it also hides two extra
 * views and sets the send-work item's vertical bias to 0.99.
 */
package app.handlers;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.Observer;

import com.wellatec.myoperations.MainActivity;
import com.wellatec.myoperations.R;

import java.util.List;

public final class ListEmptyStateObserver implements Observer<List<?>> {
	public final MainActivity activity;
	public final ConstraintLayout layout;
	public final View emptyView, otherView;


	public ListEmptyStateObserver(MainActivity activity, ConstraintLayout layout, View emptyView,
									View otherView) {
		this.activity = activity;
		this.layout = layout;
		this.emptyView = emptyView;
		this.otherView = otherView;
	}


	@Override
	public void onChanged(List<?> list) {
		// An empty list hides the whole layout and leaves the two extra views as they are.
		if (list.isEmpty()) {
			layout.setVisibility(View.GONE);
		} else {
			layout.setVisibility(View.VISIBLE);
			if (!activity.viewModel.showsAllItems()) {
				emptyView.setVisibility(View.GONE);
				otherView.setVisibility(View.GONE);
				// Copies the layout's current constraints, changes only the one bias, and applies
				// them back.
				var constraints = new ConstraintSet();
				constraints.clone(layout);
				constraints.setVerticalBias(R.id.generic_send_work_item, 0.99F);
				constraints.applyTo(layout);
			}
		}
	}
}
