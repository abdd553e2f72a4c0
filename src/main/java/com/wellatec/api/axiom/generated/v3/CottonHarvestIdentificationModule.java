package com.wellatec.api.axiom.generated.v3;

import java.util.Objects;

import org.joda.time.DateTime;

/**
 * Carries no binding annotations, so any mapper applies its defaults to the private fields and
 * their accessors.
 */
public class CottonHarvestIdentificationModule extends Resource
{

  private static final long serialVersionUID = 1L;

  /**
   * [nullable] The org client the field belongs to.
   */
  private Client client;
  /**
   * (nullable) Any pertinent comments.
   */
  private String comment;
  /**
   * The date and time the module data was ingested by the api.
   */
  private DateTime dataIngestionDate;
  /**
   * (nullable) The measured diameter of the module.
   */
  private EventMeasurement diameter;
  /**
   * (nullable) The location information where a module is dropped.
   */
  private Point dropLocation;
  /**
   * [nullable] The associated farm
   */
  private Farm farm;
  /**
   * [nullable] The field the module is portioned in.
   */
  private Field field;
  /**
   * (nullable) The gin where module was sent to.
   */
  private String ginName;
  /**
   * (nullable) The incremental area of a module.
   */
  private EventMeasurement incrementalArea;
  /**
   * The date and time the module was wrapped in the time zone identified by the location.
   */
  private DateTime localWrapDateTime;
  /**
   * (nullable) The machine program number (PIN) of the machine that wrapped the module.
   */
  private String machinePin;
  /**
   * The unique identifier of the module from the origin machine.
   */
  private String moduleId;
  /**
   * The identifier for this module.
   */
  private String moduleSerialNumber;
  /**
   * (nullable) The moisture percentage of the module.
   */
  private EventMeasurement moisture;
  /**
   * (nullable) The operator of the machine that wrapped the module.
   */
  private String operator;
  /**
   * (nullable) The producer name who owns the module.
   */
  private String producerName;
  /**
   * The evaluated tag count to estimate the number of tags a module has.
   */
  private int tagCount;
  /**
   * (nullable) The variety of cotton inside the module.
   */
  private String varietyName;
  /**
   * (nullable) The weight of the module.
   */
  private EventMeasurement weight;
  /**
   * The date and time the module was wrapped in UTC time zone.
   */
  private DateTime wrapDateTime;
  /**
   * The location information where average location measured in the module creation.
   */
  private Point wrapLocation;

    /**
     * [nullable] The org client the field belongs to.
     *
     * @return
     *     possible object is
     *     {@link Client }
     *
     */
    public Client getClient()
    {
        return client;
    }

    /**
     * (nullable) Any pertinent comments.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getComment()
    {
        return comment;
    }

    /**
     * The date and time the module data was ingested by the api.
     * 
     * @return
     *     possible object is
     *     {@link DateTime }
     *     
     */
    public DateTime getDataIngestionDate()
    {
        // Part of hashCode, so two otherwise identical records of one module that were ingested at
        // different times hash differently.
        return dataIngestionDate;
    }

    /**
     * (nullable) The measured diameter of the module.
     * 
     * @return
     *     possible object is
     *     {@link EventMeasurement }
     *     
     */
    public EventMeasurement getDiameter()
    {
        return diameter;
    }

    /**
     * (nullable) The location information where a module is dropped.
     * 
     * @return
     *     possible object is
     *     {@link Point }
     *     
     */
    public Point getDropLocation()
    {
        return dropLocation;
    }

    /**
     * [nullable] The associated farm
     *
     * @return
     *     possible object is
     *     {@link Farm }
     *
     */
    public Farm getFarm()
    {
        return farm;
    }

    /**
     * [nullable] The field the module is portioned in.
     *
     * @return
     *     possible object is
     *     {@link Field }
     *
     */
    public Field getField()
    {
        return field;
    }

    /**
     * (nullable) The gin where module was sent to.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getGinName()
    {
        return ginName;
    }

    /**
     * (nullable) The incremental area of a module.
     * 
     * @return
     *     possible object is
     *     {@link EventMeasurement }
     *     
     */
    public EventMeasurement getIncrementalArea()
    {
        return incrementalArea;
    }

    /**
     * The date and time the module was wrapped in the time zone identified by the location.
     * 
     * @return
     *     possible object is
     *     {@link DateTime }
     *     
     */
    public DateTime getLocalWrapDateTime()
    {
        return localWrapDateTime;
    }

