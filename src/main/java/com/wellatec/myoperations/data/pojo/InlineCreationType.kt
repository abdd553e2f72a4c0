package com.wellatec.myoperations.data.pojo

/**
 * Enum defining the types of inline creation
 */
enum class InlineCreationType {
    /**
     * Declaration order defines ordinal(), so reordering changes ordinal-based comparisons.
     */
    PRODUCT, TANK_MIX, VARIETY
}
