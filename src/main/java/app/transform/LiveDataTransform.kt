package app.transform

/** Maps the selected name to whether one is chosen (kind 2: a non-empty name). */
class LiveDataTransform(private val kind: Int) : (String?) -> Boolean {
    override fun invoke(name: String?): Boolean = !name.isNullOrEmpty()
}
