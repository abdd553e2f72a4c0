/*
 * Binds one named stage with a count and a sort index, and all three elements are marked required
 * in the schema. Both integers travel as text through Adapter2 under the XML integer type.
 */
package com.wellatec.api.axiom.generated.v3;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "stage", propOrder = {"stageName", "count", "sortIndex"})
public class Stage
  implements Serializable
{
  private static final long serialVersionUID = 1L;
  // A boxed Integer, so it can be null in Java even though the element is required. Unboxing a
  // null here throws NullPointerException.
  @XmlElement(required=true, type=String.class)
  @XmlJavaTypeAdapter(Adapter2.class)
  @XmlSchemaType(name="integer")
  protected Integer count;
  // Uses the same text conversion as count. Nothing in this class sorts by this value or checks it
  // for duplicates.
  @XmlElement(required=true, type=String.class)
  @XmlJavaTypeAdapter(Adapter2.class)
  @XmlSchemaType(name="integer")
  protected Integer sortIndex;
  @XmlElement(required=true)
  protected String stageName;
  
  public Integer getCount()
  {
    return this.count;
  }
  
  public Integer getSortIndex()
  {
    return this.sortIndex;
  }
  
  public String getStageName()
  {
    return this.stageName;
  }
  
  public void setCount(Integer count)
  {
    this.count = count;
  }
  
  public void setSortIndex(Integer sortIndex)
  {
    this.sortIndex = sortIndex;
  }
  
  public void setStageName(String stageName)
  {
    this.stageName = stageName;
  }
}
