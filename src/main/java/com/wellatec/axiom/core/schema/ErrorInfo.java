package com.wellatec.axiom.core.schema;

/**
 * Errors represent a more detailed description of a problem with a specific field.
 *
 */
public interface ErrorInfo {

  /**
   * @return the name of the field that an error is associated with, not {@code null}.
   */
  String getField();

  /**
   * @return the invalid value of the field that an error is associated with.
   */
  Object getInvalidValue();

  /**
   * @return the error message.
   */
  String getMessage();

  /**
   * @return the error code or {@code null} if an implementation doesn't support a code.
   */
  default String getCode() {
    // Defaults to null so implementations without codes need not override this, and callers must
    // allow for null.
    return null;
  }
}
