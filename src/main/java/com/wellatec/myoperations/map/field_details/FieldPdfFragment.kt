/*
 * Builds a one-page PDF snapshot of a field operation from an offscreen layout and hands the
 * result to the parent fragment. onCreate subscribes CreatePdfReference to the layer map images
 * and takes the details view model scoped to the parent, and onCreateView binds the layout's
 * views. createPdf is called when an operator is picked, skipped or returned through
 * onActivityResult. It fills the metadata rows, renders the legend and the whole layout into
 * bitmaps, writes the page, then removes this fragment and reports the operation id. legendView
 * and progressDialog must be assigned before createPdf or dismissProgressDialog runs.
 */
package com.wellatec.myoperations.map.field_details

import android.app.Activity.RESULT_OK
import android.app.Application
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.wellatec.myoperations.R

import app.ui3.LabeledEntry

import app.handlers.MyOperationViewModelFactory as FieldViewModelFactory

import app.fielddetails.FieldDetailsViewModel
import app.fielddetails.FieldDetailsViewModel2

import imaging.BitmapUtilities

import machine.status.WorkType

import app.model.EntityDraft

import app.operations2.FieldOperationUiModel

import operatorlist.OperatorSelectionListener

import org.joda.time.format.DateTimeFormat

import app.pdf.PageLimit
import app.pdf.PdfPageSession

import app.ui2.PdfEntryView

import java.io.File
import java.io.FileOutputStream

class FieldPdfFragment : Fragment(), OperatorSelectionListener {

    /**
     * The parent fragment must implement this interface, because createPdf casts
     * requireParentFragment() to it and passes the selected operation id; a parent that does not
     * implement it makes that cast throw.
     */
    interface PdfCreatedListener {
        fun onPdfCreated(path: String?)
    }

    private lateinit var inflatedView: View

    private val pageWidth = 2480
    /**
     * The height is the width times 1.2941, truncated: 2480 × 1.2941 = 3209.37, so the page is
     * 3209 pixels tall.
     */
    private val pageHeight = (2480 * 1.2941).toInt()

    /**
     * Created on first access and scoped to this fragment, with the application context passed to
     * the factory.
     */
    val lazyViewModel: FieldDetailsViewModel2 by lazy {
        ViewModelProvider(this, FieldViewModelFactory(requireContext().applicationContext as Application))
                .get(FieldDetailsViewModel2::class.java)
    }

    /**
     * Scoped to the parent fragment in onCreate; createPdf reads its distinctState for the work
     * type label.
     */
    lateinit var fieldDetailsViewModel: FieldDetailsViewModel

    private lateinit var mainLayout: ConstraintLayout
    lateinit var mapImageView: ImageView
    private lateinit var layerNameTextView: TextView
    private lateinit var layerTypeTextView: TextView
    private lateinit var fieldTextView: TextView
    private lateinit var clientFarmTextView: TextView
    private lateinit var legendImageView: ImageView

    private lateinit var fieldDetailsTextHolder: LinearLayout
    lateinit var weatherDetailsTextHolder: LinearLayout

    lateinit var legendView: View

    private lateinit var pdfBuilder: PdfPageSession
    lateinit var progressDialog: ProgressDialog

