/*
 * Routes clicks from many unrelated screens through one View.OnClickListener. Each instance holds
 * a target object and an action number, and onClick casts the target to the type that number's
 * branch expects before calling into that screen's fragment, dialog or view model. Most branches
 * dismiss a dialog, show a confirmation, save or navigate back, while the map branch runs a full
 * refresh. The private extensions at the end give short names to the members the branches use,
 * each one mapping onto the real property or method it reads.
 */
package app.handlers

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import app.map.MapTabFragment
import app.repository.FlagSyncTask
import app.repository.FlagViewModel
import app.map.MapTabViewModel
import app.sync.SyncStatus
import app.ui.dispatch.BigTextStyle
import app.ui.dispatch.NotificationBuilder
import app.newfeature.FeatureDetailsDialog
import app.equipment.implement.ImplementsListFragment
import farmdetails.FarmDetailsFragment
import navigation.Navigator as FarmSetupHostFragment
import app.operator.name.AddOperatorFragment
import app.filter5.GenericListFragment
import app.filter5.SingleSelectFilter
import app.notification.home.DialogNotificationViewHolder
import app.ui.machines.SupportSubMenuFragment
import setuptab.landfields.FarmSelectionListener
import setuptab.landfields.SaveFragment
import setuptab.landfields.SetupTabSelectBoundaryFragment as SelectBoundaryFragment
import operationdetails2.WorkDetailsFragment
import app.listeners.DeleteConfirmationDialogFragment
import snackbar.SnackbarIdMatcher
import app.cache.BitmapCache
import app.cache.LayerBitmapCache
import com.wellatec.myoperations.MainActivity
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.activity.HiddenChangeEnvironmentActivity
import com.wellatec.myoperations.data.local.entity.OrgEntity
import com.wellatec.myoperations.data.pojo.UnitOfMeasure
import com.wellatec.myoperations.data_editing.editing_flow.edit_operation.BelroZaOperationEditFragment
import com.wellatec.myoperations.generic_list.AssetListFragment
import com.wellatec.myoperations.generic_list.GenericListFragment2
import com.wellatec.myoperations.generic_list.filter.Filter
import com.wellatec.myoperations.inline_creation.VarietyCreationCropListFragment
import com.wellatec.myoperations.inline_creation.product.ProductCreationFormListFragment
import com.wellatec.myoperations.inline_creation.product.ProductCreationTypeListFragment
import com.wellatec.myoperations.inline_creation.tank_mix.LorneTroCreationSolutionRatesFragment
import com.wellatec.myoperations.inline_creation.tank_mix.LorneTroCreationSummaryCropListFragment
import com.wellatec.myoperations.inline_creation.tank_mix.bundle.LorneTroCreationSolutionRateBundle
import com.wellatec.myoperations.inline_creation.tank_mix.bundle.LorneTroCropSelectionBundle
import com.wellatec.myoperations.map.flag_details.NorsaVoFragment
import com.wellatec.myoperations.plan.PlanTabFragment2 as PlanTabFragment
import com.wellatec.myoperations.utility.ConfirmationDialogFragment
import com.wellatec.myoperations.utility.ConnectivityUtils

/**
 * The target must be the exact type the matching branch casts to, or the click throws
 * ClassCastException. Actions 0 to 20 have their own branches, and every other value, negatives
 * included, falls to the boundary selection branch.
 */
