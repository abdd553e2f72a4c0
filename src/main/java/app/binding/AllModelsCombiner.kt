/*
 * Concatenates machine models, then implement models, into one list, keeping duplicates.
 */
package app.binding

fun allModels(
    machineModels: List<String>,
    implementModels: List<String>
): List<String> {
	return (machineModels + implementModels)
			.toList()
}
