/*
 * Mutable holder of season, crop and field ID strings, none nullable.
 */
package com.wellatec.myoperations.apiservices.pojos

class VarietyLocatorMapping {
    var cropSeason: String = ""
    var cropName: String = ""
    var fieldId: String = ""
}
