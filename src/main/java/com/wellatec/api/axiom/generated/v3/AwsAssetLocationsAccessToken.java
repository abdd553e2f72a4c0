package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.joda.time.DateTime;

/**
 * <p>
 * Java class for awsAssetLocationsAccessToken complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "awsAssetLocationsAccessToken", propOrder = { "accessKeyId", "secretKey", "sessionToken", "expiration", "machineIoTTopicToPublish", "clientId", "orgMachineTopicToSubscribe",
																															"iotEndpoint", "awsRegion", "orgCommTopic" })
public class AwsAssetLocationsAccessToken extends Resource {

	// Holds an AWS access key, secret key and session token with an expiration, plus the IoT
	// endpoint, region, client id and topic names used with them.
	private static final long	serialVersionUID	= 1L;

	// XML order comes from propOrder (accessKeyId, secretKey, sessionToken, expiration,
	// machineIoTTopicToPublish, clientId, orgMachineTopicToSubscribe, iotEndpoint, awsRegion,
	// orgCommTopic), not from this alphabetical declaration order. A new field must be added there
	// or JAXB rejects the class.
	protected String			accessKeyId;

	protected String			awsRegion;

	protected String			clientId;

	// Converted from dateTime text by Adapter1 and null when absent. Nothing here compares it with
	// the current time, so callers must check expiry themselves.
	@XmlElement(type = String.class)
	@XmlJavaTypeAdapter(Adapter1.class)
	@XmlSchemaType(name = "dateTime")
	protected DateTime			expiration;

	// Endpoint, region and topics are plain strings, stored and returned without any format check.
	protected String			iotEndpoint;

	protected String			machineIoTTopicToPublish;

	protected String			orgCommTopic;

	protected String			orgMachineTopicToSubscribe;

	// The secret key and session token are kept as plain strings. They are written out with every
	// other field when this object is marshalled.
	protected String			secretKey;

	protected String			sessionToken;

	/**
	 * Gets the value of the accessKeyId property.
	 * 
	 * @return possible object is {@link String}
	 * 
	 */
	public String getAccessKeyId() {
		return this.accessKeyId;
	}

	/**
	 * Gets the value of the awsRegion property.
	 * 
	 * @return possible object is {@link String}
	 * 
	 */
	public String getAwsRegion() {
		return this.awsRegion;
	}

	/**
	 * Gets the value of the expiration property.
	 * 
	 * @return possible object is {@link DateTime}
	 * 
	 */
	public DateTime getExpiration() {
		return this.expiration;
	}

	/**
	 * Gets the value of the iotEndpoint property.
	 * 
	 * @return possible object is {@link String}
	 * 
	 */
	public String getIotEndpoint() {
		return this.iotEndpoint;
	}

	/**
	 * Gets the value of the machineIoTTopicToPublish property.
	 * 
	 * @return possible object is {@link String}
	 * 
	 */
	public String getMachineIoTTopicToPublish() {
		return this.machineIoTTopicToPublish;
	}

	/**
	 * Gets the value of the orgCommTopic property.
	 * 
	 * @return possible object is {@link String}
	 * 
	 */
	public String getOrgCommTopic() {
		return this.orgCommTopic;
	}

	/**
	 * Gets the value of the orgMachineTopicToSubscribe property.
	 * 
	 * @return possible object is {@link String}
	 * 
	 */
	public String getOrgMachineTopicToSubscribe() {
		return this.orgMachineTopicToSubscribe;
	}

	/**
	 * Gets the value of the secretKey property.
	 * 
	 * @return possible object is {@link String}
	 * 
	 */
	public String getSecretKey() {
		return this.secretKey;
	}

	/**
	 * Gets the value of the sessionToken property.
	 * 
	 * @return possible object is {@link String}
	 * 
	 */
	public String getSessionToken() {
		return this.sessionToken;
	}

	/**
	 * Gets the value of the clientId property.
	 * 
	 * @return possible object is {@link String}
	 * 
	 */
	public String getclientId() {
		// The accessor names use a lowercase c (getclientId, setclientId). Callers depend on these
		// exact spellings, so renaming them is a breaking change.
		return this.clientId;
	}

	/**
	 * Sets the value of the accessKeyId property.
	 * 
	 * @param value
	 *            allowed object is {@link String}
	 * 
	 */
	public void setAccessKeyId(String value) {
		this.accessKeyId = value;
	}

	/**
	 * Sets the value of the awsRegion property.
	 * 
	 * @param value
	 *            allowed object is {@link String}
	 * 
	 */
	public void setAwsRegion(String value) {
		this.awsRegion = value;
	}

	/**
	 * Sets the value of the expiration property.
	 * 
	 * @param value
	 *            allowed object is {@link DateTime}
	 * 
	 */
	public void setExpiration(DateTime value) {
		this.expiration = value;
	}

	/**
	 * Sets the value of the iotEndpoint property.
	 * 
	 * @param value
	 *            allowed object is {@link String}
	 * 
	 */
	public void setIotEndpoint(String value) {
		this.iotEndpoint = value;
	}

	/**
	 * Sets the value of the machineIoTTopicToPublish property.
	 * 
	 * @param value
	 *            allowed object is {@link String}
	 * 
	 */
	public void setMachineIoTTopicToPublish(String value) {
		this.machineIoTTopicToPublish = value;
	}

	/**
	 * Sets the value of the orgCommTopic property.
	 * 
	 * @param value
	 *            allowed object is {@link String}
	 * 
	 */
	public void setOrgCommTopic(String value) {
		this.orgCommTopic = value;
	}

	/**
	 * Sets the value of the orgMachineTopicToSubscribe property.
	 * 
	 * @param value
	 *            allowed object is {@link String}
	 * 
	 */
	public void setOrgMachineTopicToSubscribe(String value) {
		this.orgMachineTopicToSubscribe = value;
	}

	/**
	 * Sets the value of the secretKey property.
	 * 
	 * @param value
	 *            allowed object is {@link String}
	 * 
	 */
	public void setSecretKey(String value) {
		this.secretKey = value;
	}

	/**
	 * Sets the value of the sessionToken property.
	 * 
	 * @param value
	 *            allowed object is {@link String}
	 * 
	 */
	public void setSessionToken(String value) {
		this.sessionToken = value;
	}

	/**
	 * Sets the value of the clientId property.
	 * 
	 * @param value
	 *            allowed object is {@link String}
	 * 
	 */
	public void setclientId(String value) {
		this.clientId = value;
	}

}
