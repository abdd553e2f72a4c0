/*
 * Bale resource holding its ID string, organization, harvested area, last known point, record
 * metadata, varieties and an archived flag, exposed through plain getters and setters with no JAXB
 * mapping of its own.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.List;

public class Bale extends Resource {
	private static final long	serialVersionUID	= 1L;
	/**
	 * A primitive boolean, so a bale that never had this set reads as not archived.
	 */
	protected boolean			archived;
	protected MeasurementAsDouble	baleAreaHarvested;
	protected String			erid;
	protected Point				lastKnownLocation;
	protected Organization		organization;
	protected RecordMetadata	recordMetadata;
	protected List<Variety>		varieties;
	
	public MeasurementAsDouble getBaleAreaHarvested() {
		return this.baleAreaHarvested;
	}

	public String getErid() {
		return this.erid;
	}

	public Point getLastKnownLocation() {
		return this.lastKnownLocation;
	}
	
	public Organization getOrganization() {
		return this.organization;
	}

	public RecordMetadata getRecordMetadata() {
		return this.recordMetadata;
	}
	
	/**
	 * Returns the stored list itself, which is null until setVarieties is called; unlike the
	 * collection getters elsewhere, no empty list is created here.
	 */
	public List<Variety> getVarieties() {
		return this.varieties;
	}
	
	public boolean isArchived() {
		return this.archived;
	}
	
	public void setArchived(boolean value) {
		this.archived = value;
	}
	
	public void setBaleAreaHarvested(MeasurementAsDouble value) {
		this.baleAreaHarvested = value;
	}
	
	public void setErid(String value) {
		this.erid = value;
	}
	
	public void setLastKnownLocation(Point value) {
		this.lastKnownLocation = value;
	}
	
	public void setOrganization(Organization value) {
		this.organization = value;
	}
	 
	public void setRecordMetadata(RecordMetadata value) {
		this.recordMetadata = value;
	}	
	
	/**
	 * Keeps the caller's list reference, so later changes to that list show through this bale.
	 */
	public void setVarieties(List<Variety> value) {
		this.varieties = value;
	}
}