    /**
     * (nullable) The machine program number (PIN) of the machine that wrapped the module.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMachinePin()
    {
        return machinePin;
    }

    /**
     * The unique identifier of the module from the origin machine.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getModuleId()
    {
        return moduleId;
    }

    /**
     * The identifier for this module.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getModuleSerialNumber()
    {
        return moduleSerialNumber;
    }

    /**
     * (nullable) The moisture percentage of the module.
     * 
     * @return
     *     possible object is
     *     {@link EventMeasurement }
     *     
     */
    public EventMeasurement getMoisture()
    {
        return moisture;
    }

    /**
     * (nullable) The operator of the machine that wrapped the module.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOperator()
    {
        return operator;
    }

    /**
     * (nullable) The producer name who owns the module.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getProducerName()
    {
        return producerName;
    }

    /**
     * The evaluated tag count to estimate the number of tags a module has.
     * 
     * @return
     *     possible object is
     *     int
     *     
     */
    public int getTagCount()
    {
        // A primitive int, so it is never null. An unset count reads as 0 and can't be told apart
        // from a real zero.
        return tagCount;
    }

    /**
     * (nullable) The variety of cotton inside the module.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVarietyName()
    {
        return varietyName;
    }

    /**
     * (nullable) The weight of the module.
     * 
     * @return
     *     possible object is
     *     {@link EventMeasurement }
     *     
     */
    public EventMeasurement getWeight()
    {
        // Returned as stored, not copied. If the measurement type is mutable, changing it through
        // this reference alters this module and its hashCode.
        return weight;
    }

    /**
     * The date and time the module was wrapped in UTC time zone.
     * 
     * @return
     *     possible object is
     *     {@link DateTime }
     *     
     */
    public DateTime getWrapDateTime()
    {
        // Joda DateTime hashes its chronology, which includes the zone, along with the instant.
        // The same instant held in another zone therefore changes this module's hashCode.
        return wrapDateTime;
    }

    /**
     * The location information where average location measured in the module creation.
     * 
     * @return
     *     possible object is
     *     {@link Point }
     *     
     */
    public Point getWrapLocation()
    {
        return wrapLocation;
    }

  /**
   * Every field feeds the hash. Calling any setter after the module is stored as a HashMap key or
   * in a HashSet changes the hash, and the entry can no longer be found. The getters are called
   * rather than the fields, so a subclass that overrides a getter changes the result.
   */
  @Override
  public int hashCode()
  {
    // Objects.hash treats null as 0 and folds left to right with factor 31, so reordering the
    // arguments changes every value. For two arguments, Objects.hash(null, 3) = 31 * (31 * 1 + 0)
    // + 3 = 964. tagCount is boxed to Integer, whose hash is the value itself.
    return Objects.hash(
      getModuleSerialNumber(),
      getModuleId(),
      getWrapLocation(),
      getWrapDateTime(),
      getLocalWrapDateTime(),
      getDataIngestionDate(),
      getTagCount(),
      getField(),
      getClient(),
      getFarm(),
      getVarietyName(),
      getMachinePin(),
      getOperator(),
      getGinName(),
      getProducerName(),
      getMoisture(),
      getDiameter(),
      getWeight(),
      getDropLocation(),
      getIncrementalArea(),
      getComment());
  }

    /**
     * [nullable] The org client the field belongs to.
     *
     * @param value
     *     allowed object is
     *     {@link Client }
     *
     */
    public void setClient(final Client value)
    {
        this.client = value;
    }

    /**
     * (nullable) Any pertinent comments.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setComment(String value)
    {
        this.comment = value;
    }

    /**
     * The date and time the module data was ingested by the api.
     * 
     * @param value
     *     allowed object is
     *     {@link DateTime }
     *     
     */
    public void setDataIngestionDate(DateTime value)
    {
        this.dataIngestionDate = value;
    }

    /**
     * (nullable) The measured diameter of the module.
     * 
     * @param value
     *     allowed object is
     *     {@link EventMeasurement }
     *     
     */
    public void setDiameter(EventMeasurement value)
    {
        this.diameter = value;
    }

    /**
     * (nullable) The location information where a module is dropped.
     * 
     * @param value
     *     allowed object is
     *     {@link Point }
     *     
     */
    public void setDropLocation(Point value)
    {
        this.dropLocation = value;
    }

    /**
     * [nullable] The associated farm
     *
     * @param value
     *     allowed object is
     *     {@link Farm }
     *
     */
    public void setFarm(final Farm value)
    {
        this.farm = value;
    }

    /**
     * [nullable] The field the module is portioned in.
     *
     * @param value
     *     allowed object is
     *     {@link Field }
     *
     */
    public void setField(final Field value)
    {
        this.field = value;
    }

