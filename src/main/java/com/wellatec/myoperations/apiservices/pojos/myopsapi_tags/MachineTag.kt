package com.wellatec.myoperations.apiservices.pojos.myopsapi_tags

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Represents a tag object of myops api.
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE)
data class MachineTag(
    @JsonProperty("id") val id: String,
    @JsonProperty("name") val name: String,
    @JsonProperty("type") val type: TagType,
    @JsonProperty("owner") val owner: String,
    @JsonProperty("machines") val machineIds: List<String>
)
