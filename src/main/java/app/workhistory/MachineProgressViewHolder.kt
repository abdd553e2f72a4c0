/*
 * Binds an operation that is in progress into a card with a progress bar. bind casts the item to
 * RightNowItem and copies its operation into a FieldOperationLiteMachineDetailsModel, with missing
 * names replaced by "---". It wraps that model in a FieldOperationCardModel, which supplies the
 * label, the title, the area text and percentComplete. A tap anywhere on the card opens the work
 * screen through MachineWorkListener. The views are looked up once in init.
 */
package app.workhistory

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.fieldimage.FieldBoundaryImageModel
import app.machine.monitor.FieldOperationCardModel
import coil.Coil
import coil.request.ImageRequest
import com.wellatec.myoperations.R
import com.wellatec.myoperations.utility.OperationColors
import com.wellatec.myoperations.data.pojo.FieldOperationLiteMachineDetailsModel
import com.google.android.material.textview.MaterialTextView
import machine.status.WorkType

/**
 * Card for a WorkHistoryItem.RightNowItem. isExpanded is ignored here.
 */
class MachineProgressViewHolder(
    view: View,
    @JvmField val buttonsClickedListener: MachineWorkListener
) : WorkHistoryViewHolder(view) {

    private val boundaryImage: ImageView
    private val titleText: TextView
    private val subtitleTopText: TextView
    private val subtitleBottomText: TextView
    private val percentText: MaterialTextView
    private val progressBar: ProgressBar

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun bind(item: WorkHistoryItem, isExpanded: Boolean) {
        // Precondition: only a RightNowItem may reach this holder, or the cast throws.
        item as WorkHistoryItem.RightNowItem
        // The click handler reads titleText when it runs, so it passes the label set further down
        // in this bind.
        itemView.setOnClickListener {
            buttonsClickedListener.openWork(item.operation.fieldOperationId, titleText.text?.toString())
        }

        val model = item.operation

        // The arguments are positional, so their order must match the constructor's parameters. A
        // null field, client or farm name becomes "---".
        val operationDetailsModel = FieldOperationLiteMachineDetailsModel(
            model.fieldName ?: "---",
            model.clientName ?: "---",
            model.farmName ?: "---",
            model.areaCovered,
            model.startDate,
            model.endDate,
            model.boundaryEntity,
            model.operationType,
            model.cropName,
            model.product,
            model.fieldServerId,
            model.fieldOperationId
        )
        val cardModel = FieldOperationCardModel(operationDetailsModel)
        val details = cardModel.fieldOpDataModel

        val boundary = details.boundaryEntity
        val boundaryModel = FieldBoundaryImageModel(boundary, WorkType.fromWorkName(details.operationType));

        Coil.imageLoader(boundaryImage.context).enqueue(ImageRequest.Builder(boundaryImage.context)
            .data(boundaryModel)
            .target(boundaryImage)
            .build()
        )

        titleText.text = cardModel.getOperationLabel(itemView.context)
        subtitleTopText.text = cardModel.title
        subtitleBottomText.text = cardModel.getAreaText(itemView.context)

        val percentComplete = cardModel.percentComplete
        // For example, a percentComplete of 42 replaces every "{0}" in the PERCENTAGE string with
        // "42".
        percentText.text = itemView.context.getString(R.string.PERCENTAGE).replace("{0}", percentComplete.toString())
        // A null operation type is passed as an empty string before the colour is looked up. The
        // colour tints the progress bar.
        val color = ColorStateList.valueOf(OperationColors.borderColorForCode(itemView.context, details.operationType.orEmpty()))
        progressBar.progressTintList = color
        // The percentage is assigned unchanged as the bar's progress.
        progressBar.progress = percentComplete

    }

    init {
        boundaryImage = itemView.findViewById(R.id.iv_boundary)
        titleText = itemView.findViewById(R.id.tv_card_title)
        subtitleTopText = itemView.findViewById(R.id.tv_card_subtitle_top)
        subtitleBottomText = itemView.findViewById(R.id.tv_card_subtitle_bottom)
        percentText = itemView.findViewById(R.id.progress_bar_percent_tv)
        progressBar = itemView.findViewById(R.id.progress_indicator)
    }
}
