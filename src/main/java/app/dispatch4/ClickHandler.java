/*
 * One click listener serves many screens, and an integer type code fixed at construction picks its
 * behaviour. Owner and data are untyped and are cast inside each branch, so the pair passed in
 * must match the type or onClick throws ClassCastException. Codes 0 to 6 have their own branches,
 * and any other code runs the adapter branch under default.
 */
package app.dispatch4;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatec.myoperations.R;
import com.wellatec.myoperations.data.pojo.FieldListObject;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import androidx.appcompat.app.AlertDialog;

import app.click2.LorneTroViewHolder;
import app.filter5.FilterFragment;
import app.filter5.ReleaseConsumer;
import app.globaltags.equipment.GlobalTagsEquipmentFragment;
import app.globaltags.equipment.GlobalTagsEquipmentViewModel;
import app.handlers.DialogClickListener2;
import app.listeners.ActionClickListener;
import app.model.FarmEntity;
import app.model.FieldEntity;
import app.notification.home.NonMachineNotificationViewHolder;
import app.notifications.NotificationItem;
import app.setup.lornetro.LorneTroAdapter;
import app.lornetro.LorneTroItem;
import app.ui.machines.SupportSubMenuFragment;
import farmdetails.FarmDetailsFragment;
import farmdetails.FarmDetailsViewModel;
import fieldlist.FieldListViewHolder;
import kotlin.Unit;
import kotlin.text.StringsKt;

import java.util.List;

public final class ClickHandler implements View.OnClickListener
{

	/**
	 * Any value outside 0 to 6 falls through to the adapter lookup under default.
	 */
	public final int type;

	public final Object owner;

	public final Object data;

	public ClickHandler(Object context, Object data, final int type)
	{
		this.type = type;
		owner = context;
		this.data = data;
	}

	@Override
	public final void onClick(View view) {
		final var context = owner;
		final var data = this.data;
		switch (type)
		{
			case 0:
			{
				// This is the branch ItemViewHolder.createClickListener builds: the clicked row is
				// rebound with its item and then the holder's callback receives that same item.
				final ItemViewHolder holder = (ItemViewHolder) context;
				holder.bindItem(data);
				holder.callback.onItemClick(data);
				return;
			}
			case 1:
			{
				final FieldListObject object = (FieldListObject) context;
				final FieldListViewHolder holder = (FieldListViewHolder) data;
				// The selection listener is called only when the field and its serverId are both
				// present; the field is read again at each step, and the empty-string fallback
				// covers a null id.
				if (object.getField() != null) {
					final FieldEntity field = object.getField();
					if ((field != null ? field.serverId : null) != null) {
						final FieldEntity field1 = object.getField();
						String id;
						if (field1 == null || (id = field1.serverId) == null) {
							id = "";
						}
						holder.getSelectionListener().onSelected(id);
					}
				}
				return;
			}
			case 2:
			{
				final FilterFragment fragment = (FilterFragment) context;
				final Iterable iterable = (List) data;
				// Every element of the list is released through ReleaseConsumer before the
				// fragment is dismissed; data must be a List, and an empty list just dismisses.
				iterable.forEach(new ReleaseConsumer());
				fragment.dismiss();
				return;
			}
			case 3:
			{
				final TextView button = (ExtendedFloatingActionButton) context;
				final GlobalTagsEquipmentFragment fragment = (GlobalTagsEquipmentFragment) data;
				// The button's start drawable becomes the white checkmark with no other drawables,
				// and then Unit is posted to the view model's saveClickEvent to signal that a save
				// was asked for.
				button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_checkmark_colors_white_avg, 0, 0, 0);
				final GlobalTagsEquipmentViewModel viewModel = fragment.viewModel;
				viewModel.saveClickEvent.setValue(Unit.INSTANCE);
				return;
			}
			case 4:
			{
				final SwitchCompat compat = (SwitchCompat) context;
				final SupportSubMenuFragment fragment = (SupportSubMenuFragment) data;
				// Toggles first so the menu listener receives the new checked state.
				compat.toggle();
				fragment.getMenuListener().setAnalyticsEnabled(compat.isChecked());
				return;
			}
			case 5:
			{
				final NonMachineNotificationViewHolder holder = (NonMachineNotificationViewHolder) context;
				final NotificationItem model = (NotificationItem) data;
				// toggles between the expanded and collapsed notification
				if (holder.getExpanded()) {
					holder.collapse();
				} else {
					holder.setExpanded(true);
					// Rotating the arrow 180 degrees on X flips it to point the other way while
					// expanded; collapsing is left to holder.collapse().
					holder.getExpand().setRotationX(180.0F);
					holder.getExpandedSection().setVisibility(View.VISIBLE);
				}
				final String id = model.getId();
				// The state is read after the toggle, so the listener gets the new expanded value
				// for this notification id.
				final boolean expanded = holder.getExpanded();
				holder.getExpandedListener().onExpandedChanged(id, expanded);
				return;
			}
			case 6:
			{
				final FarmDetailsFragment fragment = (FarmDetailsFragment) context;
				final View anchor = (View) data;
				final FarmDetailsViewModel viewModel = fragment.viewModel;
				// Both LiveData values must already be set; getValue() would return null here and
				// the unboxing would throw NullPointerException.
				final boolean archived = ((FarmEntity) viewModel.getFarmState().getValue()).isArchived();
				final int count = ((Number) viewModel.getFarmCountState().getValue()).intValue();
				final Context application = viewModel.getApplication();
				final String title;
				if (archived) {
					title = application.getString(R.string.MAKE_AVAILABLE);
				} else {
					title = application.getString(R.string.archive);
				}
				final String message;
				if (archived) {
					final String template = application.getString(R.string.MAKE_AVAILABLE_MESSAGE);
					// Every "{0}" is replaced with the count, case-sensitively; for example, with
					// a count of 3, "Move {0} fields" becomes "Move 3 fields".
					message = StringsKt.replace(template, "{0}", String.valueOf(count), false);
				} else {
					final String template = application.getString(R.string.ARCHIVE_MESSAGE);
					message = StringsKt.replace(template, "{0}", String.valueOf(count), false);
				}
				// The dialog uses the anchor view's context, and its title doubles as the label of
				// the positive button, which runs ActionClickListener for the fragment with code
				// 1.
				final AlertDialog.Builder builder = new AlertDialog.Builder(anchor.getContext());
				builder.setNegativeButton(fragment.getResources().getString(R.string.cancel), new DialogClickListener2(2));
				builder.setPositiveButton(title, new ActionClickListener(fragment, 1));
				builder.setTitle(title);
				builder.setMessage(message);
				builder.show();
				return;
			}
			default:
			{
				final LorneTroAdapter adapter = (LorneTroAdapter) context;
				final RecyclerView.ViewHolder holder = (LorneTroViewHolder) data;
				// The holder must still be bound; its absolute adapter position indexes the
				// adapter's current list to find the LorneTroItem that is passed to the adapter's
				// listener.
				final Object item = adapter.getCurrentList().get(holder.getAbsoluteAdapterPosition());
				final LorneTroItem lorneTro = (LorneTroItem) item;
				adapter.listener.onLorneTroSelected(lorneTro);
				return;
			}
		}
	}
}
