/*
 * Serializable value pairing a domain id and tag with an optional label and reference id, encoded
 * under a fixed serial name.
 */
package representation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.wellatec.isg.opscenter.unitsystem.unitsandreps.reps.RepresentationInstance")
data class RepresentationInstance(val domainId: String,
                        val domainTag: Int,
                        val label: String? = null,
                        val refId: Int? = null) {
    companion object {


    }

}
