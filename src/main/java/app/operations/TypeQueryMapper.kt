package app.operations

/** Maps the selected type label to whether one is chosen (kind 0: a non-empty label). */
class TypeQueryMapper(private val kind: Int) : (String?) -> Boolean {
    override fun invoke(query: String?): Boolean = !query.isNullOrEmpty()
}
