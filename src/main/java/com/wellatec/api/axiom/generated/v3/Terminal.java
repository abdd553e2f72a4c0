/*
 * Models a terminal device record that JAXB binds to XML and Jackson maps to JSON, extending
 * Device with hardware, registration, subscription, breadcrumb and configuration data. JAXB reads
 * and writes the fields directly and emits elements in the propOrder sequence rather than in
 * declaration order. The subclasses named in XmlSeeAlso become known to any context built for this
 * type. Each list field is created empty by its getter on first use, so callers add to the
 * returned list. Helpers marked JsonIgnore turn string ids into numbers, returning 0 or null when
 * parts are missing. The owning organization sits inside a JAXBElement whose nested type carries
 * two attributes.
 */
package com.wellatec.api.axiom.generated.v3;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.joda.time.DateTime;

/**
 * The propOrder names must match the bound field names exactly, and every bound field must appear
 * in the list, or JAXB rejects the class when it builds its context.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "terminal", propOrder = { "serialNumber", "type", "hardwareType", "hardwareStatus",
        "firmwareVersion", "comarOrderNumber", "activeTransferDate", "registrationDate", "registrationStatus",
        "breadcrumbConfigurations", "licenses", "productPackages", "subscriptions", "lastKnownCallHistory",
        "associatedMachine", "connectedDisplays", "owningOrganization", "communicationModules", "deactivationIndicator",
        "invitation", "breadcrumbEnabled", "breadcrumbConfigurationDate", "wdtEnabled", "managed", "eligibilities",
        "subscriptionModel", "decommissioned", "stolen", "capabilities", "configurationBundleVersion",
        "highFidelityConfigurationVersion" })
@XmlSeeAlso({ Gateway.class, UniversalTelematicsGateway.class, YukonBronze.class, WirelessDataServer.class,
        ModularTelematicsGateway.class, TelematicsGateway.class, TurfTelematicsGateway.class })
public class Terminal extends Device {
	private static final long serialVersionUID = 1L;

	// Adapter1 converts this joda DateTime to and from schema dateTime text, and type =
	// String.class tells JAXB that the bound form is a String, since DateTime is not a type JAXB
	// binds natively. The same mapping applies to registrationDate and
	// breadcrumbConfigurationDate.
	@XmlElement(type = String.class)
	@XmlJavaTypeAdapter(Adapter1.class)
	@XmlSchemaType(name = "dateTime")
	protected DateTime activeTransferDate;

	// Each entry is written as a repeated breadcrumbConfiguration element with no wrapping
	// element. There is no setter, so callers change the list returned by the getter.
	@XmlElement(name = "breadcrumbConfiguration")
	protected List<BreadcrumbConfiguration> breadcrumbConfigurations;

	protected Licenses licenses;

	@XmlElement(name = "productPackage")
	protected List<ProductPackage> productPackages;

	protected Subscriptions subscriptions;

	protected DeviceStateReport lastKnownCallHistory;

	protected Machine associatedMachine;

	// With no element name given, each display is written as a repeated element named after the
	// field itself.
	protected List<Display> connectedDisplays;

	// Held as a JAXBElement so the element name and namespace travel with the value. The reference
	// is resolved through the element declaration for owningOrganization in that namespace, and
	// setOwningOrgId obtains that declaration from ObjectFactory.
	@XmlElementRef(name = "owningOrganization", namespace = "http://api.wellatec.com/v3", type = JAXBElement.class)
	protected JAXBElement<OwningOrganization> owningOrganization;

	protected CommunicationModules communicationModules;

	protected String type;
	protected String hardwareType;
	protected String hardwareStatus;
	protected String comarOrderNumber;
	protected String registrationStatus;
	protected String serialNumber;

	@XmlElement(type = String.class)
	@XmlJavaTypeAdapter(Adapter1.class)
	@XmlSchemaType(name = "dateTime")
	protected DateTime registrationDate;

	protected Version firmwareVersion;

	// The getter does not apply the false default: if the element never arrives and is never set,
	// isDeactivationIndicator returns null.
	@XmlElement(defaultValue = "false")
	protected Boolean deactivationIndicator;

	protected Invitation invitation;

	protected Boolean breadcrumbEnabled;

	@XmlElement(type = String.class)
	@XmlJavaTypeAdapter(Adapter1.class)
	@XmlSchemaType(name = "dateTime")
	protected DateTime breadcrumbConfigurationDate;

	protected Boolean wdtEnabled;

	protected Boolean managed;

	// Read and written as repeated eligibility elements, and created lazily like the other lists.
	@XmlElement(name = "eligibility")
	protected List<TerminalEligibility> eligibilities;

	protected String subscriptionModel;
	protected Boolean decommissioned;
	protected Boolean stolen;

	@XmlElement(name = "capability")
	protected List<Capability> capabilities;

	protected Version configurationBundleVersion;
	protected Version highFidelityConfigurationVersion;

	// Parses the inherited id as a long. A null, empty or non-numeric id makes Long.parseLong
	// throw NumberFormatException, which is caught, so the result is 0L and never null. For
	// example, an id of "42" gives 42 and "T-42" gives 0. JsonIgnore and XmlTransient keep this
	// derived value out of both serialized forms.
	@JsonIgnore
	@XmlTransient
	public Long getTerminalId() {
		try {
			return Long.parseLong(this.getId());
		} catch (NumberFormatException e) {
			return 0L;
		}
	}

	// Returns null when there is no associated machine or the machine has no id, unlike the 0L
	// that the other id helpers return. A non-numeric machine id is not caught here, so
	// Long.valueOf throws NumberFormatException to the caller.
	@JsonIgnore
	@XmlTransient
	public Long getAssociatedMachineId() {
		return this.getAssociatedMachine() != null && this.getAssociatedMachine().getId() != null
				? Long.valueOf(this.getAssociatedMachine().getId())
				: null;
	}

	// Replaces any existing owning organization with a new one that carries only the id, so
	// attributes such as includesMachineData that were set earlier are lost. The id is stored as
	// its decimal text, so 17 becomes "17". A null argument becomes the text "null", which
	// getOwningOrgId then reads back as 0.
	@JsonIgnore
	public void setOwningOrgId(Long owningOrgId) {
		OwningOrganization owningOrganization = new Terminal.OwningOrganization();
		owningOrganization.setId(String.valueOf(owningOrgId));
		this.setOwningOrganization((new ObjectFactory()).createTerminalOwningOrganization(owningOrganization));
	}

	// Walks the wrapper, then its value, then the id, and returns 0L if any of them is missing. A
	// NumberFormatException from a non-numeric id is swallowed by the empty catch, and control
	// falls through to the same 0L, so callers cannot tell a missing organization from an id of 0.
	@JsonIgnore
	@XmlTransient
	public Long getOwningOrgId() {
		try {
			JAXBElement<Terminal.OwningOrganization> owningOrganization = this.getOwningOrganization();
			if (Objects.nonNull(owningOrganization) && Objects.nonNull(owningOrganization.getValue())) {
				Terminal.OwningOrganization val = (Terminal.OwningOrganization) owningOrganization.getValue();
				if (Objects.nonNull(val.getId())) {
					return Long.valueOf(val.getId());
				}
			}
		} catch (NumberFormatException e) {
			;
		}

		return 0L;
	}

	public DateTime getActiveTransferDate() {
		return this.activeTransferDate;
	}

	public Machine getAssociatedMachine() {
		return this.associatedMachine;
	}

	public DateTime getBreadcrumbConfigurationDate() {
		return this.breadcrumbConfigurationDate;
	}

	// Creates and stores an empty list on the first call, so this getter never returns null. The
	// returned list is the live field, so adding to it changes this terminal. The other list
	// getters follow the same pattern.
	public List<BreadcrumbConfiguration> getBreadcrumbConfigurations() {
		if (this.breadcrumbConfigurations == null) {
			this.breadcrumbConfigurations = new ArrayList();
		}

		return this.breadcrumbConfigurations;
	}

	public List<Capability> getCapabilities() {
		if (this.capabilities == null) {
			this.capabilities = new ArrayList();
		}

		return this.capabilities;
	}

	public String getComarOrderNumber() {
		return this.comarOrderNumber;
	}

	public CommunicationModules getCommunicationModules() {
		return this.communicationModules;
	}

	public Version getConfigurationBundleVersion() {
		return this.configurationBundleVersion;
	}

	public List<Display> getConnectedDisplays() {
		if (this.connectedDisplays == null) {
			this.connectedDisplays = new ArrayList();
		}

		return this.connectedDisplays;
	}

	public List<TerminalEligibility> getEligibilities() {
		if (this.eligibilities == null) {
			this.eligibilities = new ArrayList();
		}

		return this.eligibilities;
	}

	public Version getFirmwareVersion() {
		return this.firmwareVersion;
	}

	public String getHardwareStatus() {
		return this.hardwareStatus;
	}

	public String getHardwareType() {
		return this.hardwareType;
	}

	public Version getHighFidelityConfigurationVersion() {
		return this.highFidelityConfigurationVersion;
	}

	public Invitation getInvitation() {
		return this.invitation;
	}

	public DeviceStateReport getLastKnownCallHistory() {
		return this.lastKnownCallHistory;
	}

	public Licenses getLicenses() {
		return this.licenses;
	}

	// May return null; getOwningOrgId gives a numeric view that is never null.
	public JAXBElement<Terminal.OwningOrganization> getOwningOrganization() {
		return this.owningOrganization;
	}

	public List<ProductPackage> getProductPackages() {
		if (this.productPackages == null) {
			this.productPackages = new ArrayList();
		}

		return this.productPackages;
	}

	public DateTime getRegistrationDate() {
		return this.registrationDate;
	}

	public String getRegistrationStatus() {
		return this.registrationStatus;
	}

	public String getSerialNumber() {
		return this.serialNumber;
	}

	public String getSubscriptionModel() {
		return this.subscriptionModel;
	}

	public Subscriptions getSubscriptions() {
		return this.subscriptions;
	}

	public String getType() {
		return this.type;
	}

	// The Boolean getters here return the boxed field, so they return null when it is unset, and
	// unboxing that result in a condition throws NullPointerException.
	public Boolean isBreadcrumbEnabled() {
		return this.breadcrumbEnabled;
	}

	public Boolean isDeactivationIndicator() {
		return this.deactivationIndicator;
	}

	public Boolean isDecommissioned() {
		return this.decommissioned;
	}

	public Boolean isManaged() {
		return this.managed;
	}

	public Boolean isStolen() {
		return this.stolen;
	}

	public Boolean isWdtEnabled() {
		return this.wdtEnabled;
	}

	public void setActiveTransferDate(DateTime value) {
		this.activeTransferDate = value;
	}

	public void setAssociatedMachine(Machine value) {
		this.associatedMachine = value;
	}

	public void setBreadcrumbConfigurationDate(DateTime value) {
		this.breadcrumbConfigurationDate = value;
	}

	public void setBreadcrumbEnabled(Boolean value) {
		this.breadcrumbEnabled = value;
	}

	public void setComarOrderNumber(String value) {
		this.comarOrderNumber = value;
	}

	public void setCommunicationModules(CommunicationModules value) {
		this.communicationModules = value;
	}

	public void setConfigurationBundleVersion(Version value) {
		this.configurationBundleVersion = value;
	}

	public void setDeactivationIndicator(Boolean value) {
		this.deactivationIndicator = value;
	}

	public void setDecommissioned(Boolean value) {
		this.decommissioned = value;
	}

	public void setFirmwareVersion(Version value) {
		this.firmwareVersion = value;
	}

	public void setHardwareStatus(String value) {
		this.hardwareStatus = value;
	}

	public void setHardwareType(String value) {
		this.hardwareType = value;
	}

	public void setHighFidelityConfigurationVersion(Version value) {
		this.highFidelityConfigurationVersion = value;
	}

	public void setInvitation(Invitation value) {
		this.invitation = value;
	}

	public void setLastKnownCallHistory(DeviceStateReport value) {
		this.lastKnownCallHistory = value;
	}

	public void setLicenses(Licenses value) {
		this.licenses = value;
	}

	public void setManaged(Boolean value) {
		this.managed = value;
	}

	// Passing null clears the organization, after which getOwningOrgId returns 0.
	public void setOwningOrganization(JAXBElement<Terminal.OwningOrganization> value) {
		this.owningOrganization = value;
	}

	public void setRegistrationDate(DateTime value) {
		this.registrationDate = value;
	}

	public void setRegistrationStatus(String value) {
		this.registrationStatus = value;
	}

	public void setSerialNumber(String value) {
		this.serialNumber = value;
	}

	public void setStolen(Boolean value) {
		this.stolen = value;
	}

	public void setSubscriptionModel(String value) {
		this.subscriptionModel = value;
	}

	public void setSubscriptions(Subscriptions value) {
		this.subscriptions = value;
	}

	public void setType(String value) {
		this.type = value;
	}

	public void setWdtEnabled(Boolean value) {
		this.wdtEnabled = value;
	}

	// An Organization subtype that serves as the value of the owningOrganization element and adds
	// two optional XML attributes. Its empty XmlType name makes it an anonymous schema type.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class OwningOrganization extends Organization {
		private static final long serialVersionUID = 1L;
		@XmlAttribute(name = "includesMachineData")
		protected Boolean includesMachineData;
		@XmlAttribute(name = "notifyToOrgAdmins")
		protected Boolean notifyToOrgAdmins;

		/**
		 * Unlike the outer class's Boolean getters, this returns a primitive and treats an absent
		 * attribute as false.
		 */
		public boolean isIncludesMachineData() {
			return this.includesMachineData == null ? false : this.includesMachineData.booleanValue();
		}

		/**
		 * Uses the same rule, so a missing attribute reads as false.
		 */
		public boolean isNotifyToOrgAdmins() {
			return this.notifyToOrgAdmins == null ? false : this.notifyToOrgAdmins.booleanValue();
		}

		public void setIncludesMachineData(Boolean value) {
			this.includesMachineData = value;
		}

		public void setNotifyToOrgAdmins(Boolean value) {
			this.notifyToOrgAdmins = value;
		}
	}

}
