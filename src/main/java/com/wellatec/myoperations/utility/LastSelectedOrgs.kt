package com.wellatec.myoperations.utility

import app.settings.AppSettings

private const val LAST_SELECTED_ORGS_PREFS = "last_selected_orgs_prefs"
private const val LAST_SELECTED_ORGS = "last_selected_orgs"
private const val LAST_SELECTED_ORGS_DELIMITER = ";"

object LastSelectedOrgs {

    /**
     * The list of last selected orgs, from most recent to least,
     * each string is a raw org ID.
     */
    fun getLastSelectedOrgs(): ArrayList<String> {
        val sharedPreferences = AppSettings.getInstance().fetchSharedPreferences(LAST_SELECTED_ORGS_PREFS)
        val delimitedOrgIds: String = sharedPreferences.getString(LAST_SELECTED_ORGS, "") ?: ""
        // Splitting an empty string would give one empty ID, so empty storage gives an empty list.
        return if (delimitedOrgIds.isNotEmpty()) {
            ArrayList(delimitedOrgIds.split(LAST_SELECTED_ORGS_DELIMITER))
        } else {
            ArrayList()
        }
    }

    /**
     * Record an orgId as current organization selected by the user.
     */
    fun recordSelectedOrg(orgId: String) {
        val orgIds: ArrayList<String> = getLastSelectedOrgs()
        // Removing first keeps each ID once and moves a repeat selection to the front.
        orgIds.remove(orgId)
        orgIds.add(0, orgId)

        // IDs must not contain ";", or they split apart on the next read.
        val delimitedOrgIds: String = orgIds.joinToString(LAST_SELECTED_ORGS_DELIMITER)
        val prefs = AppSettings.getInstance().fetchSharedPreferences(LAST_SELECTED_ORGS_PREFS)
        prefs.edit()
            .putString(LAST_SELECTED_ORGS, delimitedOrgIds)
            .apply()
    }
}
