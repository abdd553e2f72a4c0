package app.converter

/**
 * Room type converter holder of FieldDaoImpl; the DAO only checks that it is set.
 */
class GeoConverter