    /**
     * On RESULT_OK with non-null data, the returned extras go into the view model and the PDF is
     * built. Any other result, or null data, dismisses the dialog and removes this fragment
     * without producing a PDF.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && data != null) {
            // The "operatorName" extra is stored in fieldId and "operatorId" in fieldName;
            // createPdf reads these two fields back as the operator name and the license number.
            lazyViewModel.fieldId = data.getStringExtra("operatorName")
            lazyViewModel.fieldName = data.getStringExtra("operatorId")
            createPdf()
        } else {
            dismissProgressDialog()
            val fragmentManager = parentFragmentManager
            val removeTransaction = fragmentManager.beginTransaction()
            removeTransaction.remove(this)
            removeTransaction.commit()
        }
    }

    override fun onAddOperatorSkipped() {
        createPdf()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed with the fragment itself as owner, so every emission of layer map images runs
        // CreatePdfReference, which rebuilds the weather rows.
        lazyViewModel
            .layerMapImagesLiveData
            .observe(this, Observer(CreatePdfReference(this)))
        val application = requireActivity().application
        val factory = FieldViewModelFactory(application)
        fieldDetailsViewModel = ViewModelProvider(requireParentFragment(), factory).get(FieldDetailsViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        inflatedView = inflater.inflate(R.layout.layout_field_export, container, false)
        mainLayout = inflatedView.findViewById(R.id.field_export_layout)
        mapImageView = inflatedView.findViewById(R.id.pdf_export_map_image)
        layerNameTextView = inflatedView.findViewById(R.id.pdf_layer_name)
        layerTypeTextView = inflatedView.findViewById(R.id.pdf_layer_type)
        fieldTextView = inflatedView.findViewById(R.id.pdf_field)
        clientFarmTextView = inflatedView.findViewById(R.id.pdf_client_and_farm)
        legendImageView = inflatedView.findViewById(R.id.pdf_legend)
        fieldDetailsTextHolder = inflatedView.findViewById(R.id.pdf_text_general_info)
        weatherDetailsTextHolder = inflatedView.findViewById(R.id.pdf_text_weather_info)
        return inflatedView
    }

    /**
     * A null draft leaves fieldId and fieldName unchanged, and a draft with a null serverId
     * updates only fieldId; createPdf runs in every case.
     */
    override fun onOperatorSelected(entityDraft: EntityDraft?) {
        with(lazyViewModel) {
            entityDraft?.let {
                fieldId = it.name
                it.serverId?.run {
                    fieldName = this
                }
            }
        }
        createPdf()
    }

    /**
     * progressDialog is lateinit, so it must be assigned before any path reaches this, including
     * the cancel branch of onActivityResult.
     */
    fun dismissProgressDialog() {
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }

