/*
 * Handles the Done key on an area field. The typed whole number is either saved as unsynced season
 * progress for the owner's crop season, or the field is reset to the formatted
 * owner.selectedIndex. Saving builds a SeasonProgressEntity and runs SaveSeasonProgressCoroutine
 * off the main thread. Afterwards, focus is cleared and the keyboard is hidden.
 */
package app.hometab

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import app.model.SeasonProgressEntity
import app.repository.SaveSeasonProgressCoroutine
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.utility.NumberFormatter
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class AreaInputActionListener(
    private val owner: HomeTabFragment,
    private val editText: EditText,
    private val labelUtil: NumberFormatter,
) : TextView.OnEditorActionListener {
    override fun onEditorAction(
        textView: TextView?,
        actionId: Int,
        keyEvent: KeyEvent?,
    ): Boolean =
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // With no crop season, nothing is saved and only the text is reset.
            owner.cropSeason?.let { cropSeason ->
                editText.hint = ""

                // save area in db
                val edittextStr = editText.text.toString()
                // Non-integer text such as "12.5" or "" parses to null and so to 0, which takes
                // the reset branch.
                var areaOncropSeason = edittextStr.toIntOrNull() ?: 0
                if (areaOncropSeason > 0 && areaOncropSeason != owner.selectedIndex) {
                    val cropName = cropSeason.cropName
                    // A null or empty crop name is stored as "ALL_CROPS".
                    val cropRef = if (cropName.isNullOrEmpty()) {
                        "ALL_CROPS"
                    } else cropName!!

                    val seasonProgressSaver = owner.viewModel.seasonProgressRepository
                    val seasonProgress = SeasonProgressEntity()
                    seasonProgress.crop = cropRef
                    seasonProgress.season = cropSeason.cropSeason
                    seasonProgress.operationType = cropSeason.type
                    seasonProgress.area = areaOncropSeason.toDouble()
                    seasonProgress.modifiedDate = DateTime(DateTimeZone.UTC)
                    seasonProgress.orgId = seasonProgressSaver.application.getCurrentOrg()?.id ?: ""
                    seasonProgress.isSynced = false
                    // GlobalScope keeps the save running after the fragment is gone; nothing here
                    // waits for it to finish.
                    GlobalScope.launch(owner.viewModel.dispatcherProvider.io) {
                        SaveSeasonProgressCoroutine(seasonProgressSaver, seasonProgress).run()
                    }
                } else {
                    editText.setText(NumberFormatter.formatCountWithUnit(owner.selectedIndex, null))
                }

                editText.clearFocus()
                MyOperationApplication.hideKeyboard(
                    owner.requireContext().applicationContext as MyOperationApplication,
                    editText
                )
            } ?: editText.setText(NumberFormatter.formatCountWithUnit(owner.selectedIndex, null))
            // Returning true consumes Done; any other action returns false and keeps its default
            // handling.
            true
        } else false
}
