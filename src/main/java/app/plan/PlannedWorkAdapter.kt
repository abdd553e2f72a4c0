/*
 * Binds planned-work rows for a list adapter. Each ZalmeLorHolder shows one ZalmeLorListObject,
 * with its checkbox, chevron, buttons, field image and detail columns. Two sets of ids drive the
 * rows. The adapter's own selectedIds holds rows the user expanded and changes only through the
 * ExpandListener callbacks. selectedSet is replaced from outside and holds the selected rows.
 * Binding also reads the last-open tab from preferences, a feature flag, the default sort option
 * and the application's current organisation. So lastLocation, overrideFlag, userActivity,
 * readOnly and selectedSet must be set before the list is rebound for rows to reflect them.
 */
package app.plan

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.fieldimage.FieldBoundaryImageModel
import app.handlers.TermsEventCallback
import app.lazylist.LayoutUtils
import app.model.UserBusinessActivity
import app.model.WorkPlanExecutionSummary2.WorkPlanStatus
import app.notification.home.ActionClickListener
import app.operations.ClickHandler
import app.sort.order.SortOption.SortField
import app.sort.order.WorkListSortProvider
import app.tankmixcreation.RowClickListener
import app.ui.click.DispatchClickListener
import app.ui.dispatch.CallbackDispatcher
import coil.Coil
import coil.request.ImageRequest
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.ZalmeLorListObject
import app.dispatch4.AssetFilterViewHolder
import app.dispatch4.FilterClickListener
import app.dispatch4.GenericListAdapter
import app.dispatch4.ValueBox as GenericListItem
import app.dispatch4.ItemActionListener
import app.handlers.NavigationListener as PlanNavigationListener
import com.wellatec.myoperations.utility.OperationColors
import com.google.android.material.textview.MaterialTextView
import features.FeatureFlag
import features.FeatureFlags
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import machine.status.WorkType
import model.equipment.EquipmentIconModel
import org.joda.time.DateTime
import kotlin.math.roundToInt as toWholeNumber

/**
 * The constructor arguments are kept in the private fields at the end of the class. The adapter
 * passes itself to each holder as that holder's ExpandListener, so holders report expand and
 * collapse through the three callbacks below.
 */