    fun createPdf() {
        with(lazyViewModel) {
            val metaDataEntries: MutableList<LabeledEntry> = mutableListOf()
            // Contributed operations get none of the time, crop or operator rows; only the
            // selected layer's entries follow.
            if (fieldOperationUIModel.workType != WorkType.CONTRIBUTED) {
                val fieldOperation = fieldOperationUIModel
                // A missing date shows the UNKNOWN string instead of a formatted medium date-time.
                val startTimeValue =
                    fieldOperation.startDate?.let { DateTimeFormat.mediumDateTime().print(it) } ?: getStringResource(R.string.UNKNOWN)
                val endTimeValue =
                    fieldOperation.endDate?.let { DateTimeFormat.mediumDateTime().print(it) } ?: getStringResource(R.string.UNKNOWN)
                metaDataEntries.add(
                    LabeledEntry(
                        getStringResource(R.string.WORK_START_TIME),
                        startTimeValue,
                        true
                    )
                )
                metaDataEntries.add(
                    LabeledEntry(
                        getStringResource(R.string.WORK_END_TIME),
                        endTimeValue,
                        true
                    )
                )

                // The crop row appears only for seeding or harvest, and its value is the
                // operation's subtitle.
                if (fieldOperationUIModel.workType.stringRes == R.string.SEEDING
                    || fieldOperationUIModel.workType.stringRes == R.string.HARVEST
                ) {
                    val crop = getStringResource(R.string.CROP)
                    val fieldOperationName = fieldOperation.subtitle
                    metaDataEntries.add(LabeledEntry(crop, fieldOperationName, true))
                }

                // Operator rows appear only for application work, and each is added only when
                // non-null and not blank, so a skipped operator adds no rows.
                if (fieldOperationUIModel.workType.stringRes == R.string.APPLICATION) {
                    val operatorName = fieldId
                    if (operatorName != null && !operatorName.isBlank()) {
                        metaDataEntries.add(LabeledEntry(getStringResource(R.string.operatorName), operatorName, false))
                    }
                    val operatorId = fieldName
                    if (operatorId != null && !operatorId.isBlank()) {
                        metaDataEntries.add(LabeledEntry(getStringResource(R.string.operator_license_number), operatorId, false))
                    }
                }
            }

            // Layer entries come after the metadata; a null layer or entry list adds nothing, and
            // null entries are dropped.
            metaDataEntries.addAll(selectedLayer?.entries.orEmpty().filterNotNull())

            // Clearing first removes rows left over from an earlier call.
            fieldDetailsTextHolder.removeAllViews()
            for (entry in metaDataEntries) {
                val pdfEntryView = PdfEntryView(requireContext())
                pdfEntryView.keyView.text = entry.key
                pdfEntryView.valueView.text = entry.value
                fieldDetailsTextHolder.addView(pdfEntryView)

            }

            val pageLimit = PageLimit.FIELD.maxPages
            // A new session is created on each call, sized to the fixed page, capped at the field
            // page limit and given selectedOperationId; its pageInfo, page, document and path are
            // used below.
            pdfBuilder = PdfPageSession(
                pageWidth,
                pageHeight,
                pageLimit,
                selectedOperationId
            )

            val selectedLayer = selectedLayer
            val appContext: Application = lazyViewModel.getApplication()
            val layerLabel = selectedLayer?.name
            layerNameTextView.text = "${appContext.getString(R.string.LAYER)} - $layerLabel"
            // distinctState must hold a FieldOperationUiModel at this point; any other value,
            // including null, makes this cast throw.
            val fieldOperationUiModel =
                fieldDetailsViewModel.distinctState.value as FieldOperationUiModel

            layerTypeTextView.text = requireContext().getString(fieldOperationUiModel.workType.stringRes)
            fieldTextView.text = lazyViewModel.selectedField?.field?.name
            clientFarmTextView.text = lazyViewModel.selectedField?.field?.describe()

            // The maximum legend width is scaled by the screen density
            val maxLegendWidth = resources.getDimension(R.dimen.max_legend_width)
            // At densityDpi 480 the factor is 480 / 160 = 3.0, so a max_legend_width of 100 gives
            // 300 pixels.
            val legendWidth = (resources.displayMetrics.densityDpi / 160.0f * maxLegendWidth).toInt()
            // The legend keeps legendView's current height and takes the scaled width.
            val bitmapDrawable = BitmapUtilities.getBitmapForView(legendView, legendWidth, legendView.height)
            legendImageView.setImageBitmap(bitmapDrawable)

            // The whole layout, now holding the rows, labels and legend image, is rendered at the
            // full page size.
            val bitmap = BitmapUtilities.getBitmapForView(
                mainLayout, pageWidth, pageHeight
            )

            @ColorInt val surfaceColour = inflatedView.context.getColor(R.color.white)
            // Draws the layout scaled to the page on a plain background, then writes the document to its path
            with(pdfBuilder) {
                // Scaled to the session's own page size, which need not match pageWidth and
                // pageHeight.
                val scaledBitmap = Bitmap.createScaledBitmap(bitmap, pageInfo.pageWidth, pageInfo.pageHeight, false)
                val canvas = page.canvas
                val paint = Paint()
                paint.color = surfaceColour
                canvas.drawPaint(paint)
                canvas.drawBitmap(scaledBitmap, 0.0f, 0.0f, null)
                // The page is finished before the document is written, and the document is closed
                // only after the stream has received it; use closes the stream even if writing
                // throws.
                document.finishPage(page)
                val file = File(path)
                FileOutputStream(file).use { document.writeTo(it) }
                document.close()
            }

            // Read before the fragment removes itself, then passed to the parent as the id of the
            // created PDF.
            val fieldOperationId = selectedOperationId

            // Cleanup mirrors the cancel branch of onActivityResult: dismiss the dialog, then
            // remove this fragment.
            dismissProgressDialog()
            val fragmentManager = parentFragmentManager
            val removeTransaction = fragmentManager.beginTransaction()
            removeTransaction.remove(this@FieldPdfFragment)
            removeTransaction.commit()

            // commit only schedules the removal, so requireParentFragment can still resolve the
            // parent here.
            val pdfCreatedListener = requireParentFragment() as PdfCreatedListener
            pdfCreatedListener.onPdfCreated(fieldOperationId)
        }
    }
}
