package com.wellatec.api.axiom.v3;

import com.wellatec.api.axiom.generated.v3.AlertDefinition;

/**
 * An alert that carries the definition it was raised by.
 */
public interface EmbedsAlertDefinition {

  AlertDefinition getDefinition();
}
