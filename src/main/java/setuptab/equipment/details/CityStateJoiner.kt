/*
 * Joins city and state with a comma; a null prints as "null", so (null, "TX") gives "null, TX".
 */
package setuptab.equipment.details

class CityStateJoiner {
    suspend operator fun invoke(city: String?, state: String?) =
        "${city}, ${state}"
}
