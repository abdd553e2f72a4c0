package com.wellatec.api.axiom.v3;

/**
 * Marks a resource that may embed its alert definition.
 */
public interface EmbedsAlertDefinition {
}
