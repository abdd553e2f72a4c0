/*
 * A list item whose only data is an integer position.
 */
package app.dispatch4

class AssetListItem(val position: Int) : ListItem()
