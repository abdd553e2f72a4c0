/*
 * A shared checked-change listener whose kind selects both the fragment type to cast to and the
 * action. Kind 0 updates push notification settings, and kind 1 sets the carrier flag on the
 * product creation summary view model. Every other kind sets the loading flag of the work details
 * shared field view model. The fragment passed in must match its kind, or the cast throws
 * ClassCastException.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import com.wellatec.myoperations.inline_creation.product.ProductCreationSummaryFragment;

import app.fielddetails.SharedMapFieldDetailsViewModel;



import operationdetails2.WorkDetailsFragment;

public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;
    public final Fragment fragment;

    public SwitchCheckedListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int i = this.kind;
        Fragment notificationsTypeSettingsFragment = this.fragment;
        switch (i) {
            case 0:
                NotificationSettingsFragment notificationSettingsFragment = (NotificationSettingsFragment) notificationsTypeSettingsFragment;
                PushNotificationSettingsViewModel pushNotificationSettingsViewModel = notificationSettingsFragment.viewModel;
                // The update runs in GlobalScope on the dispatcher provider's default dispatcher.
                // It is therefore not cancelled when the fragment or view model goes away, and it
                // does not block the UI thread.
                kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, pushNotificationSettingsViewModel.dispatcherProvider.getDefault(), kotlinx.coroutines.CoroutineStart.DEFAULT, new UpdatePushEnabledCoroutine(pushNotificationSettingsViewModel, isChecked, null));
                return;
            case 1:
                ProductCreationSummaryFragment productCreationSummaryFragment = (ProductCreationSummaryFragment) notificationsTypeSettingsFragment;
                // Reads the class constant; the value is unused.
                int requestCode = ProductCreationSummaryFragment.DEFAULT_REQUEST_CODE;
                productCreationSummaryFragment.getViewModel().setCarrier(isChecked);
                return;
            default:
                WorkDetailsFragment workDetailsFragment = (WorkDetailsFragment) notificationsTypeSettingsFragment;
                // Reads the class constant; the value is unused.
                int index = WorkDetailsFragment.DEFAULT_INDEX;
                SharedMapFieldDetailsViewModel sharedMapFieldDetailsViewModel = workDetailsFragment.sharedFieldOperationViewModel;
                // setValue must be called on the main thread. Checked-change callbacks arrive
                // there, so postValue is not needed.
                sharedMapFieldDetailsViewModel.loadingData.setValue(Boolean.valueOf(isChecked));
                return;
        }
    }
}
