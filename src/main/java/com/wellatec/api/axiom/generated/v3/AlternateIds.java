package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for alternateIds complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="alternateIds">
 *   <complexContent>
 *     <extension base="{http://api.wellatec.com/v3}resource">
 *       <sequence>
 *         <element name="groupRef" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="dataPlatform" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="external" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       </sequence>
 *     </extension>
 *   </complexContent>
 * </complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "alternateIds", propOrder = {
    "groupRef",
    "dataPlatform",
    "external"
})
public class AlternateIds
    extends Resource
{

    // The three ids are independent, optional strings. None is validated or checked against the
    // others, and each getter returns null when unset.
    protected String groupRef;
    // XML order is groupRef, dataPlatform, external, fixed by propOrder rather than by accessor
    // order. New fields must be listed there.
    protected String dataPlatform;
    protected String external;

    /**
     * dataPlatform id of the AlternateIds.
     * 
     */
    public String getDataPlatform() {
        return dataPlatform;
    }

    /**
     * external id of the AlternateIds.
     * 
     */
    public String getExternal() {
        return external;
    }

    /**
     * group id of the AlternateIds.
     * 
     */
    public String getGroupRef() {
        return groupRef;
    }

    /**
     * dataPlatform id of AlternateIds.
     * 
     * @param dataPlatform
     *     A dataPlatform value of the dataPlatform Id.
     * 
     */
    public void setDataPlatform(String dataPlatform) {
        this.dataPlatform = dataPlatform;
    }

    /**
     * external Id of AlternateIds.
     * 
     * @param external
     *     A external id of the AlternateIds.
     * 
     */
    public void setExternal(String external) {
        this.external = external;
    }

    /**
     * group id of AlternateIds.
     * 
     * @param groupRef
     *     A groupRef id of an AlternateIds
     * 
     */
    public void setGroupRef(String groupRef) {
        // Stored as given; an empty string stays distinct from null.
        this.groupRef = groupRef;
    }

}
