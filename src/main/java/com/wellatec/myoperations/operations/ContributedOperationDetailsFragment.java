/*
 * Shows per-layer results for an operation in a list, fed by two view models shared with enclosing
 * fragments. onCreate takes a SelectionViewModel from the grandparent fragment's store and a
 * ResultsViewModel from the parent's store, so siblings under the same hosts see the same
 * instances. onCreateView binds the list, attaches an initially empty LayerResultsAdapter and
 * starts observing layers and results for the view's lifetime. setMachineIcon depends on both
 * callbacks having run, because it reads resultsViewModel and refreshes the adapter.
 */
package com.wellatec.myoperations.operations;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelProvider;

import shared.core.app.PlanTabListHost;
import shared.core.app.analysis.viewmodel.LayerMapper;
import shared.core.app.analysis.viewmodel.ResultsViewModel;
import shared.core.app.analysis.viewmodel.SelectionViewModel;
import shared.core.app.observers.LayersObserver;
import shared.core.app.observers.ResultsObserver;
import shared.core.app.screens.base.BaseOperationFragment;
import shared.core.layers.model.LayerImage;
import shared.core.layers.results.model.LayerData;
import shared.core.layers.results.model.OperationResult;
import shared.core.layers.results.model.SuccessResult;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wellatec.myanalyzer.adapter.LayerResultsAdapter;
import com.wellatec.myoperations.R;

import java.util.ArrayList;
import java.util.List;

public class ContributedOperationDetailsFragment extends BaseOperationFragment {
    /**
     * Index of the first image in a layer's image list, used by setMachineIcon.
     */
    public static final int INITIAL_VALUE = 0;
    public ResultsViewModel resultsViewModel;
    public SelectionViewModel selectionViewModel;
    @BindView(R.id.field_details_list) public ListView fieldDetailsList;
    public LayerResultsAdapter adapter;

    @Override
    public View getFieldDetailsList() {
        return fieldDetailsList;
    }

    // Puts the bitmap on the first image of every layer of a successful result.
    public final void setMachineIcon(Bitmap icon) {
        // A missing value or a non-success result leaves everything unchanged; layers without
        // images are skipped, and the adapter is notified once for each layer that received the
        // bitmap.
        OperationResult op = resultsViewModel.results.getValue();
        if(op instanceof SuccessResult) {
            for(LayerData layerData : op.layers) {
                List<LayerImage> data = layerData.getImages();
                if(!data.isEmpty()) {
                    LayerImage layerImage = data.get(INITIAL_VALUE);
                    layerImage.bitmap = icon;
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewModelProvider.Factory viewModelFactory = new PlanTabListHost((Application) requireContext().getApplicationContext());
        // requireParentFragment throws unless this fragment sits at least two levels deep, which
        // this lookup needs.
        selectionViewModel = new ViewModelProvider(requireParentFragment().requireParentFragment().getViewModelStore(), viewModelFactory)
                .get(SelectionViewModel.class);

        resultsViewModel = new ViewModelProvider(requireParentFragment().getViewModelStore(), viewModelFactory)
                .get(ResultsViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.contributed_operation_details_fragment, container, false);
        ButterKnife.bind(this, view);

        adapter = new LayerResultsAdapter(requireContext(), new ArrayList<>());
        fieldDetailsList.setAdapter(adapter);

        // Layer selections pass through LayerMapper before reaching the observer; both observers
        // use the view lifecycle owner, so they detach when the view is destroyed.
        Transformations.map(selectionViewModel.layers, LayerMapper.INSTANCE).observe(getViewLifecycleOwner(), new LayersObserver(ContributedOperationDetailsFragment.this));
        resultsViewModel.results.observe(getViewLifecycleOwner(), new ResultsObserver(ContributedOperationDetailsFragment.this));

        return view;
    }

}
