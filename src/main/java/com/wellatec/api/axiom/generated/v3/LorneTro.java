/*
 * Holds one LorneTro record for JAXB binding to and from XML: a name, an org id, a solution rate
 * and a volume, one carrier component plus a list of further components, notes, a source node,
 * timestamps, a classification and target crops. With FIELD access, JAXB reads and writes the
 * fields directly and emits them in propOrder sequence rather than declaration order, so the
 * getters and setters serve only Java callers. The two lists have no setters, so callers fill them
 * through the live lists their getters return.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.joda.time.DateTime;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "lorneTro", propOrder = {"name", "orgUniqueId", "solutionRate", "volume", "carrier", "components", "notes", "sourceNode", "archived", "createdTime", "modifiedTime", "materialClassification", "targetCrops", "recordMetadata"})
public class LorneTro
  extends Resource
{
  private static final long serialVersionUID = 1L;
  // Primitive, so it is false when the element is absent, can never be null, and is written on
  // every marshal.
  protected boolean archived;
  // Held apart from the components list, and nothing in this class links the two.
  protected LorneTroComponent carrier;
  protected List<LorneTroComponent> components;
  // Adapter1 converts this value to and from dateTime text, and a null value leaves the element
  // out.
  @XmlElement(type=String.class)
  @XmlJavaTypeAdapter(Adapter1.class)
  @XmlSchemaType(name="dateTime")
  protected DateTime createdTime;
  protected String materialClassification;
  // Uses the same conversion as createdTime, and no code here keeps it at or after createdTime.
  @XmlElement(type=String.class)
  @XmlJavaTypeAdapter(Adapter1.class)
  @XmlSchemaType(name="dateTime")
  protected DateTime modifiedTime;
  protected String name;
  protected String notes;
  protected String orgUniqueId;
  protected RecordMetadata recordMetadata;
  protected MeasurementAsDouble solutionRate;
  protected String sourceNode;
  protected List<String> targetCrops;
  protected MeasurementAsDouble volume;
  
  public LorneTroComponent getCarrier()
  {
    return this.carrier;
  }
  
  // Creates the list on first call, so it never returns null, even for a record unmarshalled
  // without components. Additions to the returned list change this record.
  public List<LorneTroComponent> getComponents()
  {
    if (this.components == null) {
      this.components = new ArrayList<>();
    }
    return this.components;
  }
  
  public DateTime getCreatedTime()
  {
    return this.createdTime;
  }
  
  public String getMaterialClassification()
  {
    return this.materialClassification;
  }
  
  public DateTime getModifiedTime()
  {
    return this.modifiedTime;
  }
  
  public String getName()
  {
    return this.name;
  }
  
  public String getNotes()
  {
    return this.notes;
  }
  
  public String getOrgUniqueId()
  {
    return this.orgUniqueId;
  }
  
  public RecordMetadata getRecordMetadata()
  {
    return this.recordMetadata;
  }
  
  public MeasurementAsDouble getSolutionRate()
  {
    return this.solutionRate;
  }
  
  public String getSourceNode()
  {
    return this.sourceNode;
  }
  
  // Creates the list lazily in the same way as getComponents. Adding to the returned list is the
  // only way to set target crops.
  public List<String> getTargetCrops()
  {
    if (this.targetCrops == null) {
      this.targetCrops = new ArrayList<>();
    }
    return this.targetCrops;
  }
  
  public MeasurementAsDouble getVolume()
  {
    return this.volume;
  }
  
  public boolean isArchived()
  {
    return this.archived;
  }
  
  public void setArchived(boolean archived)
  {
    this.archived = archived;
  }
  
  public void setCarrier(LorneTroComponent carrier)
  {
    this.carrier = carrier;
  }
  
  public void setCreatedTime(DateTime createdTime)
  {
    this.createdTime = createdTime;
  }
  
  public void setMaterialClassification(String materialClassification)
  {
    this.materialClassification = materialClassification;
  }
  
  public void setModifiedTime(DateTime modifiedTime)
  {
    this.modifiedTime = modifiedTime;
  }
  
  public void setName(String name)
  {
    this.name = name;
  }
  
  public void setNotes(String notes)
  {
    this.notes = notes;
  }
  
  public void setOrgUniqueId(String orgUniqueId)
  {
    this.orgUniqueId = orgUniqueId;
  }
  
  public void setRecordMetadata(RecordMetadata recordMetadata)
  {
    this.recordMetadata = recordMetadata;
  }
  
  public void setSolutionRate(MeasurementAsDouble solutionRate)
  {
    this.solutionRate = solutionRate;
  }
  
  public void setSourceNode(String sourceNode)
  {
    this.sourceNode = sourceNode;
  }
  
  public void setVolume(MeasurementAsDouble volume)
  {
    this.volume = volume;
  }
}
