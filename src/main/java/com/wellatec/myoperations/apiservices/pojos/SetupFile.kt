/*
 * Mutable holder for a setup file's name, display text, work definitions and recipient machines;
 * mappings default to empty and ignoreMissingAssets to true.
 */
package com.wellatec.myoperations.apiservices.pojos

class SetupFile(
            var autoCorrect: Boolean,
            var display: String,
            var fileName: String,
            var workDefinitions: List<String>,
            var fileRecipientMachines: List<String>,
            var varietyLocatorMappings: List<VarietyLocatorMapping> = emptyList(),
            var ignoreMissingAssets: Boolean = true)
