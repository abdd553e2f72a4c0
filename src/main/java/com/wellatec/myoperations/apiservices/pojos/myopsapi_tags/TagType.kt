/*
 * Tag kinds, each serialized by Jackson as a lowercase JSON string.
 */
package com.wellatec.myoperations.apiservices.pojos.myopsapi_tags

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The target tag types.
 */
enum class TagType {
    @JsonProperty("org") ORG,
    @JsonProperty("user") USER
}
