/*
 * Holds the sort dialog's state. setController must run before getSelectedSort or selectOption,
 * because both use controller without a null check. selectOption passes the choice to the
 * controller, records it in selectedOption, and then posts a close event that the dialog observes.
 */
package app.dispatch4;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.wellatec.myoperations.utility.ConsumableValue;

@Deprecated
public final class SortViewModel extends AndroidViewModel
{
	public final MutableLiveData<TabSpec> selectedOption;
	public final MutableLiveData<ConsumableValue<Boolean>> closeEvent;
	public final MutableLiveData<Boolean> pendingFlag;
  /**
   * The dialog builds one radio button per entry, so this must be set before its view is created.
   */
  public TabSpec[] options;
	public SortController controller;

	public SortViewModel(Application application)
	{
		super(application);
    selectedOption = new MutableLiveData<>();
		closeEvent = new MutableLiveData<>();
		pendingFlag= new MutableLiveData<>();
	}

	public final SortOptions getSelectedSort()
	{
		return controller.getSortOptions();
	}

	public final void setController(final SortController sortAdapter)
	{
		controller = sortAdapter;
		final var selectedSort = sortAdapter
			.getSortOptions();
			// Starts selectedOption at the controller's default.
			selectedOption.setValue(selectedSort.getDefaultOption());
	}

	public final void selectOption(TabSpec option)
	{
		controller.selectOption(option);
		selectedOption.setValue(option);
		// Posted last, so the controller and selectedOption already reflect the choice when the
		// dialog closes.
		closeEvent.setValue(new ConsumableValue<>(Boolean.TRUE));
	}
}
