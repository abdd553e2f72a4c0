/*
 * Reacts to LiveData changes for a CreateWorkFragment, and the kind fixed at construction picks
 * the behaviour. Kind 0 turns a one-shot message id into a confirmation dialog on the fragment's
 * child fragment manager. Every other kind copies a RateEntryViewModel.MaterialItem onto the views
 * of the fragment's material card. Both branches reach into the fragment directly, and the card
 * branch reads the fragment's binding six times, once per view it updates.
 */
package app.creatework;

import androidx.lifecycle.Observer;

import com.wellatec.myoperations.R;
import com.wellatec.myoperations.utility.ConfirmationDialogFragment;
import com.wellatec.myoperations.utility.ConsumableValue;

import kotlin.jvm.internal.Intrinsics;
import app.ui.CreateWorkBinding;

public final class FragmentEventObserver implements Observer {
    /**
     * Selects the branch in onChanged: 0 for the dialog message, and any other value for the
     * material card, so kinds 1, 2 or -1 all behave the same.
     */
    public final int kind;
    public final CreateWorkFragment owner;

    public FragmentEventObserver(CreateWorkFragment fragment, int kind) {
        this.kind = kind;
        this.owner = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        CreateWorkFragment createWorkFragment = this.owner;
        switch (kind) {
            case 0: {
                ConsumableValue consumableValue = (ConsumableValue) value;
                int emptyIndex = CreateWorkFragment.EMPTY_INDEX;
                Intrinsics.checkNotNullParameter(createWorkFragment, "this$0");
                // consume() yields the wrapped id. A null result shows no dialog and returns
                // without touching the fragment.
                Integer num = (Integer) consumableValue.consume();
                if (num != null) {
                    int messageId = num.intValue();
                    int defaultId = ConfirmationDialogFragment.DEFAULT_ID;
                    // The consumed id and R.string.ok are passed to the dialog factory, and the
                    // new dialog is shown on the fragment's child fragment manager with a null
                    // tag.
                    ConfirmationDialogFragment.Companion.newInstanceWithDefaults(0, messageId, R.string.ok, 0, 0, 105).show(createWorkFragment.getChildFragmentManager(), null);
                    return;
                }
                return;
            }
            default: {
                RateEntryViewModel.MaterialItem materialItem = (RateEntryViewModel.MaterialItem) value;
                int emptyIndex = CreateWorkFragment.EMPTY_INDEX;
                Intrinsics.checkNotNullParameter(createWorkFragment, "this$0");
                CreateWorkBinding rateEntryBinding = createWorkFragment.binding;
                // Fails with an exception when the fragment's binding is null, before any card
                // view is changed; each later read repeats the same check.
                Intrinsics.checkNotNull(rateEntryBinding);
                // Item fields map onto the card: id and position are used as visibilities (8 is
                // View.GONE, 0 View.VISIBLE), code, content and description become text, and
                // unitName becomes the label hint.
                rateEntryBinding.materialCard.d.setVisibility(materialItem.id);
                CreateWorkBinding rateEntryBinding2 = createWorkFragment.binding;
                Intrinsics.checkNotNull(rateEntryBinding2);
                rateEntryBinding2.materialCard.unitTextView.setText(materialItem.code);
                CreateWorkBinding rateEntryBinding3 = createWorkFragment.binding;
                Intrinsics.checkNotNull(rateEntryBinding3);
                rateEntryBinding3.materialCard.labelView.setText(materialItem.content);
                CreateWorkBinding rateEntryBinding4 = createWorkFragment.binding;
                Intrinsics.checkNotNull(rateEntryBinding4);
                rateEntryBinding4.materialCard.titleView.setText(materialItem.description);
                CreateWorkBinding rateEntryBinding5 = createWorkFragment.binding;
                Intrinsics.checkNotNull(rateEntryBinding5);
                rateEntryBinding5.materialCard.titleView.setVisibility(materialItem.position);
                CreateWorkBinding rateEntryBinding6 = createWorkFragment.binding;
                Intrinsics.checkNotNull(rateEntryBinding6);
                rateEntryBinding6.materialCard.labelView.setHint(materialItem.unitName);
                return;
            }
        }
    }
}
