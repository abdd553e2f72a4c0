/*
 * Describes a stream session by its status, which holds the highest epoch sequence number and a
 * list of epoch gaps, each with a begin and an end sequence number. Status and EpochGap are nested
 * anonymous XML types, so they appear only inside their enclosing elements. Every sequence number
 * is an Integer that Adapter2 converts to text, typed as nonNegativeInteger in the schema.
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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "streamSession", propOrder = {"status"})
public class StreamSession
  extends Resource
{
  private static final long serialVersionUID = 1L;
  // A required element, yet getStatus returns null until it is set or unmarshalled, so callers
  // must check it before reading gaps.
  @XmlElement(required=true)
  protected Status status;
  
  public Status getStatus()
  {
    return this.status;
  }
  
  public void setStatus(Status status)
  {
    this.status = status;
  }
  
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "", propOrder = {"highEpochSeq", "epochGaps"})
  public static class Status
    extends Resource
  {
    private static final long serialVersionUID = 1L;
    // Each gap is written as a repeated epochGap element with no wrapper. For example, two gaps
    // give two sibling epochGap elements after highEpochSeq.
    @XmlElement(name="epochGap")
    protected List<EpochGap> epochGaps;
    // The nonNegativeInteger type binds only the schema. The Java setters accept any Integer,
    // including negatives and null.
    @XmlElement(type=String.class)
    @XmlJavaTypeAdapter(Adapter2.class)
    @XmlSchemaType(name="nonNegativeInteger")
    protected Integer highEpochSeq;
    
    public List<EpochGap> getEpochGaps()
    {
      if (this.epochGaps == null) {
        this.epochGaps = new ArrayList<>();
      }
      return this.epochGaps;
    }
    
    public Integer getHighEpochSeq()
    {
      return this.highEpochSeq;
    }
    
    public void setHighEpochSeq(Integer highEpochSeq)
    {
      this.highEpochSeq = highEpochSeq;
    }
    
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"epochSeqBegin", "epochSeqEnd"})
    public static class EpochGap
      extends TypedCollection
    {
      private static final long serialVersionUID = 1L;
      @XmlElement(type=String.class)
      @XmlJavaTypeAdapter(Adapter2.class)
      @XmlSchemaType(name="nonNegativeInteger")
      protected Integer epochSeqBegin;
      @XmlElement(type=String.class)
      @XmlJavaTypeAdapter(Adapter2.class)
      @XmlSchemaType(name="nonNegativeInteger")
      protected Integer epochSeqEnd;
      
      public Integer getEpochSeqBegin()
      {
        return this.epochSeqBegin;
      }
      
      public Integer getEpochSeqEnd()
      {
        return this.epochSeqEnd;
      }
      
      public void setEpochSeqBegin(Integer epochSeqBegin)
      {
        this.epochSeqBegin = epochSeqBegin;
      }
      
      public void setEpochSeqEnd(Integer epochSeqEnd)
      {
        this.epochSeqEnd = epochSeqEnd;
      }
    }
  }
}
