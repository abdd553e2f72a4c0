package app.model

import app.links.LinkUtils
import com.wellatec.api.axiom.generated.v3.RxResource

class RxResourceEntity {
    var resourceId: String = ""
    var orgId: String = ""
    var minLatitude: Double? = null
    var maxLatitude: Double? = null
    var minLongitude: Double? = null
    var maxLongitude: Double? = null
    var previewUri: String? = null
    var fileUri: String? = null
    var defaultUri: String? = null

    constructor()
    /**
     * Bounds are copied as given, so any of them may stay null.
     */
    constructor(orgId: String, resource: RxResource) {
        val linkUtils = LinkUtils()
        resourceId = ""
        this.orgId = orgId
        resourceId = resource.getId()
        minLatitude = resource.getMinLatitude()
        maxLatitude = resource.getMaxLatitude()
        minLongitude = resource.getMinLongitude()
        maxLongitude = resource.getMaxLongitude()
        // previewUri keeps the full URI of the "preview" link, or null if there is none. fileUri
        // keeps only the last segment of the "file" link.
        previewUri = LinkUtils.findLink("preview", resource.getLinks())?.getUri()
        fileUri = LinkUtils.findLinkLastSegment("file", resource.getLinks())
        defaultUri = LinkUtils.getFieldId(resource.getLinks())
    }
}
