/*
 * Holds an organization's identity, status, membership, preferences, addresses and links in
 * mutable form, filled from an API Organization or from defaults. Terms acceptance is derived from
 * status. Each preference getter scans organizationPreferences for an entry whose type equals a
 * fixed key and returns its value as text, or a fixed fallback when none matches.
 */
package com.wellatec.myoperations.data.local.entity

import com.wellatec.api.axiom.generated.v3.Address
import com.wellatec.api.axiom.generated.v3.Link
import com.wellatec.api.axiom.generated.v3.Organization
import com.wellatec.api.axiom.generated.v3.Preference

data class OrgEntity(
    var id: String = "",
    var name: String = "",
    var type: String = "",
    var status: String = "",
    var isMember: Boolean = false,
    var organizationPreferences: List<Preference> = emptyList(),
    var addresses: List<Address> = emptyList(),
    var links: List<Link> = emptyList(),
) {
    /**
     * Copies every field except organizationPreferences, which keeps its empty default, so every
     * preference getter returns its fallback until the list is assigned.
     */
    constructor(organization: Organization) : this(
        id = organization.id,
        name = organization.name,
        type = organization.type,
        status = organization.status,
        isMember = organization.isMember,
        addresses = organization.addresses,
        links = organization.links
    )

    /**
     * Any status other than the two restriction values counts as accepted, including the empty
     * default; "FIRST_RESTRICTION" gives false, while "" gives true.
     */
    fun hasAcceptedTermsAndConditions(): Boolean {
        return !setOf(
            TERMS_AND_CONDITIONS_STATUS_FIRST_RESTRICTION,
            TERMS_AND_CONDITIONS_STATUS_SECOND_RESTRICTION
        ).contains(status)
    }

    /**
     * True only for a link whose rel equals the argument ignoring case and whose uri is non-empty.
     */
    fun hasLinkNamed(rel: String?) =
        links.any { it.rel.equals(rel, true) && it.uri.isNotEmpty() }

    /**
     * The first timeZone entry wins, and type matching is exact and case-sensitive.
     */
    fun getTimeZone(): String {
        for (preference in organizationPreferences) {
            if (preference.type.equals("timeZone"))
                return preference.value.toString()
        }
        return "America/Indiana/Indianapolis"
    }

    fun getUnitOfMeasurePreference(): String {
        for (preference in organizationPreferences) {
            if (preference.type.equals("unitOfMeasure"))
                return preference.value.toString()
        }
        return "ENGLISH"
    }

    fun getYieldPreference(): String {
        for (preference in organizationPreferences) {
            if (preference.type.equals("yieldPreference"))
                return preference.value.toString()
        }
        return "volume"
    }

    /**
     * Unlike getYieldPreference, the last yieldPreference entry decides here, and only the exact
     * text "mass" gives true; with no entry the result is false.
     */
    fun prefersYieldInMassUnits(): Boolean {
        var value = ""
        for (preference in organizationPreferences) {
            if (preference.type.equals("yieldPreference"))
                value = preference.value.toString()
        }

        return value.equals("mass")
    }

    /**
     * Only the exact text "true" gives true; "TRUE" or a missing entry gives false.
     */
    fun getAutoPath(): Boolean {
        var value = ""
        for (preference in organizationPreferences) {
            if (preference.type.equals("autoPath"))
                value = preference.value.toString()
        }
        return value.equals("true")
    }

    companion object {
        const val TERMS_AND_CONDITIONS_STATUS_ACCEPTED = "ACCEPTED"
        const val TERMS_AND_CONDITIONS_STATUS_FIRST_RESTRICTION = "FIRST_RESTRICTION"
        const val TERMS_AND_CONDITIONS_STATUS_SECOND_RESTRICTION = "SECOND_RESTRICTION"
    }
}
