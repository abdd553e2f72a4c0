/*
 * Immutable tag record of id, owner, type and name, compared by all four.
 */
package app.model

import com.wellatec.myoperations.apiservices.pojos.myopsapi_tags.TagType

data class TagEntity (
    @JvmField val tagId: String,
    @JvmField val tagOwner: String,
    @JvmField val tagType: TagType,
    @JvmField val tagName: String
)
