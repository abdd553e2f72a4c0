package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * AutoId Tag
 */
public class AutoIdTag extends Auditable {

	private static final long	serialVersionUID	= 1L;

	/**
	 * Primitive boolean, so an unset value reads as false. It cannot be told apart from an
	 * explicit false.
	 */
	protected boolean							archived;

	protected List<AutoIdTagAttributes>	autoIdTagAttributes;
	protected String				erid;
	protected String				linkedResourceId;
	protected String				linkedResourceType;
	protected String				tagName;

	/**
	 * Gets the value of the autoIdTagAttributes property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the
	 * object.
	 * 
	 * 
	 */
	public List<AutoIdTagAttributes> getAutoIdTagAttributes() {
		// An unset list is replaced by an empty one here, so this never returns null. A null
		// passed to setAutoIdTagAttributes is also turned into an empty list on the next read.
		if (this.autoIdTagAttributes == null) {
			this.autoIdTagAttributes = new ArrayList<AutoIdTagAttributes>();
		}
		return this.autoIdTagAttributes;
	}

	/**
	 * Gets the value of the erid property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getErid() {
		return this.erid;
	}

	/**
	 * Gets the value of the linkedResourceId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getLinkedResourceId() {
		return this.linkedResourceId;
	}

	/**
	 * Gets the value of the linkedResourceType property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getLinkedResourceType() {
		return this.linkedResourceType;
	}

	/**
	 * Gets the value of the tagName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getName() {
		// The getter and setter are named getName and setName but work on tagName. Getter-based
		// tools therefore see a property called name, not tagName.
		return this.tagName;
	}

	/**
	 * Gets the value of the archived property.
	 * 
	 * @return the archived flag
	 */
	public boolean isArchived() {
		return this.archived;
	}

	/**
	 * Sets the value of the archived property.
	 * 
	 * @param value
	 *            the archived flag
	 */
	public void setArchived(boolean value) {
		this.archived = value;
	}

	/**
	 * Sets the value of the autoIdTagAttributes property.
	 * 
	 * @param autoIdTagAttributes
	 */
	public void setAutoIdTagAttributes(List<AutoIdTagAttributes> autoIdTagAttributes) {
		// The caller's list is stored as given, not copied. Later changes made through either
		// reference affect this tag.
		this.autoIdTagAttributes = autoIdTagAttributes;
	}

	/**
	 * Sets the value of the erid property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setErid(String value) {
		this.erid = value;
	}

	/**
	 * Sets the value of the linkedResourceId property.
	 * 
	 * @param linkedResourceId
	 */
	public void setLinkedResourceId(String linkedResourceId) {
		this.linkedResourceId = linkedResourceId;
	}

	/**
	 * Sets the value of the linkedResourceType property.
	 * 
	 * @param linkedResourceType
	 */
	public void setLinkedResourceType(String linkedResourceType) {
		this.linkedResourceType = linkedResourceType;
	}

	/**
	 * Sets the value of the tagName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setName(String value) {
		this.tagName = value;
	}

}
