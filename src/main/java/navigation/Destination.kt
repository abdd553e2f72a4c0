package navigation

/**
 * Screens that the navigator can place in the setup tab container.
 */
enum class Destination {
    LANDING,
    LAND,
    PRODUCTS,
    EQUIPMENT,
    EQUIPMENT_DETAILS,
    FIELD_DETAILS,
    CLIENT_DETAILS,
    FARM_DETAILS
}
