/*
 * Holds a single FieldOperationRepository as a read-only property.
 */
package app.sync

import app.repository.FieldOperationRepository

class FieldOperationsHolder(
  val fieldOperationsRepository: FieldOperationRepository
)
