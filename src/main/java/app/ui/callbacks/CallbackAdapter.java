package app.ui.callbacks;

import android.graphics.Bitmap;
import android.location.Location;

import androidx.lifecycle.MutableLiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.wellatec.mlt.DefaultLocationProvider;
import com.wellatec.myoperations.data.local.entity.OrgEntity;
import com.wellatec.myoperations.inline_creation.VarietyCreationCropListFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.tasks.OnSuccessListener;

import app.variety.VarietyCreationCropListViewModel;
import app.model.CropTypeData;
import events.EventDay;
import function.Predicate2;
import app.dispatch4.ItemActionListener;
import app.map.MapPaddingCallback;
import app.map.MapTabFragment;
import runtime.Checks;
import app.repository.VarietySyncUpCoroutine;
import app.repository.VarietyViewModel;
import app.setup.variety2.VarietyListFragment;
import app.setup.variety.SetupTabProductsVarietiesViewModel;
import app.ixlelia.CreateWorkFragment;
import app.ixlelia.RateEntryViewModel;

import java.util.Calendar;

import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormat;

/**
 * target is the object each callback acts on. Its class must match the callback being invoked, or
 * the cast throws ClassCastException.
 */
public final class CallbackAdapter implements Predicate2, OnSuccessListener, ItemActionListener,
        com.wdullaer.materialdatetimepicker.time.f_2.c_2, GoogleMap.SnapshotReadyCallback, SwipeRefreshLayout.OnRefreshListener {
    public final Object target;

    public CallbackAdapter(Object target) {
        super();
        this.target = target;
    }

    @Override
    public final void onRefresh() {
        // The view model is a late-initialized property. Null means it was never set, and this is
        // reported as an uninitialized-property error.
        SetupTabProductsVarietiesViewModel viewModel = ((VarietyListFragment) this.target).viewModel;
        if(viewModel != null) {
            OrgEntity value = viewModel.orgStore.selectedOrg.getValue();
            // With no selected organization there is nothing to sync, so the refresh does nothing.
            if (value != null) {
                String id = value.getId();
                VarietyViewModel varietyViewModel = viewModel.varietyViewModel;
                varietyViewModel.launch(new VarietySyncUpCoroutine(varietyViewModel, id, null));
            }
            return;
        }
        Checks.throwUninitializedProperty("varietiesViewModel");
        // Reached only if the call above returns. It then ends the method with a
        // NullPointerException.
        throw null;
    }

    @Override
    public final void onAction(Object item) {
        CropTypeData cropTypeData = (CropTypeData) item;
        VarietyCreationCropListViewModel viewModel = ((VarietyCreationCropListFragment) this.target).varietyCreationCropListViewModel;
        if(viewModel != null) {
            viewModel.selectedCrop.setValue(cropTypeData);
            return;
        }
        Checks.throwUninitializedProperty("varietyCreationCropListViewModel");
        throw null;
    }

    @Override
    public final boolean test(Object item) {
        Calendar calendar = (Calendar) this.target;
        ((EventDay) item).calendar.equals(calendar);
        return false;
    }

    @Override
    public final void onSuccess(Object result) {
        DefaultLocationProvider.setLastLocation(((DefaultLocationProvider) this.target), ((Location) result));
    }

    @Override
    public final void onSnapshotReady(Bitmap bitmap) {
        MapTabFragment fragment = (MapTabFragment) this.target;
        fragment.fieldDetailsFragment.requestLayerPdf(bitmap);
        int mapHeight = fragment.getAvailableMapHeight();
        // The snapshot is passed on before the padding changes. The height is measured at this
        // point.
        fragment.mapFragment.getMapAsync(new MapPaddingCallback(fragment, mapHeight));
    }

    public final void b(int hourOfDay, int minute) {
        CreateWorkFragment fragment = (CreateWorkFragment) this.target;
        // Starts from the current date and time and replaces only hour and minute. LocalTime keeps
        // the current seconds and milliseconds.
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.HOUR_OF_DAY, hourOfDay);
        instance.set(Calendar.MINUTE, minute);
        LocalTime time = LocalTime.fromCalendarFields(instance);
        RateEntryViewModel viewModel = fragment.getViewModel();
        viewModel.selectedTime = time;
        MutableLiveData<String> selectedTimeText = viewModel.selectedTimeText;
        String text = DateTimeFormat.shortTime().print(time);
        // postValue can be called from any thread. The text uses the default locale's short time
        // style.
        selectedTimeText.postValue(text);
    }
}
