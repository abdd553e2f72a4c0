package app.filter.implementtype

class ImplementTypeFilterAllTypes {

	/**
	 * Joins both type lists into one list without duplicates.
	 */
	suspend operator fun invoke(
		allImplements: List<String>,
		allBaseMachines: List<String>
	): List<String> {
		// distinct keeps each name's first occurrence, so implements come before base machines.
		return (allImplements + allBaseMachines).distinct()
	}
}
