/*
 * A Measurement subtype that adds no fields, bound under its own calculatedMeasurement XML type
 * name.
 */
package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "calculatedMeasurement")
public class CalculatedMeasurement
   extends Measurement {
  private static final long serialVersionUID = 1;
}
