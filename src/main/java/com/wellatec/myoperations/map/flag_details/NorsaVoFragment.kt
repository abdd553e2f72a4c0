/*
 * Shows one map flag in a sheet and lets the user edit, archive, share or get directions to it.
 * onCreate reads its arguments, takes the map tab's view model from the parent fragment, and seeds
 * NorsaVoViewModel.flagStateSource with either the matching flag from the map or a new point flag.
 * onCreateView binds the notes, category button, photo list and buttons to that source, and each
 * change to the source re-runs applyState. setState records the state both here and in
 * MapTabViewModel before refreshing the controls. The companion's static handlers take the
 * fragment as an argument and reach its private fields and launchers through it.
 */
package com.wellatec.myoperations.map.flag_details

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.handlers.ClickHandler
import app.handlers.MyOperationViewModelFactory
import app.map.MapTabViewModel
import app.model.FlagEntry
import app.model.GeoDocument
import app.repository.FieldsRepository
import app.repository.FlagApplyTask
import app.repository.FlagUpdateTask
import app.repository.FlagViewModel
import app.ui.machines.MenuActionClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.utility.FileUtils2
import com.wellatec.myoperations.utility.MapsIntentHelper
import fieldworklist.ObserverForwarder
import norsavo.DialogClickListener
import norsavo.FlagPhotosAdapter
import norsavo.NorsaVoClickListener
import norsavo.NorsaVoOptionClickListener
import org.geojson.Point
import java.io.File
import java.io.FileOutputStream
import java.text.MessageFormat

/**
 * Flag details sheet of the map tab. It shows one flag (VIEW), a new one at the tapped point
 * (CREATE) or edits one (EDIT); CLOSED tells the map tab to drop the sheet. The map tab passes the
 * state, flag id, position and containing field in the arguments.
 */
class NorsaVoFragment : Fragment() {

    /**
     * applyState and onPhotoClicked treat CREATE and EDIT as the editing states; setState mirrors
     * each change to MapTabViewModel.setNorsaVoState.
     */
    enum class NorsaVoState { VIEW, CREATE, EDIT, CLOSED }

    private lateinit var mapViewModel: MapTabViewModel
    lateinit var viewModel: NorsaVoViewModel
    /**
     * Stays VIEW when there are no arguments or the state key is absent.
     */
    private var state = NorsaVoState.VIEW
    private var flagId: String? = null
    /**
     * Bundle.getDouble returns 0.0 for a missing key. These coordinates place a new flag and feed
     * the directions and share actions.
     */
    private var lat = 0.0
    private var lon = 0.0
    private var associatedFieldId: String? = null
    /**
     * This and the other view fields are null until onCreateView assigns them, so every use goes
     * through a safe call.
     */
    private var categoryButton: Button? = null
    /**
     * Empty until the categories LiveData first emits. Until then showCategory shows the default
     * label and the category dialog lists nothing.
     */
    private var categories: List<FlagEntry> = emptyList()
    private var notesView: EditText? = null
    private var photosAdapter: FlagPhotosAdapter? = null
    /**
     * Kept so that both the cancel handler and the option handler can dismiss the sheet that
     * onAddPhotoClicked opened.
     */
    private var addPhotoSheet: BottomSheetDialog? = null

