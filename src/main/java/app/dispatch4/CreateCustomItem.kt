/*
 * A list item holding a list type and a label string resource.
 */
package app.dispatch4

class CreateCustomItem(val listType: String, val textRes: Int) : ListItem()
