/*
 * Mutable record of an RxResource for one organization: its id, its bounding latitudes and
 * longitudes, and link targets pulled from the resource's links.
 */
package app.model

import app.links.LinkUtils
import com.wellatec.api.axiom.generated.v3.RxResource

class RxResourceEntity {
    @JvmField var resourceId: String = ""
    @JvmField var orgId: String = ""
    @JvmField var minLatitude: Double? = null
    @JvmField var maxLatitude: Double? = null
    @JvmField var minLongitude: Double? = null
    @JvmField var maxLongitude: Double? = null
    @JvmField var previewUri: String? = null
    @JvmField var fileUri: String? = null
    @JvmField var defaultUri: String? = null

    constructor()
    constructor(orgId: String, resource: RxResource) {
        val linkUtils = LinkUtils()
        resourceId = ""
        this.orgId = orgId
        // Overwrites the empty resourceId set above with the resource's own id.
        resourceId = resource.getId()
        minLatitude = resource.getMinLatitude()
        maxLatitude = resource.getMaxLatitude()
        minLongitude = resource.getMinLongitude()
        maxLongitude = resource.getMaxLongitude()
        // previewUri stays null when no "preview" link is found, while fileUri and defaultUri come
        // from other LinkUtils helpers on the same link list.
        previewUri = LinkUtils.findLink("preview", resource.getLinks())?.getUri()
        fileUri = LinkUtils.findLinkLastSegment("file", resource.getLinks())
        defaultUri = LinkUtils.getFieldId(resource.getLinks())
    }
}
