/*
 * A bottom sheet that shows sort choices as radio buttons. It gets the SortViewModel scoped to its
 * parent fragment, so it shares the parent's instance, and the parent must set the controller and
 * options before this view is created. Otherwise getSelectedSort or the loop over options throws
 * NullPointerException. Each button gets a SortOptionCheckedListener for its option, and the close
 * button and closeEvent both end the sheet through their listeners.
 */
package app.dispatch4;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.lifecycle.ViewModelProvider;

import com.wellatec.myoperations.R;

import app.calendar.ViewClickListener;
import app.clientfilter.SortOptionCheckedListener;
import app.handlers.MyOperationViewModelFactory;
import app.listeners.LiveDataObserver;
import app.ui2.DismissibleBottomSheet;

@Deprecated
public class SortDialogFragment extends DismissibleBottomSheet
{
	/**
	 * Set to 0 in the static block.
	 */
	public static final int DEFAULT_SORT_INDEX;
	public SortViewModel viewModel;

	@Override
	public final View onCreateView(final LayoutInflater inflater,
																 final ViewGroup container,
																 final Bundle state)
	{
		final var view = inflater.inflate(R.layout.generic_list_sort, container);
		((ImageButton) view.findViewById(R.id.generic_list_sort_close_button))
			.setOnClickListener(new ViewClickListener(this, 5));
		final var factory = new MyOperationViewModelFactory(requireActivity()
			.getApplication());
		// requireParentFragment throws IllegalStateException if the sheet is shown without a
		// parent fragment.
		viewModel = new ViewModelProvider(requireParentFragment(), factory).get(SortViewModel.class);

		// add dynamic radio group widget

		final RadioGroup radioGroup = view.findViewById(R.id.generic_list_sort_radio_group);

		// One LayoutParams instance is shared by every button: full width, height wrapping
		// content, with no margins.
		final RadioGroup.LayoutParams params =
			new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, 0, 0);

		final var options = viewModel.options;
		for (final var option : options)
		{
			final RadioButton button =
				(RadioButton) getLayoutInflater().inflate(R.layout.radio_button_sort, container);
			button.setLayoutParams(params);
			button.setText(option.getStringRes());
			radioGroup.addView(button);

			// new handler to change option
			button.setOnCheckedChangeListener(new SortOptionCheckedListener(this, option));

			// Options are compared by reference, so only the very object the selected sort returns
			// as its default is checked. The checked listener is attached first, so checking the
			// default here already fires it.
			if (option == viewModel.getSelectedSort().getDefaultOption())
			{
				button.setChecked(true);
			}
		}

		// Observing with the view lifecycle owner stops delivery once the view is destroyed, and
		// LiveDataObserver with code 2 handles the close signal for this sheet.
		viewModel.closeEvent
			.observe(this.getViewLifecycleOwner(), new LiveDataObserver(this, 2));
		return view;
	}

	static
	{
		DEFAULT_SORT_INDEX = 0;
	}
}
