package app.model

import com.wellatec.myoperations.apiservices.pojos.myopsapi_tags.TagType

/**
 * Equality covers all four values, so the same tagId with another name differs.
 */
data class TagEntity (
    val tagId: String,
    val tagOwner: String,
    val tagType: TagType,
    val tagName: String
)
