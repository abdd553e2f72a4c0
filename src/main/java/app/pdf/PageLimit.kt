/*
 * Maps a kind of document to its page cap; FIELD allows one page.
 */
package app.pdf

enum class PageLimit(val maxPages: Int) {
    FIELD(1);
}