    /**
     * (nullable) The gin where module was sent to.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setGinName(String value)
    {
        this.ginName = value;
    }

    /**
     * (nullable) The incremental area of a module.
     * 
     * @param value
     *     allowed object is
     *     {@link EventMeasurement }
     *     
     */
    public void setIncrementalArea(EventMeasurement value)
    {
        this.incrementalArea = value;
    }

    /**
     * The date and time the module was wrapped in the time zone identified by the location.
     * 
     * @param value
     *     allowed object is
     *     {@link DateTime }
     *     
     */
    public void setLocalWrapDateTime(DateTime value)
    {
        // Set independently of wrapDateTime and the wrap location. Nothing here checks that the
        // two wrap times name the same instant.
        this.localWrapDateTime = value;
    }

    /**
     * (nullable) The machine program number (PIN) of the machine that wrapped the module.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMachinePin(String value)
    {
        this.machinePin = value;
    }

    /**
     * The unique identifier of the module from the origin machine.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setModuleId(String value)
    {
        // Nothing ties this to moduleSerialNumber or enforces uniqueness. Both are plain strings,
        // and null is accepted.
        this.moduleId = value;
    }

    /**
     * The identifier for this module.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setModuleSerialNumber(String value)
    {
        this.moduleSerialNumber = value;
    }

    /**
     * (nullable) The moisture percentage of the module.
     * 
     * @param value
     *     allowed object is
     *     {@link EventMeasurement }
     *     
     */
    public void setMoisture(EventMeasurement value)
    {
        this.moisture = value;
    }

    /**
     * (nullable) The operator of the machine that wrapped the module.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOperator(String value)
    {
        this.operator = value;
    }

    /**
     * (nullable) The producer name who owns the module.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setProducerName(String value)
    {
        this.producerName = value;
    }

    /**
     * The evaluated tag count to estimate the number of tags a module has.
     * 
     * @param value
     *     allowed object is
     *     int
     */
    public void setTagCount(int value)
    {
        this.tagCount = value;
    }

    /**
     * (nullable) The variety of cotton inside the module.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVarietyName(String value)
    {
        this.varietyName = value;
    }

    /**
     * (nullable) The weight of the module.
     * 
     * @param value
     *     allowed object is
     *     {@link EventMeasurement }
     *     
     */
    public void setWeight(EventMeasurement value)
    {
        this.weight = value;
    }

    /**
     * The date and time the module was wrapped in UTC time zone.
     * 
     * @param value
     *     allowed object is
     *     {@link DateTime }
     *     
     */
    public void setWrapDateTime(DateTime value)
    {
        // The setter keeps whatever zone the given DateTime carries and does not convert it to
        // UTC.
        this.wrapDateTime = value;
    }

    /**
     * The location information where average location measured in the module creation.
     * 
     * @param value
     *     allowed object is
     *     {@link Point }
     *     
     */
    public void setWrapLocation(Point value)
    {
        this.wrapLocation = value;
    }

  /**
   * Prints every field, operator and producer names included, so logging this output logs them
   * too. Fields appear in hashCode order, not declaration order.
   */
  @Override
  public String toString()
  {
    // A null field appends "null", which inside the single quotes reads 'null', the same as the
    // literal text. Field, client and farm are quoted but print through their own toString.
    final StringBuilder builder = new StringBuilder()
      .append("CottonHarvestIdentificationModule{")
      .append("moduleSerialNumber='")
      .append(moduleSerialNumber)
      .append('\'')

      .append(", moduleId='")
      .append(moduleId)
      .append('\'')

      .append(", wrapLocation=")
      .append(wrapLocation)

      .append(", wrapDateTime=")
      .append(wrapDateTime)

      .append(", localWrapDateTime=")
      .append(localWrapDateTime)

      .append(", dataIngestionDate=")
      .append(dataIngestionDate)

      .append(", tagCount=")
      .append(tagCount)

      .append(", field='")
      .append(field)
      .append('\'')

      .append(", client='")
      .append(client)
      .append('\'')

      .append(", farm='")
      .append(farm)
      .append('\'')

      .append(", varietyName='")
      .append(varietyName)
      .append('\'')

      .append(", machinePin='")
      .append(machinePin)
      .append('\'')

      .append(", operator='")
      .append(operator)
      .append('\'')

      .append(", ginName='")
      .append(ginName)
      .append('\'')

      .append(", producerName='")
      .append(producerName)
      .append('\'')

      .append(", moisture=")
      .append(moisture)

      .append(", diameter=")
      .append(diameter)

      .append(", weight=")
      .append(weight)

      .append(", dropLocation=")
      .append(dropLocation)

      .append(", incrementalArea=")
      .append(incrementalArea)

      .append(", comment='")
      .append(comment)
      .append('\'')

      .append('}');

    return builder.toString();
  }

}