class OnClickDispatcher(val target: Any, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(action) {
            0 -> {
                val dialog = target as JdLinkFbmDialog
                // The context is read before dismiss while the dialog is attached, because
                // requireContext throws otherwise. The application must be MyOperationApplication
                // for the cast that follows.
                val applicationContext = dialog.requireContext().applicationContext
                (applicationContext as MyOperationApplication).analytics.logEvent(null, "JDLINK_LATER")
                dialog.dismiss()
            }
            1 -> {
                // Posts a sample machine push notification for testing
                val context = target as HiddenChangeEnvironmentActivity
                HashMap<String, String>()
                val builder = NotificationBuilder(context, "MyOperationsNotificationsChannel")
                builder.notification.icon = R.mipmap.ic_notification
                builder.setContentTitle(context.getString(R.string.app_name))
                builder.setContentText("test machine notification")
                builder.priority = 1
                val style = BigTextStyle()
                style.bigContentText = NotificationBuilder.truncate("test machine notification")
                builder.setStyle(style)
                builder.showWhen = true
                builder.setAutoCancel(true)
                builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                // With CLEAR_TOP, an existing MainActivity comes forward and the activities above
                // it are finished, rather than a new instance being stacked on top.
                val intent = Intent(context, MainActivity::class.java)
                intent.action = "pushNotificationIntentAction"
                intent.putExtra("pushNotificationEventId", 100)
                intent.putExtra("pushNotificationOrgId", "33354")
                intent.putExtra("pushNotificationResourceType", "machine")
                intent.putExtra("pushNotificationResourceId", "657977")
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // Request code 100 and notification id 100 are fixed, so each click replaces the
                // previous test notification instead of adding another. ONE_SHOT lets the pending
                // intent fire once, and FLAG_IMMUTABLE is required for pending intents on Android
                // 12 and later.
                builder.contentIntent = PendingIntent.getActivity(
                    context,
                    100,
                    intent,
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
                )
                (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                    .notify(100, builder.build())
            }
            2 -> {
                val fragment = target as BelroZaOperationEditFragment
                // Saves the edits, as the edit screen's save button does (ViewClickDispatcher kind 1).
                fragment.viewModel.updateAndSave()
            }
            3 -> {
                val fragment = target as GenericListFragment2<*>
                // Closes whichever dialog hosts the list. That is the direct parent when it is a
                // DialogFragment, or else the grandparent when the parent is an AssetListFragment,
                // which must then sit in a DialogFragment or the cast throws. Any other parent
                // leaves the click doing nothing.
                val parentFragment = fragment.parentFragment
                if (parentFragment is DialogFragment) {
                    parentFragment.dismiss()
                } else if (parentFragment is AssetListFragment) {
                    (parentFragment.parentFragment as DialogFragment).dismiss()
                }
            }
            4 -> {
                val fragment = target as GenericListFragment
                val listFilter = fragment.genericListFilter
                // Flips cleared and acts on the new value: false becomes true and the selected
                // filter is selected again, and true becomes false and it is deselected. With no
                // selected filter, only the flag changes. The filter must be a SingleSelectFilter
                // or the cast throws.
                listFilter.cleared = !listFilter.cleared
                val selected = listFilter.cleared
                val filter: Filter? = (listFilter as SingleSelectFilter).selectedFilter
                if (filter != null) {
                    if (selected) {
                        listFilter.selectFilter(filter)
                    } else {
                        listFilter.deselectFilter(filter)
                    }
                }
            }
            5 -> (target as SupportSubMenuFragment).menuListener.openWhatsNew()
            6 -> (target as DialogNotificationViewHolder).dialogLauncher.onNotificationListRequested()
            7 -> {
                val fragment = target as VarietyCreationCropListFragment
                val viewModel = fragment.varietyCreationCropListViewModel
                val crop = viewModel.selectedCrop.value
                if (crop != null) {
                    // Runs on the view model's IO dispatcher inside viewModelScope, so the work is
                    // cancelled if the view model is cleared. With no crop picked, the click does
                    // nothing.
                    viewModel.viewModelScope.launch(viewModel.dispatcherIO) {
                        viewModel.createVariety(crop)
                    }
                }
            }
            8-> {
                val fragment = target as ProductCreationFormListFragment
                // The dialog is shown in the child fragment manager with no tag, so it lives and
                // is destroyed with this fragment.
                ConfirmationDialogFragment.newInstance(
                    R.string.are_you_sure,
                    R.string.INFORMATION_WILL_BE_DISCARDED,
                    R.string.FLEET_OPTIMIZATION_CUSTOM_VIEWS_DISCARD,
                    R.string.CANCEL
                ).show(fragment.childFragmentManager, null)
            }
            9-> {
                val fragment = target as ProductCreationTypeListFragment
                // Same discard confirmation as the form list branch, here for the type list
                // screen.
                ConfirmationDialogFragment.newInstance(
                    R.string.are_you_sure,
                    R.string.INFORMATION_WILL_BE_DISCARDED,
                    R.string.FLEET_OPTIMIZATION_CUSTOM_VIEWS_DISCARD,
                    R.string.CANCEL
                ).show(fragment.childFragmentManager, null)
            }
            10-> {
                val fragment = target as LorneTroCreationSolutionRatesFragment
                val units = fragment.viewModel.getLiquidUnits()
                val solutionRate: LorneTroCreationSolutionRateBundle? = fragment.viewModel.solutionRateBundles.value
                // If no solution rate is set yet, the view model's current unit is passed.
                fragment.showUnitPicker(units, solutionRate?.unit ?: fragment.viewModel.unitOfMeasure, true, "")
            }
            11-> {
                val fragment = target as LorneTroCreationSummaryCropListFragment
                // Each selected key becomes a bundle paired with the same create value from the
                // launch arguments.
                val bundles = fragment.cropTypes.map {
                    LorneTroCropSelectionBundle(it, fragment.args.lorneTro)
                }.toTypedArray()
                // Hands the selected crops back to the previous screen
                fragment.findNavController().previousBackStackEntry?.savedStateHandle?.set("cropType", bundles)
                // The result must be written before popBackStack, while previousBackStackEntry
                // still names the screen below. With no previous entry nothing is handed back, but
                // the pop still runs.
                fragment.findNavController().popBackStack()
            }
            12-> {
                val mapFragment = target as MapTabFragment
                // The refresh clears the pending flag id and starts a flag sync unless one is
                // running. It then syncs the org's fields and machines and drops stale
                // unable-to-load snackbars. Both bitmap caches are emptied before reloadMap, so
                // the reloaded map cannot reuse old bitmaps.
                mapFragment.mapViewModel.logEvent(null, "CLICK_REFRESH_MAP_BUTTON")
                val viewModel = mapFragment.mapViewModel
                val org: OrgEntity? = viewModel.myOperationApplication.getCurrentOrg()
                val orgId = org?.id
                val syncManager = viewModel.fieldsSyncManager
                // pendingFlagId is set to null even when the sync below is skipped.
                syncManager.pendingRequest = null
                // Skipped while a sync is in progress, so repeated taps do not queue a second flag
                // sync job.
                if (syncManager.syncStatus.value != SyncStatus.SYNC_IN_PROGRESS) {
                    syncManager.enqueue(FlagSyncTask(syncManager, orgId))
                }
                // The fields sync needs an org id. With no current org, only the machines load
                // runs, and it receives the null id.
                if (orgId != null) {
                    viewModel.tileCache.clearOrg(orgId, null)
                }
                viewModel.flagLoader.load(orgId)
                val message = viewModel.myOperationApplication.getString(R.string.UNABLE_TO_LOAD_DATA_TRY_REFRESH)
                // Drops any queued or shown "unable to load" snackbar
                val snackbarQueue = viewModel.snackbarQueue
                // Queued snackbars are matched with their message text as the id. The one on
                // screen is dismissed only when its id is that same string.
                snackbarQueue.queue.removeAll(SnackbarIdMatcher(message))
                val current = snackbarQueue.current
                if (current != null && current.id == message) {
                    current.bar.dismiss()
                }
                mapFragment.needsReload = true
                BitmapCache.cache.evictAll()
                LayerBitmapCache.instance().evictAll()
                mapFragment.mapViewModel.reloadMap()
            }
            // Passes the clicked view along with the fragment to the fragment's static handler.
            13-> NorsaVoFragment.onCancelEditClicked(target as NorsaVoFragment, view)
            14-> (target as FeatureDetailsDialog).dismiss()
            15-> {
                val fragment = target as WorkDetailsFragment
                // Deleting needs a network. Online, the delete confirmation is shown in the parent
                // fragment manager with this fragment as its target and request code 0. Offline,
                // only an informational dialog with an ok button is shown, and this branch deletes
                // nothing.
                if (ConnectivityUtils.isNetworkConnected(fragment.requireContext())) {
                    val dialog = DeleteConfirmationDialogFragment()
                    dialog.setTargetFragment(fragment, 0)
                    dialog.show(fragment.parentFragmentManager, null)
                } else {
                    val bundle = Bundle()
                    bundle.putInt("message_res", R.string.OFFLINE_MESSAGE_DELETING_DATA)
                    bundle.putInt("accept_button_title", R.string.ok)
                    val dialog = ConfirmationDialogFragment()
                    dialog.arguments = bundle
                    dialog.show(fragment.childFragmentManager, null)
                }
            }
            // The plan tab's add button: the same click as its floating action button.
            16-> ClickHandler(target as PlanTabFragment, 17).onClick(view)
            17-> {
                val fragment = target as AddOperatorFragment
                val viewModel = fragment.viewModel
                // The operator is created on the view model's IO dispatcher.
                viewModel.saveName()
            }
            18 -> (target as ImplementsListFragment).showFilterDialog(1)
            19-> {
                val fragment = target as FarmDetailsFragment
                // Walks up to the hosting farm setup fragment
                var current = fragment.requireParentFragment()
                // requireParentFragment throws IllegalStateException at the top of the chain, so
                // the fragment must sit somewhere below a Navigator. The loop stops at the nearest
                // one.
                while (current !is FarmSetupHostFragment) {
                    current = current.requireParentFragment()
                }
                (current as FarmSetupHostFragment).navigateBack()
            }
            20-> (target as SaveFragment).dismiss()
            else -> {
                // This is the fallback for every unmatched action. The parent is given the client
                // filter only when it implements FarmSelectionListener, and the dialog is
                // dismissed either way.
                val fragment = target as SelectBoundaryFragment
                val listener = fragment.parentFragment as? FarmSelectionListener
                listener?.onFarmSelected(fragment.viewModel.clientFilter)
                fragment.dismiss()
            }
        }
    }
}

