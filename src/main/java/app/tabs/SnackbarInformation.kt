/*
 * Pairs a save stage with a message; either may be null.
 */
package app.tabs

data class SnackbarInformation(val state: SaveStatus?, val message: String?)