    /**
     * Launchers are registered as property initializers, during construction, which the Activity
     * Result API requires to happen before the fragment is started.
     */
    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
        if (bitmap != null) {
            // The name comes from the current time in milliseconds and the file goes in the app's
            // cache directory; pickImage uses the same scheme.
            val file = File(requireContext().cacheDir, "flag_" + System.currentTimeMillis() + ".jpg")
            // Writes the bitmap as JPEG at quality 90, and use closes the stream even if compress
            // throws.
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            viewModel.addImage(file.path)
        }
    }
    /**
     * GetContent delivers the chosen content's uri, or null when the picker is cancelled.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            val file = File(requireContext().cacheDir, "flag_" + System.currentTimeMillis() + ".jpg")
            // Copies the chosen content byte for byte into a local cache file, so the view model
            // receives a file path rather than a uri.
            requireContext().contentResolver.openInputStream(uri)?.use { input -> FileOutputStream(file).use { input.copyTo(it) } }
            viewModel.addImage(file.path)
        }
    }
    /**
     * The camera is launched only when the permission is granted; a denial ends the flow without
     * any message.
     */
    private val cameraPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) takePicture.launch(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application = requireActivity().application as MyOperationApplication
        arguments?.let {
            // valueOf throws IllegalArgumentException for a string that is not one of the enum
            // names; a missing key falls back to VIEW.
            state = NorsaVoState.valueOf(it.getString(FLAG_STATE_KEY, NorsaVoState.VIEW.name))
            flagId = it.getString(FLAG_ID_KEY)
            lat = it.getDouble(FLAG_LAT_KEY)
            lon = it.getDouble(FLAG_LON_KEY)
            associatedFieldId = it.getString(FLAG_FIELD_KEY)
        }
        // requireParentFragment throws if this fragment is not nested in another fragment. Scoping
        // to the parent gives this fragment the same MapTabViewModel instance the map tab uses.
        mapViewModel = ViewModelProvider(requireParentFragment(), MyOperationViewModelFactory(application)).get(MapTabViewModel::class.java)
        // A custom factory is needed because NorsaVoViewModel takes constructor arguments. The
        // provider returns an existing instance for this fragment if there is one, so the factory
        // runs only once per instance.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                NorsaVoViewModel(application, FlagViewModel.instance, FieldsRepository(application), FileUtils2()) as T
        }).get(NorsaVoViewModel::class.java)
        // A new flag of the org starts blank at the tapped point; an existing one is taken from the map's flags.
        val flag = mapViewModel.flagsList.value?.firstOrNull { it.flagEntity?.uuid == flagId }?.flagEntity
            ?: GeoDocument().apply { geometry = Point(lon, lat); path = application.currentOrg?.id }
        // Runs on every onCreate. The lookup falls back to a new GeoDocument when flagsList has no
        // value or no flag's uuid equals flagId. Point takes longitude before latitude, following
        // GeoJSON order.
        viewModel.flagStateSource.value = flag
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        val view = inflater.inflate(R.layout.fragment_flag_details, container, false)
        notesView = view.findViewById(R.id.flag_details_notes)
        // Fills the notes from the flag present when the view is created; later changes to the
        // flag do not rewrite the text.
        viewModel.flagStateSource.value?.let { notesView?.setText(it.notes) }
        // The category button shows the flag's category among the org's categories; a tap chooses another.
        categoryButton = view.findViewById(R.id.flag_details_category_button)
        categoryButton?.setOnClickListener(MenuActionClickListener(this, 4))
        // Observed with the view's lifecycle, so each new view subscribes again. Each emission
        // replaces the category list and refreshes the button label.
        @Suppress("UNCHECKED_CAST")
        (FlagViewModel.instance.categoryRepo.getCategories(mapViewModel.getOrgId()) as androidx.lifecycle.LiveData<List<FlagEntry>>)
            .observe(viewLifecycleOwner) { categories = it; showCategory() }
        val adapter = FlagPhotosAdapter(requireContext(), NorsaVoOptionClickListener(this, 0), ClickHandler(this, 13))
        photosAdapter = adapter
        view.findViewById<RecyclerView>(R.id.flag_details_photos).adapter = adapter
        // Each emission replaces the whole photo list, with null turned into an empty list, and
        // notifyDataSetChanged redraws every row.
        viewModel.combineFlagSources().observe(viewLifecycleOwner) { photos ->
            @Suppress("UNCHECKED_CAST")
            adapter.photos = (photos as List<app.model.MediaFile>?) ?: ArrayList()
            adapter.notifyDataSetChanged()
        }
        view.findViewById<View>(R.id.flag_details_close_button).setOnClickListener(NorsaVoClickListener(this, 0))
        view.findViewById<View>(R.id.flag_details_save_button).setOnClickListener { saveButtonClicked(it) }
        // Edit switches straight to EDIT; the flag is untouched until save or cancel.
        view.findViewById<View>(R.id.flag_details_edit_button).setOnClickListener { setState(NorsaVoState.EDIT) }
        view.findViewById<View>(R.id.flag_details_cancel_button).setOnClickListener { onCancelEditClicked(this, it) }
        view.findViewById<View>(R.id.flag_details_archive_button).setOnClickListener { onArchiveClicked(it) }
        view.findViewById<View>(R.id.flag_details_directions_button).setOnClickListener { onDirectionsClicked(this, it) }
        view.findViewById<View>(R.id.flag_details_share_button).setOnClickListener { onShareClicked(this, it) }
        // OK follows the flag: a flag is saved only with its category (the server links each flag to one).
        viewModel.flagStateSource.observe(viewLifecycleOwner, ObserverForwarder(19) { _: Any? -> applyState(view) })
        // Called directly as well, so the controls match the state before the observer's first
        // delivery.
        applyState(view)
        return view
    }

    /**
     * Stores the state, reports it to the map tab, and then refreshes the controls. After
     * onDestroyView the view is null, so only the map tab learns of the change.
     */
    private fun setState(newState: NorsaVoState) {
        state = newState
        mapViewModel.setNorsaVoState(newState)
        view?.let { applyState(it) }
    }

    private fun showCategory() {
        val categoryId = viewModel.flagStateSource.value?.description
        // The flag's description holds the chosen category's uuid, and the label shows that
        // category's color field. It falls back to the FLAG_CATEGORY string when no category is
        // chosen or the categories have not loaded.
        categoryButton?.text = categories.firstOrNull { it.uuid == categoryId }?.color ?: getString(R.string.FLAG_CATEGORY)
    }

    /** Category, notes and photos are editable only while creating or editing. */
    private fun applyState(view: View) {
        val editing = state == NorsaVoState.CREATE || state == NorsaVoState.EDIT
        categoryButton?.isEnabled = editing
        notesView?.isEnabled = editing
        photosAdapter?.setButtonsEnabled(editing)
        // A null description means no category has been chosen yet. For example, in CREATE with no
        // category the save button is hidden while cancel is shown and edit is hidden.
        val saveable = viewModel.flagStateSource.value?.description != null
        view.findViewById<View>(R.id.flag_details_save_button).visibility = if (editing && saveable) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.flag_details_cancel_button).visibility = if (editing) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.flag_details_edit_button).visibility = if (editing) View.GONE else View.VISIBLE
    }

    /** Stores the flag with its photo changes and pushes it; view is null when the map tab saves. */
    fun saveButtonClicked(view: View?) {
        // Without a flag there is nothing to save, and the state does not change.
        val flag = viewModel.flagStateSource.value ?: return
        flag.notes = notesView?.text?.toString()
        val repository = FlagViewModel.instance
        // The attachment lists are read when the sync job runs the block, not at click time.
        repository.launchSyncJob(block = { FlagApplyTask(repository, flag, viewModel.getDeletedAttachments(), viewModel.getAttachments()).invoke() })
        // The sheet returns to VIEW at once, without waiting for the sync job.
        setState(NorsaVoState.VIEW)
    }

    fun onArchiveClicked(view: View?) {
        // MessageFormat fills the message with the argument 1; confirming goes to
        // onArchiveConfirmed.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.archive)
            .setMessage(MessageFormat.format(getString(R.string.ARCHIVE_MESSAGE), 1))
            .setPositiveButton(R.string.archive) { dialog, which -> onArchiveConfirmed(this, dialog, which) }
            .setNegativeButton(R.string.CANCEL, DialogClickListener(0))
            .show()
    }

    fun onFieldSelectionClicked(view: View?) {
        // Does nothing when the arguments carried no field id.
        associatedFieldId?.let { mapViewModel.selectFieldId(it) }
    }

    private fun close() {
        // CLOSED is passed on to the map tab through setState, like any other state change.
        setState(NorsaVoState.CLOSED)
    }

    companion object {
        const val TAG = "NorsaVoFragment"
        /**
         * These five keys are the argument names that onCreate reads.
         */
        const val FLAG_STATE_KEY = "flagStateKey"
        const val FLAG_ID_KEY = "flagIdKey"
        const val FLAG_LAT_KEY = "flagLatKey"
        const val FLAG_LON_KEY = "flagLonKey"
        const val FLAG_FIELD_KEY = "flagAssociatedFieldId"

        /**
         * Each of these six forwarders only invokes callback with value.
         */
        @JvmStatic
        fun forwardSaveVisibility(callback: (Any?) -> Unit, value: Any?) = callback(value)

        @JvmStatic
        fun forwardHeaderStateUpdate(callback: (Any?) -> Unit, value: Any?) = callback(value)

        @JvmStatic
        fun forwardSavedFieldUpdate(callback: (Any?) -> Unit, value: Any?) = callback(value)

        @JvmStatic
        fun forwardEditPermissionUpdate(callback: (Any?) -> Unit, value: Any?) = callback(value)

        @JvmStatic
        fun onFlagObserved(callback: (Any?) -> Unit, value: Any?) = callback(value)

        @JvmStatic
        fun onNorsaVoObserved(callback: (Any?) -> Unit, value: Any?) = callback(value)

        /**
         * These three close handlers all end in CLOSED through close.
         */
        @JvmStatic
        fun onNavigateBackClicked(fragment: NorsaVoFragment, view: View?) = fragment.close()

        @JvmStatic
        fun onBottomSheetCloseClicked(fragment: NorsaVoFragment, view: View?) = fragment.close()

        @JvmStatic
        fun onEditSheetCloseClicked(fragment: NorsaVoFragment, view: View?) = fragment.close()

        /** A new flag is dropped; an edited one goes back to VIEW with the stored values. */
        @JvmStatic
        fun onCancelEditClicked(fragment: NorsaVoFragment, view: View?) {
            // Cancelling a new flag closes the sheet instead of returning to VIEW, because a flag
            // that was never stored has nothing to show.
            if (fragment.state == NorsaVoState.CREATE) {
                fragment.close()
                return
            }
            // Clears the photos added and removed in this edit, so a later save does not apply
            // them.
            fragment.viewModel.attachments.value = ArrayList()
            fragment.viewModel.deletedAttachments.value = ArrayList()
            // Puts the stored notes back over any unsaved typing.
            fragment.viewModel.flagStateSource.value?.let { fragment.notesView?.setText(it.notes) }
            fragment.setState(NorsaVoState.VIEW)
        }

        @JvmStatic
        fun onArchiveConfirmed(fragment: NorsaVoFragment, dialog: DialogInterface, which: Int) {
            // With no flag, no archive task starts, but the dialog is still dismissed and the
            // sheet closes.
            val flag = fragment.viewModel.flagStateSource.value
            if (flag != null) {
                val repository = FlagViewModel.instance
                repository.launchSyncJob(block = { FlagUpdateTask(repository, flag).invoke() })
            }
            dialog.dismiss()
            fragment.close()
        }

        @JvmStatic
        fun onArchiveDialogDismissed(dialog: DialogInterface, which: Int) = dialog.dismiss()

        @JvmStatic
        fun onDirectionsClicked(fragment: NorsaVoFragment, view: View?) =
            MapsIntentHelper.openDirections(fragment.requireContext(), fragment.lat, fragment.lon)

        @JvmStatic
        fun onShareClicked(fragment: NorsaVoFragment, view: View?) {
            // The text is the shared message, a newline, and a map query of the flag's
            // coordinates. For example, lat 52.5 and lon 13.4 give the query value 52.5,13.4.
            val text = fragment.getString(R.string.flag_shared_message) + "\n" +
                "https://maps.google.com/?q=" + fragment.lat + "," + fragment.lon
            val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
            // A null title gives the system chooser its default heading.
            fragment.startActivity(Intent.createChooser(intent, null))
        }

        /** Offers the org's flag categories (by title); the chosen one's local id is kept in the flag's description. */
        @JvmStatic
        fun onCategoryButtonClicked(fragment: NorsaVoFragment, view: View?) {
            // Without a flag, no dialog is shown.
            val flag = fragment.viewModel.flagStateSource.value ?: return
            val categories = fragment.categories
            AlertDialog.Builder(fragment.requireContext())
                .setTitle(R.string.FLAG_CATEGORY)
                .setItems(categories.map { it.color }.toTypedArray()) { dialog, which ->
                    flag.description = categories[which].uuid
                    // Setting the same object again notifies observers, and applyState then shows
                    // the save button once a category is set.
                    fragment.viewModel.flagStateSource.value = flag
                    fragment.showCategory()
                    dialog.dismiss()
                }
                .show()
        }

        @JvmStatic
        fun onAddPhotoClicked(fragment: NorsaVoFragment, view: View?) {
            // A new sheet is built on each tap and stored so that the cancel and option handlers
            // can dismiss it. If a row is missing from the layout, that row simply gets no
            // listener.
            val sheet = BottomSheetDialog(fragment.requireContext())
            sheet.setContentView(R.layout.flag_add_photo_sheet)
            sheet.findViewById<View>(R.id.add_photo_camera)?.setOnClickListener(NorsaVoOptionClickListener(fragment, 1))
            sheet.findViewById<View>(R.id.add_photo_library)?.setOnClickListener(NorsaVoOptionClickListener(fragment, 1))
            sheet.findViewById<View>(R.id.add_photo_cancel)?.setOnClickListener(NorsaVoClickListener(fragment, 1))
            fragment.addPhotoSheet = sheet
            sheet.show()
        }

        @JvmStatic
        fun onAddPhotoSheetCancelled(fragment: NorsaVoFragment, view: View?) {
            fragment.addPhotoSheet?.dismiss()
        }

        /** The camera asks for its permission first, explaining why when Android says to. */
        @JvmStatic
        fun onAddPhotoOptionSelected(fragment: NorsaVoFragment, view: View) {
            fragment.addPhotoSheet?.dismiss()
            // The library path needs no permission here; any other option view takes the camera
            // path below.
            if (view.id == R.id.add_photo_library) {
                fragment.pickImage.launch("image/*")
            } else if (ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                fragment.takePicture.launch(null)
            } else if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                AlertDialog.Builder(fragment.requireContext())
                    .setMessage(R.string.camera_permission_rationale)
                    .setPositiveButton(R.string.OK) { dialog, which -> onCameraRationaleConfirmed(fragment, dialog, which) }
                    .show()
            } else {
                fragment.cameraPermission.launch(Manifest.permission.CAMERA)
            }
        }

        @JvmStatic
        fun onCameraRationaleConfirmed(fragment: NorsaVoFragment, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            fragment.cameraPermission.launch(Manifest.permission.CAMERA)
        }

        /** Photo items carry the photo's uuid as tag; in edit mode a tap removes that photo. */
        @JvmStatic
        fun onPhotoClicked(fragment: NorsaVoFragment, view: View) {
            // Outside CREATE and EDIT, taps on photos are ignored.
            if (fragment.state != NorsaVoState.CREATE && fragment.state != NorsaVoState.EDIT) return
            val viewModel = fragment.viewModel
            // Matches the tapped row's tag against each photo's uuid; with no match nothing
            // changes.
            val photo = fragment.photosAdapter?.photos?.firstOrNull { it.uuid == view.tag } ?: return
            val added = viewModel.getAttachments()
            // A photo added in this session is just taken out of the pending additions. Any other
            // photo is already stored, so it is added to the deletions that the next save sends.
            if (added.remove(photo)) {
                viewModel.attachments.value = added
            } else {
                val deleted = viewModel.getDeletedAttachments()
                deleted.add(photo)
                viewModel.deletedAttachments.value = deleted
            }
        }
    }
}
