/*
 * Two selection modes: crop and variety, or product and tank mix.
 */
package app.viewmodel.mapping

enum class SelectionMode {
	CROP_AND_VARIETY,
	PRODUCT_AND_TANK_MIX
}
