/*
 * Holds a list of stream sessions, each written as a repeated streamSession element. The getter
 * creates the list on first use, so callers never see null and add sessions through the returned
 * list.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "streamSessions", propOrder = {"streamSessions"})
public class StreamSessions
  extends TypedCollection
{
  private static final long serialVersionUID = 1L;
  @XmlElement(name="streamSession")
  protected List<StreamSession> streamSessions;
  
  public List<StreamSession> getStreamSessions()
  {
    if (this.streamSessions == null) {
      this.streamSessions = new ArrayList<>();
    }
    return this.streamSessions;
  }
}
