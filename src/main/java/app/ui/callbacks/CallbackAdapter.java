/*
 * Routes several unrelated callback interfaces to one target object, and each callback casts that
 * target to the type it expects. Refresh expects a variety list fragment, item clicks a crop list
 * fragment, location success a location provider, snapshots a map tab fragment and time picks a
 * work creation fragment. Calling a callback whose target has a different type fails with a
 * ClassCastException. Each callback reads or writes state on the target or its view model and
 * keeps no state of its own.
 */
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
import app.dispatch4.ItemActionListener;
import app.map.MapPaddingCallback;
import app.map.MapTabFragment;
import kotlin.jvm.internal.Intrinsics;
import app.repository.VarietySyncUpCoroutineKt;
import app.repository.VarietyViewModel;
import app.setup.variety2.VarietyListFragment;
import app.setup.variety.SetupTabProductsVarietiesViewModel;
import app.creatework.CreateWorkFragment;
import app.creatework.RateEntryViewModel;

import java.util.Calendar;

import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormat;

public final class CallbackAdapter implements OnSuccessListener, ItemActionListener,
        com.wdullaer.materialdatetimepicker.time.TimePickerDialog.OnTimeSetListener, GoogleMap.SnapshotReadyCallback, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set once; its runtime type decides which callback may be invoked.
     */
    public final Object target;

    public CallbackAdapter(Object target) {
        super();
        this.target = target;
    }

    @Override
    public final void onRefresh() {
        SetupTabProductsVarietiesViewModel viewModel = ((VarietyListFragment) this.target).varietiesViewModel;
        if(viewModel != null) {
            OrgEntity value = viewModel.getApplication().getCurrentOrg();
            // With no selected organization there is nothing to sync, so the spinner stops at once.
            if (value != null) {
                String id = value.getId();
                VarietyViewModel varietyViewModel = viewModel.getVarietyRepository();
                varietyViewModel.sync(id);
            } else {
                ((VarietyListFragment) this.target).varietySwipeRefresh.setRefreshing(false);
            }
            return;
        }
        // A null view model means the Kotlin lateinit property was read before it was set, so this
        // raises the matching exception; the throw after it only satisfies the compiler.
        Intrinsics.throwUninitializedPropertyAccessException("varietiesViewModel");
        throw null;
    }

    @Override
    public final void onItemClick(Object item) {
        CropTypeData cropTypeData = (CropTypeData) item;
        VarietyCreationCropListViewModel viewModel = ((VarietyCreationCropListFragment) this.target).varietyCreationCropListViewModel;
        if(viewModel != null) {
            // setValue delivers synchronously, so this callback must run on the main thread.
            viewModel.getSelectedCrop().setValue(cropTypeData);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("varietyCreationCropListViewModel");
        throw null;
    }

    @Override
    public final void onSuccess(Object result) {
        ((DefaultLocationProvider) this.target).storeLastLocation((Location) result);
    }

    @Override
    public final void onSnapshotReady(Bitmap bitmap) {
        MapTabFragment fragment = (MapTabFragment) this.target;
        fragment.fieldDetailsFragment.requestLayerPdf(bitmap);
        // The height is measured after the PDF request and handed to the padding callback, which
        // runs once the map is ready.
        int mapHeight = fragment.getAvailableMapHeight();
        fragment.mapFragment.getMapAsync(new MapPaddingCallback(fragment, mapHeight));
    }

    @Override
    public final void onTimeSet(com.wdullaer.materialdatetimepicker.time.TimePickerDialog view, int hourOfDay, int minute, int second) {
        CreateWorkFragment fragment = (CreateWorkFragment) this.target;
        // Starts from the current date and time and replaces only hour and minute; the picker's
        // seconds argument is unused, so seconds and milliseconds come from the present moment.
        // For example, 14 and 5 give a LocalTime of 14:05 plus the current seconds.
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.HOUR_OF_DAY, hourOfDay);
        instance.set(Calendar.MINUTE, minute);
        LocalTime time = LocalTime.fromCalendarFields(instance);
        RateEntryViewModel viewModel = fragment.getViewModel();
        viewModel.setSelectedLocalTime(time);
        MutableLiveData<String> selectedTimeText = viewModel.getSelectedTime();
        String text = DateTimeFormat.shortTime().print(time);
        // postValue hands the text to the main thread, so this may run on any thread; shortTime
        // follows the default locale, giving 2:05 PM in a US locale.
        selectedTimeText.postValue(text);
    }
}
