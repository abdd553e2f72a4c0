/*
 * Looks up Representation entries by id in a map that is assigned after construction.
 */
package representation

class RepresentationIndex {
    lateinit var repsById: Map<String, Representation>

    fun findById(repId: String): Representation? {
        return repsById[repId]
    }



}
