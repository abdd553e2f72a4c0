package com.wellatec.api.axiom.generated.v3;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for yukonBronze complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "yukonBronze", propOrder = {"imei", "credentials", "yukonBronzeApplicationParameters"})
public class YukonBronze extends TelematicsGateway {

	// Kept at 1. Changing it makes previously serialized instances fail to deserialize with an
	// InvalidClassException.
	private final static long serialVersionUID = 1L;
	// With FIELD access, JAXB binds these fields directly and ignores the accessors. Element order
	// on the wire follows propOrder (imei, credentials, parameters), not the order of these
	// declarations.
	protected YukonBronze.Credentials credentials;
	protected String imei;
	// A null value means the element is absent. The getter hands back this same instance, so edits
	// through it change this gateway.
	protected YukonBronzeApplicationParameters yukonBronzeApplicationParameters;

	/**
	 * Gets the value of the credentials property.
	 *
	 * @return possible object is {@link YukonBronze.Credentials }
	 */
	public YukonBronze.Credentials getCredentials() {
		return credentials;
	}

	/**
	 * Gets the value of the imei property.
	 *
	 * @return possible object is {@link String }
	 */
	public String getImei() {
		return imei;
	}


	/**
	 * Gets the value of the yukonBronzeApplicationParameters property.
	 *
	 * @return possible object is {@link YukonBronzeApplicationParameters }
	 */
	public YukonBronzeApplicationParameters getYukonBronzeApplicationParameters() {
		return yukonBronzeApplicationParameters;
	}

	/**
	 * Sets the value of the credentials property.
	 *
	 * @param value allowed object is {@link YukonBronze.Credentials }
	 */
	public void setCredentials(YukonBronze.Credentials value) {
		this.credentials = value;
	}

	/**
	 * Sets the value of the imei property.
	 *
	 * @param imei allowed object is {@link String}
	 */
	public void setImei(String imei) {
		this.imei = imei;
	}


	/**
	 * Sets the value of the yukonBronzeApplicationParameters property.
	 *
	 * @param value allowed object is {@link YukonBronzeApplicationParameters }
	 */
	public void setYukonBronzeApplicationParameters(YukonBronzeApplicationParameters value) {
		this.yukonBronzeApplicationParameters = value;
	}


	/**
	 * Java class for anonymous complex type.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {"securityId", "securityKey", "rootUserId", "rootPassword"})
	public static class Credentials implements Serializable {

		// A separate type from YukonCopper.Credentials even though both have the same four fields.
		// Neither type can be assigned to the other.
		private final static long serialVersionUID = 1L;
		// Marshalled as ordinary elements in the order securityId, securityKey, rootUserId,
		// rootPassword. Any of them may be null, which leaves that element out.
		protected String rootPassword;
		protected String rootUserId;
		protected String securityId;
		protected String securityKey;

		/**
		 * Gets the value of the rootPassword property.
		 *
		 * @return possible object is {@link String }
		 */
		public String getRootPassword() {
			return rootPassword;
		}

		/**
		 * Gets the value of the rootUserId property.
		 *
		 * @return possible object is {@link String }
		 */
		public String getRootUserId() {
			return rootUserId;
		}

		/**
		 * Gets the value of the securityId property.
		 *
		 * @return possible object is {@link String }
		 */
		public String getSecurityId() {
			return securityId;
		}

		/**
		 * Gets the value of the securityKey property.
		 *
		 * @return possible object is {@link String }
		 */
		public String getSecurityKey() {
			return securityKey;
		}

		/**
		 * Sets the value of the rootPassword property.
		 *
		 * @param value allowed object is {@link String }
		 */
		public void setRootPassword(String value) {
			this.rootPassword = value;
		}

		/**
		 * Sets the value of the rootUserId property.
		 *
		 * @param value allowed object is {@link String }
		 */
		public void setRootUserId(String value) {
			this.rootUserId = value;
		}

		/**
		 * Sets the value of the securityId property.
		 *
		 * @param value allowed object is {@link String }
		 */
		public void setSecurityId(String value) {
			this.securityId = value;
		}

		/**
		 * Sets the value of the securityKey property.
		 *
		 * @param value allowed object is {@link String }
		 */
		public void setSecurityKey(String value) {
			this.securityKey = value;
		}

	}

}
