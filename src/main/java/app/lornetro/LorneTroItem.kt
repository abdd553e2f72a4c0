package app.lornetro

/**
 * A tank mix row of the setup products list: name, component count text and solution rate text.
 */
data class LorneTroItem(
    val lorneTroId: String,
    val text: String,
    val subtext: String,
    val rate: String,
    val targetCrops: List<String>
) {
    val id: String get() = lorneTroId
    val name: String get() = text
    val firstDetail: String get() = subtext
    val secondDetail: String get() = rate
}
