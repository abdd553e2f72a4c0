/*
 * Serves as a LiveData Observer whose kind selects one of three reactions. Kind 0 locks the apply
 * and close buttons while editing. Kind 1 copies the asset-loading banner into the map message
 * mediator each time its source emits. Any other kind walks every work definition's operation
 * inputs and sorts their references by input type into lists without duplicates. It then publishes
 * those lists through the plan tab view model and the captured mediator.
 */
package app.operations;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.wellatec.myoperations.R;
import com.wellatec.myoperations.data.pojo.BannerMessage;
import com.wellatec.myoperations.data.pojo.OperationInput;
import com.wellatec.myoperations.data.pojo.OperationSetup;
import com.wellatec.myoperations.data.pojo.ZalmeLorListObject;
import com.wellatec.myoperations.inline_creation.product.ProductCreationSummaryFragment;
import com.google.android.material.button.MaterialButton;

import app.viewmodel.mapping.PlanTabViewModel;

import app.map.MapTabViewModel;
import app.map.UnitLabels;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.List;

// Observer shared by several screens; kind selects which captured handler runs.
public final class ObserverHandler implements Observer {
	/**
	 * The apply button for kind 0, the asset-loading LiveData for 1, the plan tab view model
	 * otherwise.
	 */
	public final Object first;
	/**
	 * The close button for kind 0, a MediatorLiveData for every other kind.
	 */
	public final Object second;
	public final int kind;

    @Override
    public final void onChanged(Object obj) {
    	int kind = this.kind;
    	Object second = this.second;
    	Object first = this.first;
    	switch (kind) {
    		case 0:
    		{
    			MaterialButton applyButton = (MaterialButton) first;
    			View closeButton = (MaterialButton) second;
    			// The value is unboxed by the negation, so a null emission throws
    			// NullPointerException.
    			Boolean isEditing = (Boolean) obj;
    			int defaultRequestCode = ProductCreationSummaryFragment.DEFAULT_REQUEST_CODE;
    			Intrinsics.checkNotNullParameter(applyButton, "$applyButton");
    			Intrinsics.checkNotNullParameter(closeButton, "$closeButton");
    			// An emission of true disables both buttons and shows the EDITING label; false
    			// enables them and shows ADD.
    			applyButton.setEnabled(!isEditing);
    			closeButton.setEnabled(!isEditing);
    			applyButton.setText(isEditing.booleanValue() ? R.string.EDITING : R.string.ADD);
    		}
    			return;
		    case 1:
			    LiveData assetLoadingLiveData = (LiveData) this.first;
			    MutableLiveData mapMessageMediatorLiveData = (MediatorLiveData) this.second;
			    BannerMessage message = (BannerMessage) obj;
			    KProperty<Object>[] delegatedProperties2 = MapTabViewModel.delegatedProperties2;
			    Intrinsics.checkNotNullParameter(assetLoadingLiveData, "$assetLoadingLiveData");
			    Intrinsics.checkNotNullParameter(mapMessageMediatorLiveData, "$mapMessageMediatorLiveData");
			    // The emitted message is ignored and the current asset-loading value is copied
			    // instead. That value may be null, and setValue requires the main thread, where
			    // onChanged runs.
			    mapMessageMediatorLiveData.setValue((BannerMessage) assetLoadingLiveData.getValue());
			    return;
		    default:
			    PlanTabViewModel planTabViewModel = (PlanTabViewModel) this.first;
			    MutableLiveData thisApply = (MediatorLiveData) this.second;
			    UnitLabels cropNameResolver = PlanTabViewModel.cropNameResolver;
			    Intrinsics.checkNotNullParameter(planTabViewModel, "this$0");
			    Intrinsics.checkNotNullParameter(thisApply, "$this_apply");
			    // The work definitions' current value is read rather than the emitted one; while
			    // it is null, nothing is published.
			    List zalmeLorList = (List) planTabViewModel.getWorkDefinitions().getValue();
			    if (zalmeLorList != null) {
				    // Collect the distinct input references of all work definitions, grouped by input type.
				    ArrayList cropRefs = new ArrayList();
				    // The contains checks keep the first-seen order without duplicates, so refs X,
				    // Y, X give [X, Y].
				    ArrayList<String> inputRefs = new ArrayList<>();
				    ArrayList<String> lorneTroRefs = new ArrayList<>();
				    ArrayList<String> varietyRefs = new ArrayList<>();
				    for (ZalmeLorListObject listObject : (List<ZalmeLorListObject>) zalmeLorList) {
					    // Definitions without operations, and setups without inputs, are skipped.
					    List<OperationSetup> setups = listObject.getZalmeLorEntity().getZalmeLor().operations;
					    if (setups != null) {
						    for (OperationSetup setup : setups) {
							    List<OperationInput> operationInputs = setup.getOperationInputs();
							    if (operationInputs != null) {
								    for (OperationInput input : operationInputs) {
									    String inputType = input.getInputType();
									    if (inputType != null) {
										    // Matching is exact and case-sensitive, and any other
										    // or null input type is ignored. Chemical and
										    // fertilizer refs share one list.
										    switch (inputType) {
											    case "CHEMICAL":
											    case "FERTILIZER": {
												    String inputRef = input.getInputRef();
												    if (inputRef != null && !inputRefs.contains(inputRef)) {
													    inputRefs.add(inputRef);
												    }
											    } continue;
											    case "CROP": {
												    String inputRef = input.getInputRef();
												    if (inputRef != null && !cropRefs.contains(inputRef)) {
													    cropRefs.add(inputRef);
												    }
											    } continue;
											    case "TANK_MIX": {
												    String inputRef = input.getInputRef();
												    if (inputRef != null && !lorneTroRefs.contains(inputRef)) {
													    lorneTroRefs.add(inputRef);
												    }
											    } continue;
											    case "VARIETY": {
												    String inputRef = input.getInputRef();
												    if (inputRef != null && !varietyRefs.contains(inputRef)) {
													    varietyRefs.add(inputRef);
												    }
											    } continue;
										    }
									    }
								    }
							    }
						    }
					    }
				    }
				    // The three id lists are posted, which delivers them later on the main thread.
				    // The crop refs are set at once, so crop observers can see their value before
				    // the others.
				    planTabViewModel.getChemicalIds().postValue(inputRefs);
				    planTabViewModel.getLorneTroIds().postValue(lorneTroRefs);
				    planTabViewModel.getVarietyIds().postValue(varietyRefs);
				    thisApply.setValue(cropRefs);
			    }
			    return;
	    }
    }

	public ObserverHandler(Object first, Object second, int kind)
	{
		this.kind = kind;
		this.first = first;
		this.second = second;
	}
}
