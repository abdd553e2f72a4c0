package app.setup.land

/**
 * A row of the land list: a client, a farm or a field.
 */
abstract class LandListItemModel
