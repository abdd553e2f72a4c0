package app.lornetro.items

/**
 * One product row of a tank mix's details: the chemical's server id, its display name, the rate
 * value as text and the display name of the rate unit.
 */
data class ComponentRow(val id: String, val name: String, val value: String, val unit: String)
