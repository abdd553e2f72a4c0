/*
 * Builds a dialog for an organization with restricted status that cannot be cancelled and takes
 * all of its state from the argument bundle. The message and the buttons that are visible are
 * chosen from userCanTakeAction, orgStatus and orgMember. Three buttons from an inflated layout
 * get click listeners. The inner listeners open the terms activity for a result, pass false to
 * FeatureManager.restrictApplication, or open organization selection without the option to cancel.
 */
package app.handlers

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.wellatec.myoperations.MainActivity
import com.wellatec.myoperations.R
import com.wellatec.myoperations.TermsAndConditionsActivity
import com.wellatec.myoperations.setup.OrganizationSelectionActivity
import com.google.android.material.button.MaterialButton

/**
 * Dialog fragment used to display the terms and conditions modal for an organization with restricted status
 */
class TermsDialogFragment : DialogFragment() {

    companion object {
        const val DEFAULT_STATE = 0
    }

    var userCanTakeAction = false
    /**
     * Starts as true, but setupArguments overwrites it with getBoolean, which gives false when
     * ORG_MEMBER is absent.
     */
    var orgMember = true
    lateinit var orgName : String
    lateinit var orgStatus : String
    /**
     * These lateinit views are set only in onCreateDialog, so reading them before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var buttonsRoot : View
    lateinit var takeActionButton: MaterialButton
    lateinit var continueWhileRestrictedButton: MaterialButton
    lateinit var changeOrgButton: MaterialButton

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The values are always read from the arguments.
        // requireArguments throws if the fragment has no arguments.
        setupArguments(requireArguments())

        val alertDialogBuilder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
        alertDialogBuilder.setTitle(R.string.TC_ORG_ACTION_REQUIRED)

        // userCanTakeAction wins over any status. Otherwise FIRST_RESTRICTION picks the partner
        // text, and any other status takes the last branch, where every "{0}" is replaced by
        // orgName, for example "Acme".
        val message = when {
            userCanTakeAction -> getString(R.string.header_restricted_dialog_accept_description)
            orgStatus == "FIRST_RESTRICTION" -> getString(R.string.mobile_terms_and_conditions_restricted_partner)
            else -> getString(R.string.header_restricted_dialog_partner_description).replace("{0}", orgName)
        }
        alertDialogBuilder.setMessage(message)

        // The layout is inflated with no parent, so the dialog gets it only through setView below.
        buttonsRoot = LayoutInflater.from(activity).inflate(R.layout.terms_and_conditions_modal, null)
        takeActionButton = buttonsRoot.findViewById(R.id.take_action)
        continueWhileRestrictedButton = buttonsRoot.findViewById(R.id.continue_while_restricted)
        changeOrgButton = buttonsRoot.findViewById(R.id.change_organization)
        takeActionButton.setOnClickListener(app.handlers.ClickHandler(this, 1))
        continueWhileRestrictedButton.setOnClickListener(app.handlers.ViewClickHandler(this, 1))
        changeOrgButton.setOnClickListener(app.handlers.ClickListener(this, 0))

        // The status check matches the message, but the continue button also needs a non-member.
        // FIRST_RESTRICTION with orgMember true hides both buttons, and the visibility of the
        // change-org button is never set here.
        when {
            userCanTakeAction -> {
                takeActionButton.visibility = View.VISIBLE
                continueWhileRestrictedButton.visibility = View.GONE
            }
            orgStatus == "FIRST_RESTRICTION" && !orgMember -> {
                takeActionButton.visibility = View.GONE
                continueWhileRestrictedButton.visibility = View.VISIBLE
            }
            else -> {
                takeActionButton.visibility = View.GONE
                continueWhileRestrictedButton.visibility = View.GONE
            }
        }

        alertDialogBuilder.setView(buttonsRoot)
        // With this false, back presses and outside touches do not dismiss the dialog, so it
        // closes only through dismiss().
        isCancelable = false

        return alertDialogBuilder.create()
    }

    /**
     * Sets up the values from the arguments bundle that was passed in
     */
    private fun setupArguments(bundle: Bundle) {
        userCanTakeAction = bundle.getBoolean("USER_CAN_TAKE_ACTION")
        // The default applies only when ORG_NAME is missing or null in the bundle.
        orgName = bundle.getString("ORG_NAME", getString(R.string.UNKNOWN))
        // A missing status becomes SECOND_RESTRICTION, so it falls to the else branches for both
        // the message and the buttons.
        orgStatus = bundle.getString("ORG_STATUS", "SECOND_RESTRICTION")
        orgMember = bundle.getBoolean("ORG_MEMBER")
    }

    /**
     * Handles the click of take action button
     */
    inner class ClickHandler : View.OnClickListener {
        override fun onClick(v: View?) {
            val intent = Intent(activity, TermsAndConditionsActivity::class.java)
            // The request is started from the activity, so its result with
            // REQUEST_CODE_TERMS_ACTIONS goes to the activity's onActivityResult and not to this
            // fragment.
            requireActivity().startActivityForResult(intent, MainActivity.REQUEST_CODE_TERMS_ACTIONS)
            dismiss()
        }

    }

    /**
     * Handles the click of the continue while restricted button
     */
    inner class ViewClickHandler : View.OnClickListener {
        override fun onClick(v: View?) {
            // This handler does not call dismiss, so the dialog stays showing after the click.
            FeatureManager.restrictApplication(false)
        }
    }

    /**
     * Handles the click for changing orgs
     */
    inner class ClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            val switchOrgIntent = Intent(context, OrganizationSelectionActivity::class.java).putExtra("is_cancelable_key", false)
            // This is a plain start with no result expected, and the dialog is then dismissed.
            requireContext().startActivity(switchOrgIntent)
            dismiss()
        }
    }
}