/** The farm setup host goes back through its navigator. */
private fun FarmSetupHostFragment.navigateBack() = popBackStack()

/** The variety-creation crop step: records the crop as last used and posts it as the picked crop. */
private fun app.variety.VarietyCreationCropListViewModel.createVariety(crop: app.model.CropTypeData) =
    app.variety.SelectNextCropContinuation(crop, this).selectNext()

/** The crops selected in the tank mix summary crop list, and its launch arguments. */
private val LorneTroCreationSummaryCropListFragment.cropTypes get() = selectedKeys
/**
 * args is the fragment's navArgs, and lorneTro is the create value on those arguments. Both feed
 * the bundles built in action 11.
 */
private val LorneTroCreationSummaryCropListFragment.args get() = navArgs
private val app.tankmixcreation.LorneTroCreationSummaryCropListFragmentArgs.lorneTro get() = create

/**
 * The map refresh button (kind 12): the map's flag sync manager is its flagsRepository, whose pending
 * request is the flag id FlagDownloadTask keeps; a queued FlagSyncTask runs as one of its sync jobs.
 */
private val MapTabViewModel.fieldsSyncManager: FlagViewModel get() = flagsRepository
/**
 * A read-write alias for pendingFlagId, through which action 12 only ever writes null.
 */
private var FlagViewModel.pendingRequest: String?
    get() = pendingFlagId
    set(value) { pendingFlagId = value }
