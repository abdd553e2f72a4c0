/*
 * Wraps a single SeedingOperation under the XML root element task, so it can be marshalled or
 * unmarshalled on its own.
 */
package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name="task")
@XmlType(name = "task", propOrder = {"seedingOperation"})
public class Task
  extends Resource
{
  private static final long serialVersionUID = 1L;
  // Null until set or unmarshalled, and the getter does not create one.
  protected SeedingOperation seedingOperation;
  
  public SeedingOperation getSeedingOperation()
  {
    return this.seedingOperation;
  }
  
  public void setSeedingOperation(SeedingOperation seedingOperation)
  {
    this.seedingOperation = seedingOperation;
  }
}
