/*
 * Records a surveyed position as latitude, longitude and elevation values plus the survey date,
 * written in that order.
 */
package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import org.joda.time.DateTime;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "surveyInformation", propOrder = {"latitude", "longitude", "elevation", "surveyedDate"})
public class SurveyInformation
  extends Resource
{
  // The three coordinates share one type, and nothing in this class checks their ranges, so any
  // value is kept as given.
  protected VariableNumberRepresentation elevation;
  protected VariableNumberRepresentation latitude;
  protected VariableNumberRepresentation longitude;
  // Set and read as given, and this class applies no time zone conversion.
  protected DateTime surveyedDate;
  
  public VariableNumberRepresentation getElevation()
  {
    return this.elevation;
  }
  
  public VariableNumberRepresentation getLatitude()
  {
    return this.latitude;
  }
  
  public VariableNumberRepresentation getLongitude()
  {
    return this.longitude;
  }
  
  public DateTime getSurveyedDate()
  {
    return this.surveyedDate;
  }
  
  public void setElevation(VariableNumberRepresentation elevation)
  {
    this.elevation = elevation;
  }
  
  public void setLatitude(VariableNumberRepresentation latitude)
  {
    this.latitude = latitude;
  }
  
  public void setLongitude(VariableNumberRepresentation longitude)
  {
    this.longitude = longitude;
  }
  
  public void setSurveyedDate(DateTime surveyedDate)
  {
    this.surveyedDate = surveyedDate;
  }
}
