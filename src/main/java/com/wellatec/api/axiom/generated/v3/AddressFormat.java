package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for addressFormat complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="addressFormat">
 *   <complexContent>
 *     <extension base="{http://api.wellatec.com/v3}resource">
 *       <sequence>
 *         <element name="addressFormatElement" type="{http://api.wellatec.com/v3}addressFormatElement" maxOccurs="unbounded"/>
 *       </sequence>
 *     </extension>
 *   </complexContent>
 * </complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "addressFormat", propOrder = {
    "addressFormatElements"
})
public class AddressFormat
    extends Resource
{

    private static final long serialVersionUID = 1L;
    // Each list item is written as its own addressFormatElement element. The singular XML name
    // differs from the plural field name.
    @XmlElement(name = "addressFormatElement")
    protected List<AddressFormatElement> addressFormatElements;

    /**
     * typed collection of AddressFormatElement resources.
     * 
     */
    public List<AddressFormatElement> getAddressFormatElements() {
        // The list is created on first access, so this getter never returns null. There is no
        // setter, so callers fill the returned list directly.
        if (addressFormatElements == null) {
            addressFormatElements = new ArrayList<AddressFormatElement>();
        }
        return this.addressFormatElements;
    }

}
