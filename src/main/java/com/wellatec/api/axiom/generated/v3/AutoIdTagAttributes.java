/*
 * Abstract serializable base for auto-ID tag attributes. Jackson picks the concrete subclass from
 * an "@type" JSON property, whose value must be one of the two names registered below.
 */
package com.wellatec.api.axiom.generated.v3;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.io.Serializable;

/**
 * <p>
 * AutoId Tag Attributes
 */
@JsonTypeInfo(
	use = JsonTypeInfo.Id.NAME,
	property = "@type")
@JsonSubTypes({
	// Each name here must match the "@type" text exactly; by default Jackson rejects JSON whose
	// type name is not listed.
	@JsonSubTypes.Type(
		value = IBeaconAttributes.class,
		name = "IBeaconAttributes"),
	@JsonSubTypes.Type(
		value = JDBeaconAttributes.class,
		name = "JDBeaconAttributes")
})
public abstract class AutoIdTagAttributes implements Serializable {

	private static final long	serialVersionUID	= 1L;

}