class PlannedWorkAdapter(
    context: Context,
    t: CallbackDispatcher,
    planItemListener: ZalmeLorListener,
    onHolderAttached: (RecyclerView.ViewHolder) -> Unit,
    isSelectionEnabled: () -> Boolean,
    navigationListener: PlanNavigationListener,
    onSelectionCleared: () -> Unit
) : GenericListAdapter<ZalmeLorListObject>(),
    ZalmeLorHolder.ExpandListener {
    /**
     * ClickableViewAccessibility is suppressed because a raw touch listener goes on the drag
     * handle. This builds each planned-work holder from the checkbox layout and hands it the item
     * source, the item listener, this adapter and both selection callbacks.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun createExtraViewHolder(inflater: LayoutInflater, parent: RecyclerView): RecyclerView.ViewHolder {
        val holder = inflater.inflate(
            R.layout.list_item_planned_work_with_checkbox, parent, false
        )
        val vh = ZalmeLorHolder(holder, itemSource, planItemListener, this, isSelectionEnabled, onSelectionCleared)

        // The touch listener is attached once, when the holder is created, not on every bind.
        // Recycled holders therefore keep it, and it gets both the adapter and the holder it
        // belongs to.
        val tempDraggableView: ImageView = holder.findViewById(R.id.drag_drop_handle)
        tempDraggableView.setOnTouchListener(ViewHolderTouchListener(this, vh))

        return vh
    }

    /**
     * Removing the uuid means the next bind of that row finds it missing from selectedIds and
     * hides its details layout.
     */
    override fun onCollapsed(id: String) {
        selectedIds.remove(id)
    }

    /**
     * This clears every expanded row at once, not just the given one, and only when some row is
     * currently selected. An empty selectedSet leaves expansions untouched.
     */
    override fun onSelectionCleared(id: String) {
        if (selectedSet.isNotEmpty()) selectedIds.clear()
    }

    /**
     * Because selectedIds is a set, expanding the same row twice has no extra effect. Several rows
     * can be expanded at the same time.
     */
    override fun onExpanded(id: String) {
        selectedIds.add(id)
    }

    /**
     * Holders come back recycled, so each branch below sets visibility, text and listeners in both
     * directions rather than only on change. Otherwise a row could keep state left over from a
     * different item.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is ZalmeLorHolder) {
            // Items at holder positions must wrap a ZalmeLorListObject; anything else throws
            // ClassCastException here.
            val item = (items[position] as GenericListItem<*>).value as ZalmeLorListObject
            viewHolder.apply {
                /** Start Bind the item */
                bind(item)
                // The tab index defaults to 0 when nothing is stored. Tab 1 changes checkbox
                // visibility, button layout, the completed-progress case and the edit button label
                // further down.
                val planFragmentCurrentTab = prefs.getInt(
                    "myoperation.planTabfragment.lastOpenOperationTab.", 0
                )
                topText.text = item.topText
                topSecondaryText.text = item.secondaryTopText
                val middleTextinfo = item.middleText
                // A null middle text hides the view. A non-null one forces it visible again,
                // because a recycled holder may arrive with it GONE.
                if (middleTextinfo == null) {
                    middleText.visibility = View.GONE
                } else {
                    middleText.visibility = View.VISIBLE
                    middleText.text = middleTextinfo
                }

                val localLayout = itemLayout
                val local = leftCheckbox
                /** End Bind the item */

                /** Start Selection based logic */
                val view = itemView
                // In read-only mode the checkbox loses both listeners, and its checked state and
                // the row background are left as they were.
                if (readOnly) {
                    local.setOnClickListener(null)
                    local.setOnCheckedChangeListener(null)
                } else {
                    // Listeners are removed before isChecked is written. Otherwise the change
                    // would fire a listener still attached for the previous item shown in this
                    // recycled holder.
                    local.setOnClickListener(null)
                    local.setOnCheckedChangeListener(null)
                    local.isChecked = false
                    val isSelected = selectedSet.contains(item.zalmeLorEntity.zalmeLor.uuid)
                    local.isChecked = isSelected
                    if (isSelected) {
                        localLayout.setBackgroundColor(view.context.getColor(R.color.selected_work_item))
                    } else {
                        localLayout.setBackgroundColor(view.context.getColor(R.color.white))
                    }
                    // With nothing selected yet, a checked-change listener handles the first
                    // selection. Once at least one uuid is in selectedSet, the checkbox switches
                    // to a click listener, and only one kind of listener is attached at a time.
                    if (selectedSet.size < 1) {
                        local.setOnClickListener(null)
                        local.setOnCheckedChangeListener(
                            CheckedChangeListener(
                                viewHolder, item, selectedSet
                            )
                        )
                    } else {
                        local.setOnCheckedChangeListener(null)
                        local.setOnClickListener(
                            FilterClickListener(
                                viewHolder, item, selectedSet, 1
                            )
                        )
                    }
                }
                /** End Selection based logic */

                /** Start Expandable click on row */
                val mChevron = chevron
                mChevron.setOnClickListener(ClickListener(0, viewHolder, item, selectedSet))
                /** End Expandable click on row */

                /** Start field boundary image for the worktype */
                val fieldImage = itemImage
                // The image margin is reset to 0 and the separate checkbox view hidden on every
                // bind, so earlier binds do not leak into this row.
                val imageLayoutParams = fieldImage.getLayoutParams() as ViewGroup.MarginLayoutParams
                imageLayoutParams.leftMargin = 0
                checkbox.visibility = View.GONE
                // overrideFlag counts only when exactly true, so null behaves like false. Example:
                // userActivity null and overrideFlag null gives a hidden checkbox and a 20f start
                // margin. userActivity null, overrideFlag true and tab 1 gives a 0f margin with an
                // INVISIBLE checkbox.
                if (readOnly || (userActivity == null && overrideFlag != true)) {
                    local.visibility = View.GONE
                    ZalmeLorHolder.setItemStartMargin(localLayout.context, 20f, localLayout)
                } else {
                    ZalmeLorHolder.setItemStartMargin(localLayout.context, 0f, localLayout)
                    local.visibility = View.VISIBLE
                    // INVISIBLE, unlike GONE, keeps the checkbox's space, so the row layout stays
                    // aligned with rows that do show it.
                    if (userActivity == null && planFragmentCurrentTab == 1) {
                        local.visibility = View.INVISIBLE
                    }
                }
                /** Start field distance */
                val fieldDistance = distanceToFieldText
                fieldDistance.visibility = View.VISIBLE
                val app = view.context.applicationContext as MyOperationApplication
                val currentOrganization = app.currentOrg
                // Only the part before the first " | " is kept. For example "A | B" shows "A", and
                // text without that separator is shown whole.
                var stringData = item.getBottomText(view.context, currentOrganization, lastLocation)
                stringData = stringData.split(" | ").toTypedArray()[0]
                // The distance view is hidden when that first part is empty or equals the
                // localised no-value string.
                if (stringData.isNotEmpty() && stringData != view.context.getString(R.string.no_value)) {
                    fieldDistance.text = stringData
                } else {
                    fieldDistance.visibility = View.GONE
                }
                /** End field distance */
                val currentSort = WorkListSortProvider(null).getSortOptions()
                val sortOptions = WorkListSortProvider(null).getSortOptions()
                // Equipment and sent-status details are shown only when the default sort option is
                // SENT_STATUS. This later overrides the progress and secondary text set in the
                // flag branch.
                val canShowEquipmentDetails = sortOptions.defaultOption == SortField.SENT_STATUS
                val bottomtextStrBuf = StringBuffer()
                val bottomTextString = item.localizedCropName(view.context)
                // Both a null crop name and the literal text "null" are kept out of the bottom
                // text buffer.
                if (bottomTextString != null && (bottomTextString != "null")) {
                    bottomtextStrBuf.append(bottomTextString)
                }
                var hideTabFeature = false
                // With SHOW_STARTED_COMPLETED_FEATURE enabled, the card layout branch below runs.
                // Otherwise only the three visibilities in the else branch are set.
                if(FeatureFlags.isEnabled(FeatureFlag.SHOW_STARTED_COMPLETED_FEATURE)) {
                    hideTabFeature = true
                }
                if (hideTabFeature) {
                    val cardDetails: ConstraintLayout = view.findViewById(R.id.iwp_card_details)
                    val barrier6Bottom: Barrier = view.findViewById(R.id.barrier_row_6_bottom)
                    val barrierCenterVertical: Barrier = view.findViewById(R.id.barrier_center_vertical)
                    // On tab 1 the maps and directions buttons are both hidden, and constraints
                    // are applied with false against the maps button in both progress cases.
                    if (planFragmentCurrentTab == 1) {
                        // A null progress counts as 0, and progress is rounded to a whole number
                        // here.
                        val progress = item.progressPercent?.toWholeNumber() ?: 0
                        val hasBoundary = item.activeBoundary != null
                        if (progress > 0 && hasBoundary) {
                            mapsButton.visibility = View.GONE
                            directionsButton.visibility = View.GONE
                            ZalmeLorHolder.applyButtonConstraints(
                                false, editButton, mapsButton, cardDetails, barrierCenterVertical, barrier6Bottom
                            )
                        } else {
                            mapsButton.visibility = View.GONE
                            directionsButton.visibility = View.GONE
                            ZalmeLorHolder.applyButtonConstraints(
                                false, editButton, mapsButton, cardDetails, barrierCenterVertical, barrier6Bottom
                            )
                        }
                    } else {
                        mapsButton.visibility = View.GONE
                        // On other tabs the directions button is shown only when directions are
                        // enabled, and true is passed to the constraints only then. INVISIBLE
                        // keeps its space otherwise.
                        if (item.isDirectionsEnabled) {
                            directionsButton.visibility = View.VISIBLE
                            ZalmeLorHolder.applyButtonConstraints(
                                true, editButton, directionsButton, cardDetails, barrierCenterVertical, barrier6Bottom
                            )
                        } else {
                            directionsButton.visibility = View.INVISIBLE
                            ZalmeLorHolder.applyButtonConstraints(
                                false, editButton, directionsButton, cardDetails, barrierCenterVertical, barrier6Bottom
                            )
                        }
                    }
                    // These views are hidden for the card layout. The sent-status pair can be
                    // shown again by the SENT_STATUS handling further down.
                    topSecondaryText.visibility = View.GONE
                    sentStatusImage.visibility = View.GONE
                    sentStatusText.visibility = View.GONE
                    thirdBottomText.visibility = View.GONE

                    val lastMod = item.lastModifiedTimeStamp
                    // The beacon is active only when the item changed less than 60 seconds ago and
                    // its status is IN_PROGRESS. A null timestamp short-circuits to false.
                    // Example: changed 45 seconds ago and IN_PROGRESS gives true, and 61 seconds
                    // gives false.
                    val beaconActive = (lastMod?.millis != null) && run {
                        val elapsedSeconds = (DateTime.now().millis - lastMod.millis)
                            .toDuration(DurationUnit.MILLISECONDS)
                            .toDouble(DurationUnit.SECONDS)
                        elapsedSeconds < 60.0 && item.zalmeLorEntity.zalmeLor.workStatus == "IN_PROGRESS"
                    }
                    setBeaconActive(beaconActive)

                    /** Start sort based logic */
                    when (currentSort.defaultOption) {
                        // Only these four sort options set bottom fields here. Any other option
                        // keeps the values set earlier in this bind.
                        SortField.PROGRESS -> {
                            bottomText.visibility = View.VISIBLE
                            bottomSecondaryText.visibility = View.GONE

                            // Progress is truncated with toInt here but rounded earlier, so 0.6
                            // counts as 0 here and as 1 above. A completed item on tab 1 with
                            // truncated progress 0 shows the third bottom text instead of the
                            // progress bar.
                            if (planFragmentCurrentTab == 1 && item.zalmeLorEntity.zalmeLor.workStatus == "COMPLETED" && ((item.progressPercent?.toInt() ?: 0) == 0)) {
                                thirdBottomText.visibility = View.VISIBLE
                                bindProgress(View.GONE, item.progressPercent, percentageLabel, item.workType, item.activeBoundary)
                            } else {
                                thirdBottomText.visibility = View.GONE
                                bindProgress(View.VISIBLE, item.progressPercent, percentageLabel, item.workType, item.activeBoundary)
                                // The indicator colour follows the item's work type, matching the
                                // field image loaded below.
                                progressBar.setIndicatorColor(
                                    OperationColors.borderColorFor(itemView.context, item.workType)
                                )
                            }
                        }

                        SortField.PRIORITY -> {
                            bindProgress(View.GONE, item.progressPercent, percentageLabel, item.workType, item.activeBoundary)
                            bottomText.visibility = View.VISIBLE
                            bottomSecondaryText.visibility = View.VISIBLE
                            // Priority sorting is the only case here that writes the field area
                            // into the secondary bottom text.
                            bottomSecondaryText.text = item.fieldArea
                            thirdBottomText.visibility = View.GONE
                        }

                        SortField.DISTANCE -> {
                            bindProgress(View.GONE, item.progressPercent, percentageLabel, item.workType, item.activeBoundary)
                            bottomText.visibility = View.VISIBLE
                            bottomSecondaryText.visibility = View.GONE
                            thirdBottomText.visibility = View.GONE
                        }

                        SortField.LAST_UPDATED -> {
                            bindProgress(View.GONE, item.progressPercent, percentageLabel, item.workType, item.activeBoundary)
                            bottomText.visibility = View.VISIBLE
                            bottomSecondaryText.visibility = View.VISIBLE
                            thirdBottomText.visibility = View.GONE

                            // seeding and harvest get a separator before the formatted stamp
                            val formattedDate = item.getFormattedLastUpdate(item.lastModifiedTimeStamp)
                            // Seeding and harvest stamps get the separator as a prefix, so a
                            // formatted stamp F is shown as " | F". Other work types show F as it
                            // is.
                            val textToShow = if (item.workType == WorkType.SEEDING || item.workType == WorkType.HARVEST) {
                                " | $formattedDate"
                            } else {
                                formattedDate.toString()
                            }
                            bottomSecondaryText.text = textToShow
                        }
                    }
                    /** End sort based logic */
                } else {
                    // Without the feature flag, the top secondary text stays visible and the two
                    // lower text views are hidden.
                    topSecondaryText.visibility = View.VISIBLE
                    bottomSecondaryText.visibility = View.GONE
                    thirdBottomText.visibility = View.GONE
                }
                // The sent-status icon starts hidden on every bind. It is shown again below only
                // under SENT_STATUS sorting with a non-processing transfer status.
                sentStatusImage.visibility = View.GONE
                // This branch runs after the flag branch, so under SENT_STATUS sorting it hides
                // progress and the secondary text whatever the branch above set.
                if (canShowEquipmentDetails) {
                    bottomSecondaryText.visibility = View.GONE
                    bindProgress(View.GONE, item.progressPercent, percentageLabel, item.workType, item.activeBoundary)
                    // Set sent status text
                    sentStatusText.setText(
                        item.zalmeLorEntity.zalmeLor.executionSummary?.localizedStatus(
                            itemView.context
                        )
                    )

                    // Show sent status
                    sentStatusText.visibility = View.VISIBLE

                    // Only append separator if there's already text
                    if (bottomtextStrBuf.isNotEmpty()) {
                        // The separator is added only after a crop name, so with no crop name the
                        // bottom text stays empty instead of starting with " | ".
                        bottomtextStrBuf.append(" | ")
                    }

                    val eprTextStatus = sentStatusText.text
                    // Empty status text is replaced by the localised no-value string, and no
                    // status icon is loaded in that case.
                    if (eprTextStatus.length == 0) {
                        sentStatusText.text = view.context.getString(R.string.no_value)
                    } else {
                        val state = item.zalmeLorEntity.zalmeLor.executionSummary?.getTransferStatus()
                        // A null transfer status also passes this test. The icon name then falls
                        // back to an empty string.
                        if (state != WorkPlanStatus.PROCESSING) {
                            sentStatusImage.visibility = View.VISIBLE
                            item.zalmeLorEntity.zalmeLor.executionSummary?.let {
                                val imageSource = EquipmentIconModel(
                                    it.getTransferStatus()?.iconName ?: "", null, null, null
                                )
                                // The icon loads asynchronously through Coil into the status image
                                // view.
                                Coil.imageLoader(sentStatusImage.context).enqueue(
                                    ImageRequest.Builder(sentStatusImage.context)
                                        .data(imageSource).target(sentStatusImage).build()
                                )
                            }
                        }
                    }
                } else {
                    sentStatusImage.visibility = View.GONE
                    sentStatusText.visibility = View.GONE
                }
                // The bottom text is assigned only after all appends, so it reflects the crop name
                // and any separator.
                bottomText.text = bottomtextStrBuf

                // The chevron is hidden while any row is selected. The read-only check comes after
                // it, so read-only always hides the chevron and shows the drag handle.
                if (selectedSet.isEmpty()) {
                    mChevron.visibility = View.VISIBLE
                } else {
                    mChevron.visibility = View.GONE
                }
                if (readOnly) {
                    dragHandle.visibility = View.VISIBLE
                    mChevron.visibility = View.GONE
                } else {
                    dragHandle.visibility = View.GONE
                }

                // The field image is built from the active boundary and work type and loaded
                // asynchronously by Coil into the row's image view.
                val imageModel = FieldBoundaryImageModel(
                    item.activeBoundary, item.workType
                )
                val loader = Coil.imageLoader(fieldImage.context)
                loader.enqueue(
                    ImageRequest.Builder(fieldImage.context).data(imageModel)
                        .target(fieldImage).build()
                )
                /** End field boundary image for the worktype */

                /** Start details shown  bind the title and the value */
                val sort = (view.context.applicationContext as MyOperationApplication).currentOrg?.getAutoPath() ?: false
                isPendingUpdate = sort
                val partial = item.getDetails(view.context, isPendingUpdate)
                // This ends as the highest column index whose first row is not "--". Example:
                // first texts "x", "--", "y", "--" give 2, and all "--" or no rows leave it null.
                var maxEmptyValueRow: Int? = null
                val horizontalLayout = dataValueViews
                for (i in LayoutUtils.getIndices(horizontalLayout)) {
                    if (partial.size > i) {
                        if (partial[i].dataRows.isNotEmpty()) {
                            if (partial[i].dataRows[0].text != "--") {
                                maxEmptyValueRow = i
                            }
                        }
                    }
                }
                val mStringView = dataTitleViews
                // Columns with rows get a title and one inflated row view per data row. An empty
                // column is GONE, or INVISIBLE when its index is at or below that index, so
                // columns stay aligned.
                for (i in horizontalLayout.indices) {
                    if ((partial.size > i) && (partial[i].dataRows.isNotEmpty())) {
                        mStringView[i].text = partial[i].localizedTitle
                        val linearLayout = horizontalLayout[i] as LinearLayout
                        val rows = partial[i].dataRows
                        val inflater = LayoutInflater.from(view.context)
                        // Old rows are removed first, so a recycled holder does not pile rows from
                        // earlier items on top of the new ones.
                        linearLayout.removeAllViews()
                        rows.forEach { row ->
                            val rowLayout = inflater.inflate(R.layout.text_view_work_details, null)
                                    as LinearLayout
                            val textView: MaterialTextView =
                                rowLayout.findViewById(R.id.work_details_text_view)
                            textView.text = row.text

                            val imageView: ImageView =
                                rowLayout.findViewById(R.id.work_details_image_view)
                            // Each row's icon starts GONE and is shown and loaded only when the
                            // row has an icon model.
                            imageView.visibility = View.GONE
                            row.iconModel?.let {
                                imageView.visibility = View.VISIBLE
                                val loader = Coil.imageLoader(imageView.context)
                                loader.enqueue(
                                    ImageRequest.Builder(imageView.context)
                                        .data(it)
                                        .target(imageView).build()
                                )
                            }

                            val progressBar: ProgressBar =
                                rowLayout.findViewById(R.id.work_details_progress_bar)
                            // Each row shows its own small progress bar only when the row asks for
                            // one.
                            progressBar.visibility =
                                if (row.showProgressBar) View.VISIBLE else View.GONE
                            linearLayout.addView(rowLayout)
                        }
                        mStringView[i].visibility = View.VISIBLE
                        (horizontalLayout[i] as LinearLayout).visibility = View.VISIBLE
                    } else {
                        mStringView[i].visibility = View.GONE
                        (horizontalLayout[i] as LinearLayout).visibility = View.GONE
                        if (maxEmptyValueRow != null) {
                            if ((i <= maxEmptyValueRow)) {
                                mStringView[i].visibility = View.INVISIBLE
                                (horizontalLayout[i] as LinearLayout).visibility = View.INVISIBLE
                            }
                        }
                    }
                }

                /** End details shown  bind the title and the value */

                /** Start workdefination call to action completed */
                if (planFragmentCurrentTab == 1) {
                    // The label depends first on tab 1, then on whether a user activity is set, so
                    // tab 1 shows the view-work label even for view-only users.
                    editButton.text = view.context.getString(R.string.IWP_VIEW_WORK)
                    editButton.icon = view.context.getDrawable(R.drawable.icon_go_to_avg)
                }else if (userActivity == null) {
                    editButton.text = view.context.getString(R.string.VIEW)
                    editButton.icon = null
                } else {
                    editButton.text = view.context.getString(R.string.edit)
                    editButton.icon = view.context.getDrawable(R.drawable.icon_edit_colors_gray_white_avg)
                }
                // The edit, directions and maps buttons get fresh listeners on every bind, each
                // bound to the current item.
                editButton.setOnClickListener(
                    RowClickListener(
                        viewHolder, item, 7
                    )
                )
                directionsButton.setOnClickListener(
                    DispatchClickListener(
                        viewHolder, item, 7
                    )
                )
                mapsButton.setOnClickListener(
                    ActionClickListener(
                        item, navigationListener, 3
                    )
                )
                // The directions button's enabled state follows isDirectionsEnabled on every bind,
                // separately from its visibility set above.
                if (item.isDirectionsEnabled) directionsButton.isEnabled = true
                else directionsButton.isEnabled = false

                // Expansion comes from selectedIds, not from the holder. The details layout is
                // changed only when that differs from the holder's expanded flag, which is then
                // updated to match.
                val isExpanded = selectedIds.contains(item.zalmeLorEntity.zalmeLor.uuid)
                if (isExpanded != expanded) {
                    val detailsLayout = detailsLayout
                    if (isExpanded) {
                        detailsLayout.visibility = View.VISIBLE
                    } else {
                        detailsLayout.visibility = View.GONE
                    }
                    expanded = isExpanded
                }
                if (expanded) {
                    // An expanded row turns its chevron -180 degrees, and a collapsed row resets
                    // it to 0.
                    mChevron.rotation = -180f
                } else {
                    mChevron.rotation = 0f
                }
                // A row click goes to the adapter-level click handler with the holder and the
                // current item.
                view.setOnClickListener(ClickHandler(1, this@PlannedWorkAdapter, viewHolder, item))
            }
        } else if (viewHolder is AssetFilterViewHolder) {
            // Holders other than ZalmeLorHolder are bound by the base adapter.
            bindUnmatchedItem(viewHolder, position)
        }
    }

    /**
     * Holds the uuids of expanded rows in insertion order. The shown code changes it only in
     * onExpanded, onCollapsed and onSelectionCleared, and reads it on every bind.
     */
    private val selectedIds: MutableSet<String> = LinkedHashSet()
    /**
     * Passed to getBottomText when the distance is worked out. It must be set before rebinding for
     * distances to reflect a new fix, and null is passed on as is.
     */
    var lastLocation: Location? = null
    /**
     * Only the value true lets a view-only row, with userActivity null, still show its checkbox.
     * Both null and false keep it hidden.
     */
    var overrideFlag : Boolean? = null
    @Suppress("UNCHECKED_CAST")
    private val itemSource: ItemActionListener<ZalmeLorListObject> = t as ItemActionListener<ZalmeLorListObject>
    private val planItemListener = planItemListener
    /**
     * Exposes the holder-attached callback as a plain field.
     */
    @JvmField val onTouchDown = onHolderAttached
    private val isSelectionEnabled = isSelectionEnabled
    private val navigationListener = navigationListener
    private val onSelectionCleared = onSelectionCleared
    /**
     * Read here and never changed by this class. It decides checked states, which checkbox
     * listener is attached, chevron visibility and whether onSelectionCleared clears expansions,
     * and it is handed to the click listeners.
     */
    @JvmField
    var selectedSet: Set<String> = LinkedHashSet()
    /**
     * Together with overrideFlag this decides checkbox visibility, and it picks between the edit
     * and view labels on the edit button.
     */
    var userActivity: UserBusinessActivity? = null  // null = view-only
    /**
     * Read-only mode also removes both checkbox listeners and always hides the chevron, whatever
     * the selection.
     */
    @JvmField
    var readOnly: Boolean = false  // read-only mode: checkbox hidden, drag handle shown

}
