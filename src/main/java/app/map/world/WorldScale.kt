package app.map.world

/** Width of the projected world, in dp, at the map's current zoom. */
class WorldScale(val scale: Double)
