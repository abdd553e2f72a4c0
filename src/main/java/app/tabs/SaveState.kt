package app.tabs

/**
 * Outcome of a save and the message to show for it; both null before any save.
 */
data class SaveState(val status: SaveStatus?, val message: String?) {
    val state: SaveStatus? get() = status
}
