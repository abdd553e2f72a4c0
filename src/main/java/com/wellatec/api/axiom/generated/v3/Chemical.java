/*
 * Describes a chemical product: its name, type, category, company, active ingredients,
 * registration, material classification, restricted-use and carrier flags, and record metadata.
 * Deprecated fields sit beside their replacements, and the setters keep each pair equal.
 * setRegistration and setEpaRegistration write both registration fields, and setReferenceGuid and
 * setReferenceId write both reference fields, so a value set under either name reads back under
 * both. The two list getters create their lists on first read and return the stored list.
 */
package com.wellatec.api.axiom.generated.v3;

import com.fasterxml.jackson.annotation.JsonAlias;

import java.util.ArrayList;
import java.util.List;

public class Chemical extends Resource {

  private static final long serialVersionUID = 1L;

  protected List<ActiveIngredient> activeIngredients;
  /**
   * AgencyRegistrations have been deprecated.
   */
  @Deprecated
  protected List<AgencyRegistration> agencyRegistrations;
  /**
   * The three flags are primitives, so they default to false and can never be null.
   */
  protected boolean archived;
  protected boolean carrier;

  protected String carrierId;
  /**
   * Category of the chemical.
   */

  protected String category;

  protected String companyName;
  /**
   * Both deprecated time fields are plain strings, stored and returned without any date parsing.
   */
  @Deprecated
  protected String createdTime;
  /**
   * Registration of the product; kept in step with registration.
   */
  @Deprecated
  @JsonAlias({ "epaRegistration", "registration", "registrationId" })
  protected String epaRegistration;

  protected String materialClassification;
  @Deprecated
  protected String modifiedTime;
  /**
   * Name of the chemical.
   */

  protected String name;

  protected RecordMetadata recordMetadata;

  protected String referenceGuid;
  @Deprecated
  protected String referenceId;
  /**
   * Declares the same alias set as epaRegistration. Whichever setter is called copies the value
   * into the other field, so after any setter call the two fields hold the same value.
   */
  @JsonAlias({ "epaRegistration", "registration", "registrationId" })
  protected String registration;

  protected boolean restrictedUse;
  /**
   * The type of chemical.
   */

  protected String type;

  public List<ActiveIngredient> getActiveIngredients() {
    // Created on first read, so this never returns null, and additions go straight into this
    // chemical's list.
    if (this.activeIngredients == null) {
      this.activeIngredients = new ArrayList<ActiveIngredient>();
    }
    return this.activeIngredients;
  }

  /**
   * AgencyRegistrations have been deprecated.
   */

  @Deprecated
  public List<AgencyRegistration> getAgencyRegistrations() {
    // Follows the same lazy creation as the ingredient list, so even deprecated callers never get
    // null.
    if (this.agencyRegistrations == null) {
      this.agencyRegistrations = new ArrayList<AgencyRegistration>();
    }
    return this.agencyRegistrations;
  }

  public String getCarrierId() {
    return carrierId;
  }

  public String getCategory() {
    return category;
  }

  public String getCompanyName() {
    return companyName;
  }

  @Deprecated
  public String getCreatedTime() {
    return createdTime;
  }

  @Deprecated
  public String getEpaRegistration() {
    return epaRegistration;
  }

  public String getMaterialClassification() {
    return materialClassification;
  }

  @Deprecated
  public String getModifiedTime() {
    return modifiedTime;
  }

  public String getName() {
    return name;
  }

  public RecordMetadata getRecordMetadata() {
    return recordMetadata;
  }

  public String getReferenceGuid() {
    return referenceGuid;
  }

  /**
   * @deprecated Use referenceGuid
   */

  @Deprecated()

  public String getReferenceId() {
    return referenceId;
  }

  public String getRegistration() {
    return registration;
  }

  public String getType() {
    return type;
  }

  public boolean isArchived() {
    return archived;
  }

  public boolean isCarrier() {
    return carrier;
  }

  public boolean isRestrictedUse() {
    return restrictedUse;
  }

  public void setArchived(boolean value) {
    this.archived = value;
  }

  public void setCarrier(boolean value) {
    this.carrier = value;
  }

  public void setCarrierId(String value) {
    this.carrierId = value;
  }

  public void setCategory(String value) {
    this.category = value;
  }

  public void setCompanyName(String value) {
    this.companyName = value;
  }

  @Deprecated
  public void setCreatedTime(String createdTime) {
    this.createdTime = createdTime;
  }

  @Deprecated
  public void setEpaRegistration(String value) {
    // Also writes registration, so getRegistration returns a value set through this deprecated
    // name.
    this.epaRegistration = value;
    this.registration = value;
  }

  public void setMaterialClassification(String value) {
    this.materialClassification = value;
  }

  @Deprecated
  public void setModifiedTime(String createdTime) {
    this.modifiedTime = createdTime;
  }

  public void setName(String value) {
    this.name = value;
  }

  public void setRecordMetadata(RecordMetadata value) {
    this.recordMetadata = value;
  }

  public void setReferenceGuid(String value) {
    // Also writes the deprecated referenceId, so getReferenceId returns the same value, and
    // passing null clears both.
    this.referenceGuid = value;
    this.referenceId = value;
  }

  /**
   * @deprecated Use setReferenceGuid
   */

  @Deprecated
  public void setReferenceId(String value) {
    // Mirrors setReferenceGuid, so whichever setter runs last decides the value both getters
    // return.
    this.referenceId = value;
    this.referenceGuid = value;
  }

  public void setRegistration(String registration) {
    this.registration = registration;
    // Keeps epaRegistration equal to registration, so getEpaRegistration reflects this value too.
    this.epaRegistration = registration;
  }

  public void setRestrictedUse(boolean value) {
    this.restrictedUse = value;
  }

  public void setType(String value) {
    this.type = value;
  }

}
