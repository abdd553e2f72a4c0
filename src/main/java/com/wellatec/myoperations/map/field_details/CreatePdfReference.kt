/*
 * Serves as the observer for the fragment's layer map images. It flattens the nested entry lists
 * in their original order and shows each entry as a key/value row in the weather holder. It then
 * launches FieldPdfInitCoroutine on the main dispatcher within the fragment's lifecycle scope.
 */
package com.wellatec.myoperations.map.field_details

import androidx.lifecycle.lifecycleScope

import app.ui3.LabeledEntry

import app.fielddetails.FieldPdfInitCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.ui2.PdfEntryView

class CreatePdfReference(private val fragment: FieldPdfFragment) : (List<List<LabeledEntry>>) -> Unit {

    override fun invoke(layerMapImages: List<List<LabeledEntry>>) {
        with(fragment) {
            val weatherEntries = mutableListOf<LabeledEntry>()
            for (idx in layerMapImages) {
                weatherEntries.addAll(idx)
            }

            // Clearing the holder first stops rows from earlier emissions piling up, so the holder
            // only ever shows the latest lists.
            weatherDetailsTextHolder.removeAllViews()
            for (entry in weatherEntries) {
                val pdfEntryView = PdfEntryView(requireContext())
                with(pdfEntryView) {
                    keyView.text = entry.key
                    valueView.text = entry.value
                }
                weatherDetailsTextHolder.addView(pdfEntryView)
            }
            lifecycleScope.launch(Dispatchers.Main) {
                FieldPdfInitCoroutine(fragment).invoke()
            }
        }
    }
}
