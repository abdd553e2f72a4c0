/*
 * Reruns the view model's processOperations in one of two modes. Mode 0 watches an Integer
 * progress and reprocesses the current operations once the progress reaches 100 or more. Any other
 * mode receives a new operations list and processes it at once. Both read showAllOperations,
 * treating a missing value as false.
 */
package analyze;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.List;

public final class ProgressObserver implements Observer {
    @Override
    public void onChanged(Object o) {

        AnalyzeViewModel viewModel = this.viewModel;

        switch (mode) {
            case 0: {
                // A null progress value would fail on intValue, so the source must always emit a
                // number.
                Integer progress = (Integer) o;
                // Recompute once the progress reaches 100
                if (progress.intValue() >= 100) {
                    LiveData flag = viewModel.showAllOperations;
                    // A value such as 100 or 105 passes; a value of 99 leaves the operations as
                    // they are.
                    boolean showAll = flag.getValue() != null ? ((Boolean) flag.getValue()).booleanValue() : false;
                    viewModel.processOperations((List) viewModel.operations.getValue(), showAll);
                }
                return;
            }
            // The emitted list itself is processed, not the current value of operations.
            default: {
                List list = (List) o;
                LiveData flag = viewModel.showAllOperations;
                viewModel.processOperations(list, flag.getValue() != null ? ((Boolean) flag.getValue()).booleanValue() : false);
            }
        }
    }

    public ProgressObserver(final AnalyzeViewModel model, final int mode) {
        this.mode = mode;
        this.viewModel = model;
    }

    public final int mode;

    public final AnalyzeViewModel viewModel;
}
