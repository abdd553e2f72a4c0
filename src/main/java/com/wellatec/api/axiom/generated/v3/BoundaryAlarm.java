/*
 * Extends Alarm with a single extent, the bounding rectangle, which callers read and replace
 * through its getter and setter.
 */
package com.wellatec.api.axiom.generated.v3;

public class BoundaryAlarm extends Alarm {

  private static final long serialVersionUID = 1L;

  protected Extent boundingRectangle;

  public Extent getBoundingRectangle() {
    return boundingRectangle;
  }

  public void setBoundingRectangle(Extent extent) {
    this.boundingRectangle = extent;
  }

}