/**
 * Starts a sync job whose block invokes the task. The task was built with this same FlagViewModel
 * and an org id that may be null.
 */
private fun FlagViewModel.enqueue(task: FlagSyncTask) = launchSyncJob(block = { task.invoke() })

/**
 * The rest of the refresh: the fields of the org sync again through FieldsSyncManager (no scope,
 * so the sync runs in GlobalScope), the machines through the machines repository (a null org id
 * starts nothing), and the fragment's pending-action flag keeps the reloaded map from fitting the
 * camera to the machines again.
 */
private val MapTabViewModel.tileCache get() = app.managers.FieldsSyncManager
/**
 * Forwards the org id and scope to syncFieldsForOrgId and clears no cache itself.
 */
private fun app.managers.FieldsSyncManager.clearOrg(orgId: String, scope: kotlinx.coroutines.CoroutineScope?) =
    syncFieldsForOrgId(orgId, scope)
private val MapTabViewModel.flagLoader get() = machinesRepository
private fun app.repository.MachinesRepository.load(orgId: String?) = syncMachines(orgId)
/**
 * Aliases hasPendingAction, which action 12 sets to true before reloading the map.
 */
private var MapTabFragment.needsReload: Boolean
    get() = hasPendingAction
    set(value) { hasPendingAction = value }
