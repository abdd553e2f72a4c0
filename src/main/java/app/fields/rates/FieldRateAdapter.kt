/*
 * Binds one list row per field to its planned rate: field and farm text, a boundary thumbnail
 * loaded through Coil, the rate and unit input, and prescription controls. submitRates swaps the
 * backing list without any change notification, so a refresh has to follow it. On each bind the
 * adapter builds save, focus-on and focus-off actions over the row's pair, and these call back
 * into the constructor callbacks. The holder keeps the save action and runs it when input is done.
 * rateValidity, indexed by position, decides whether a row offers prescription controls or a gray
 * no-prescriptions label.
 */
package app.fields.rates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.fieldimage.FieldBoundaryImageModel
import app.plan.ClickListener
import app.viewmodel.mapping.PlannedWorkRateModel
import coil.imageLoader
import coil.request.ImageRequest
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.FieldListObject
import com.wellatec.myoperations.data.pojo.UnitOfMeasure
import machine.status.WorkType
import extensions.dpToPx

/**
 * onSaveRates receives the rate uuid, its units, the selected unit index and the field and entity
 * server ids. onRateChanged gets the two ids plus true on focus on and false on focus off; when it
 * is null, those actions do nothing.
 */
class FieldRateAdapter(
    val onSaveRates: (
        String,
        List<UnitOfMeasure>,
        Int,
        String?,
        String?
    ) -> Unit,
    val onRateChanged: ((String?, String?, Boolean) -> Unit)?,
    val onRateValid: (Boolean) -> Unit,
    val onRateTextChange: (
        PlannedWorkRateModel,
        String,
    ) -> Unit,
    val workTypeName: String,
) : RecyclerView.Adapter<FieldRateViewHolder>() {
    /**
     * Always true, so the rate field is always enabled and the unit button follows each rate's own
     * editable flag.
     */
    val editable = true
    /**
     * Read by position at bind time; a true flag enables prescription controls, and positions past
     * its end count as false.
     */
    var rateValidity: List<Boolean> = listOf()
    var items = ArrayList<Pair<FieldListObject, PlannedWorkRateModel>>()

    /**
     * Rewires this adapter to use the passed in items list.
     */
    fun submitRates(
        rates: Map<FieldListObject, PlannedWorkRateModel>
    ) {
        // Rows follow the map's iteration order. The pairs hold the same rate model objects as the
        // map, so rate values the holder writes can also be read through the caller's map.
        items = rates.toList().mapTo(ArrayList()) { (fieldListObject, rate) ->
            Pair(fieldListObject, rate)
        }
    }

    override fun onBindViewHolder(
        holder: FieldRateViewHolder,
        position: Int
    ) {
        items[position]?.let { (fieldListObject, rate) ->
            val rateSaveRunnable = RateSaveAction(this, items[position])
            val rateFocusOffRunnable = RateFocusOffAction(this, items[position])
            val rateFocusOnRunnable = RateFocusOnAction(this, items[position])
            // For example, with two flags and position 3 the index is out of range, so the row
            // gets the gray state.
            val showLongRateText = if (position in rateValidity.indices) {
                rateValidity[position]
            } else {
                false
            }
            // The holder's rate is the same object the save action reads, so a value parsed in the
            // holder reaches onSaveRates.
            holder.item = items[position]
            holder.rateState.unit = rate.unit
            holder.rate = rate
            holder.pendingCallback = rateSaveRunnable
            holder.onRateValid = onRateValid
            holder.onRateTextChange = onRateTextChange
            val boundary = fieldListObject.activeBoundary
            val workType = WorkType.fromWorkName(workTypeName)

            val boundaryImageModel = FieldBoundaryImageModel(boundary, workType)

            val imageLoader = holder.fieldMapIcon.context.imageLoader

            val request = ImageRequest.Builder(holder.fieldMapIcon.context)
                .data(boundaryImageModel)
                .target(holder.fieldMapIcon)
                .build()

            imageLoader.enqueue(request)
            holder.fieldNameText.text = fieldListObject.field?.name
            holder.farmNameText.text = fieldListObject.field?.describe()
            val fieldRate = rate.rate
            val fieldUnit = rate.unit
            // A null rate leaves the edit text as it is here; the rate view is blanked further
            // down, and only when no prescription file is set.
            if (fieldRate != null) {
                val rateStringInput = fieldRate.toString()
                holder.rateAndUnitView.enterRateEditText.setText(rateStringInput)
            }

            holder.rateAndUnitView.unit = fieldUnit
            // Weight and visibility are reset on every bind because a prescription row hides the
            // rate field, and a recycled view may still carry that state.
            val params2 = holder.rateAndUnitView.layoutParams as ConstraintLayout.LayoutParams
            params2.horizontalWeight = 1f
            holder.rateAndUnitView.requestLayout()
            holder.rateAndUnitView.enterRateEditText.visibility = 0

            val prescriptionIcon = holder.prescriptionIcon
            val prescriptionView = holder.prescriptionView
            val prescriptionLabel = holder.assignPrescriptionLabel
            val viewHolderParent = holder.itemView

            if (showLongRateText) {
                prescriptionIcon.setColorFilter(ContextCompat.getColor(prescriptionIcon.context, R.color.john_wellatec_green))
                prescriptionLabel.setTextColor(ContextCompat.getColor(prescriptionLabel.context, R.color.john_wellatec_green))
                // Without a file the label offers assignment. With a file it offers removal, shows
                // the file name and hides the rate field so the unit button takes its place.
                if (rate.file == null) {
                    prescriptionLabel.text = viewHolderParent.context.getString(R.string.ASSIGN_PRESCRIPTION)
                    prescriptionView.visibility = View.GONE
                    holder.prescriptionAssigned = false
                } else {
                    prescriptionLabel.text = viewHolderParent.context.getString(R.string.REMOVE_PRESCRIPTION)
                    holder.rxNameText.text = rate.file?.name
                    prescriptionView.visibility = View.VISIBLE
                    // Tapping the shown prescription reports focus off through onRateChanged.
                    prescriptionView.setOnClickListener {
                        rateFocusOffRunnable.invoke()
                    }
                    holder.rateAndUnitView.requestLayout()
                    holder.rateAndUnitView.enterRateEditText.visibility = View.GONE
                    holder.prescriptionAssigned = true

                    // Adjust the Unit button to occupy the place of the Rate.
                    holder.rateAndUnitView.enterRateEditText.visibility = View.GONE
                    // Zero margins pin the rate view to its constraints, and the negative top
                    // margin lifts it by 8 dp.
                    val rateParams = (holder.rateAndUnitView.layoutParams as ConstraintLayout.LayoutParams)
                    rateParams.setMarginStart(0.dpToPx(viewHolderParent.context))
                    rateParams.topMargin = (-8).dpToPx(viewHolderParent.context)
                    rateParams.marginEnd = 0.dpToPx(viewHolderParent.context)
                    rateParams.bottomMargin = 0.dpToPx(viewHolderParent.context)

                    val buttonParams = (holder.rateAndUnitView.selectUnitButton.layoutParams as ConstraintLayout.LayoutParams)
                    buttonParams.setMarginStart(0.dpToPx(viewHolderParent.context))
                    buttonParams.topMargin = 0.dpToPx(viewHolderParent.context)
                    buttonParams.marginEnd = 0.dpToPx(viewHolderParent.context)
                    buttonParams.bottomMargin = 0.dpToPx(viewHolderParent.context)
                }
                // The click handler gets the holder and both focus actions for this row.
                prescriptionLabel.setOnClickListener(
                    ClickListener(
                        1,
                        holder,
                        rateFocusOnRunnable,
                        rateFocusOffRunnable
                    )
                )
            } else {
                // A recycled row may come from the prescription branch, so the rate view is shown
                // again and the empty listener replaces any earlier click handler.
                holder.rateAndUnitView.visibility = View.VISIBLE
                holder.prescriptionView.visibility = View.GONE
                prescriptionIcon.setColorFilter(ContextCompat.getColor(prescriptionIcon.context, R.color.medium_gray))
                prescriptionLabel.text = viewHolderParent.context.getString(R.string.IWP_NO_PRESCRIPTIONS_FOUND)
                prescriptionLabel.setTextColor(ContextCompat.getColor(prescriptionLabel.context, R.color.medium_gray))
                prescriptionLabel.setOnClickListener {}
            }
            val isDefaultRate = rate.editable
            // Rate text is written only for rows without a file, whose rate field is visible; the
            // negated editable flag is passed to formatNumber.
            if (rate.file == null) {
                if (fieldRate != null) {
                    val s = fieldUnit.formatNumber(fieldRate, !isDefaultRate)
                    holder.rateAndUnitView.rate = s
                } else {
                    holder.rateAndUnitView.rate = ""
                }
            }

            // The unit button is enabled only for editable rates.
            val splitRate2 = editable && isDefaultRate
            holder.rateAndUnitView.selectUnitButton.isEnabled = splitRate2
            holder.rateAndUnitView.enterRateEditText.isEnabled = editable

        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FieldRateViewHolder {
        // attachToRoot is false because the RecyclerView attaches item views itself.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.list_item_field_rate, parent, false)
        return FieldRateViewHolder(itemView)
    }
}
