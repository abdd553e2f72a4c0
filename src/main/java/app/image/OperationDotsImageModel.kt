/*
 * Holds the set of operation type names for a dots image.
 */
package app.image

data class OperationDotsImageModel(
        val operationTypes: Set<String>
)
