/*
 * Carries a terminal's cellular connection details: the access point name, the subscriber number,
 * a login name and password, a data-use permission flag, the related communication module id and
 * the country calling code. Every value except the flag is a plain string, stored and returned
 * unchanged with no format checks.
 */
package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder sets the XML element order, which differs from the field declaration order. Reordering
 * the fields has no effect on the output, but renaming a field requires updating this list.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "terminalSimInformation", propOrder = { "cellularProviderAPN", "msisdn", "username", "password",
		"wellatecAllowedToUseData", "communicationModuleId", "countryCallingCode" })
public class TerminalSimInformation extends Resource {
	private static final long serialVersionUID = 1L;
	protected String cellularProviderAPN;
	protected String communicationModuleId;
	protected String countryCallingCode;
	protected Boolean wellatecAllowedToUseData;
	protected String msisdn;
	protected String password;
	protected String username;

	public String getCellularProviderAPN() {
		return this.cellularProviderAPN;
	}

	public String getCommunicationModuleId() {
		return this.communicationModuleId;
	}

	public String getCountryCallingCode() {
		return this.countryCallingCode;
	}

	public String getMsisdn() {
		return this.msisdn;
	}

	public String getPassword() {
		return this.password;
	}

	public String getUsername() {
		return this.username;
	}

	// Boxed, so the result is null rather than false when the element is absent.
	public Boolean isWellatecAllowedToUseData() {
		return this.wellatecAllowedToUseData;
	}

	public void setCellularProviderAPN(String value) {
		this.cellularProviderAPN = value;
	}

	public void setCommunicationModuleId(String value) {
		this.communicationModuleId = value;
	}

	public void setCountryCallingCode(String value) {
		this.countryCallingCode = value;
	}

	public void setWellatecAllowedToUseData(Boolean value) {
		this.wellatecAllowedToUseData = value;
	}

	public void setMsisdn(String value) {
		this.msisdn = value;
	}

	public void setPassword(String value) {
		this.password = value;
	}

	public void setUsername(String value) {
		this.username = value;
	}
}
