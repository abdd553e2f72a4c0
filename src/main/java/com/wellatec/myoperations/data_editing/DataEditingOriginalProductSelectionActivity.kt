/*
 * Lets the user pick the original product (a variety) before data editing continues in the summary
 * screen. The product names arrive as an intent extra and are posted to VarietyListViewModel.
 * VarietyListFragment is then shown inside the generic list container. When the user clicks an
 * item, the activity is told through ItemActionListener and starts DataEditingSummaryActivity for
 * a result. An OK result from that screen closes this one with OK too.
 */
package com.wellatec.myoperations.data_editing

import app.adjust.AdjustSettingsActivity
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import views.ViewBindingUtils as ViewLookup
import com.wellatec.myoperations.R
import app.dispatch4.ItemActionListener
import app.handlers.MyOperationViewModelFactory
import com.wellatec.myoperations.databinding.ActivityDataEditingOriginalProductSelectionBinding as FileStoreFactory
import app.variety.list.VarietyListFragment
import app.variety.list.VarietyListViewModel

class DataEditingOriginalProductSelectionActivity: AdjustSettingsActivity(), ItemActionListener<String> {

    lateinit var binding: FileStoreFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // get view model and post the variety list.
        ViewModelProvider(this, MyOperationViewModelFactory(application))
                .get(VarietyListViewModel::class.java).apply {
                    // A missing extra throws and ends onCreate before any layout is set, but an
                    // empty list is accepted.
                    val cropVarieties: ArrayList<String?> =
                            intent.getStringArrayListExtra("bundleKeyProducts")
                                    ?: throw IllegalArgumentException("must provide list of varieties!")
                    // postValue runs on the main thread later, so the value is already set on the
                    // view model before the fragment is added below.
                    varietiesLive.postValue(cropVarieties)
                }

        // bind the layout's views; the first one that is missing is reported
        val rootView = layoutInflater.inflate(R.layout.activity_data_editing_original_product_selection, null, false)
        // missingId is moved forward before each lookup, so the final exception names the first
        // view that came back null. For example, if the close button is found but end_guideline is
        // not, the exception reports end_guideline.
        var missingId = R.id.close_button
        val closeButton = ViewLookup.findChildViewById(R.id.close_button, rootView) as ImageButton?
        if (closeButton != null) {
            missingId = R.id.end_guideline
            val endGuideline = ViewLookup.findChildViewById(R.id.end_guideline, rootView) as Guideline?
            if (endGuideline != null) {
                missingId = R.id.generic_list_container
                val genericListContainer = ViewLookup.findChildViewById(R.id.generic_list_container, rootView) as FrameLayout?
                if (genericListContainer != null) {
                    missingId = R.id.select_variety_text
                    val selectVarietyText = ViewLookup.findChildViewById(R.id.select_variety_text, rootView) as TextView?
                    if (selectVarietyText != null) {
                        missingId = R.id.start_guideline
                        val startGuideline = ViewLookup.findChildViewById(R.id.start_guideline, rootView) as Guideline?
                        if (startGuideline != null) {
                            missingId = R.id.top_guideline
                            val topGuideline = ViewLookup.findChildViewById(R.id.top_guideline, rootView) as Guideline?
                            if (topGuideline != null) {
                                // The cast assumes the layout's root is a ConstraintLayout; any
                                // other root type would throw ClassCastException here.
                                binding = FileStoreFactory(rootView as ConstraintLayout, closeButton, endGuideline,
                                        genericListContainer, selectVarietyText, startGuideline, topGuideline)
                                setContentView(binding.root)

                                // display VarietyListFragment
                                if (savedInstanceState == null) supportFragmentManager.commit {
                                    add(R.id.generic_list_container, VarietyListFragment())
                                }

                                binding.closeButton.setOnClickListener { finish() }
                                return
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when one of the six lookups above returned null.
        throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(missingId)))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is not checked, so any OK result finishes this screen. Other results
        // leave it open so another product can be picked.
        if (resultCode == Activity.RESULT_OK) {
            // make sure the whole activity chain becomes result ok
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onItemClick(value: String) {
        Intent(this, DataEditingSummaryActivity::class.java).apply {
            putExtra("bundleKeyOriginalProductName", value)
            // The crop name and field operation ids are copied unchanged from this activity's own
            // intent; each is null if it was not supplied.
            putExtra("bundleKeyCropName", this@DataEditingOriginalProductSelectionActivity.intent.getStringExtra("bundleKeyCropName"))
            putStringArrayListExtra("bundleKeyFieldOperationIds",
                    this@DataEditingOriginalProductSelectionActivity.intent.getStringArrayListExtra(
                            "bundleKeyFieldOperationIds"))
            // Request code 5000 is sent here, but onActivityResult does not compare against it.
            startActivityForResult(this, 5000)
        }
    }
}
