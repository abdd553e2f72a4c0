package com.wellatec.api.axiom.generated.v3;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for yukonCopper complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "yukonCopper", propOrder = {"restrictedTelematicsMessages", "credentials", "communicationsDeviceId", "configurationBundleVersion"})
public class YukonCopper extends Terminal {

	// Kept at 1. Changing it makes earlier serialized instances fail to deserialize.
	private final static long serialVersionUID = 1L;
	// Wire order comes from propOrder: restrictedTelematicsMessages, credentials,
	// communicationsDeviceId, configurationBundleVersion. It does not follow the order of these
	// declarations.
	protected String communicationsDeviceId;
	// Its getter and setter override Terminal's, so code holding a Terminal reference reads and
	// writes this field.
	protected Version configurationBundleVersion;
	protected YukonCopper.Credentials credentials;
	// A nullable Boolean. isRestrictedTelematicsMessages returns null when the element is absent,
	// and unboxing that throws.
	protected Boolean restrictedTelematicsMessages;

	/**
	 * Gets the value of the communicationsDeviceId property.
	 *
	 * @return possible object is {@link String }
	 */
	public String getCommunicationsDeviceId() {
		return communicationsDeviceId;
	}

	/**
	 * Gets the value of the configurationBundleVersion property.
	 *
	 * @return possible object is {@link Version }
	 */
	@Override
	public Version getConfigurationBundleVersion() {
		return configurationBundleVersion;
	}

	/**
	 * Gets the value of the credentials property.
	 *
	 * @return possible object is {@link YukonCopper.Credentials }
	 */
	public YukonCopper.Credentials getCredentials() {
		return credentials;
	}

	/**
	 * Gets the value of the restrictedTelematicsMessages property.
	 *
	 * @return possible object is {@link Boolean }
	 */
	public Boolean isRestrictedTelematicsMessages() {
		return restrictedTelematicsMessages;
	}

	/**
	 * Sets the value of the communicationsDeviceId property.
	 *
	 * @param value allowed object is {@link String }
	 */
	public void setCommunicationsDeviceId(String value) {
		this.communicationsDeviceId = value;
	}

	/**
	 * Sets the value of the configurationBundleVersion property.
	 *
	 * @param value allowed object is {@link Version }
	 */
	@Override
	public void setConfigurationBundleVersion(Version value) {
		this.configurationBundleVersion = value;
	}

	/**
	 * Sets the value of the credentials property.
	 *
	 * @param value allowed object is {@link YukonCopper.Credentials }
	 */
	public void setCredentials(YukonCopper.Credentials value) {
		this.credentials = value;
	}

	/**
	 * Sets the value of the restrictedTelematicsMessages property.
	 *
	 * @param value allowed object is {@link Boolean }
	 */
	public void setRestrictedTelematicsMessages(Boolean value) {
		this.restrictedTelematicsMessages = value;
	}


	/**
	 * Java class for anonymous complex type.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {"securityId", "securityKey", "rootUserId", "rootPassword"})
	public static class Credentials implements Serializable {

		// Kept at 1 so serialized credentials stay readable.
		private final static long serialVersionUID = 1L;
		// Any of these may be null, which leaves that element out. The order on the wire is
		// securityId, securityKey, rootUserId, rootPassword.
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
