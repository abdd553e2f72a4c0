package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for addressFormatElement complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="addressFormatElement">
 *   <complexContent>
 *     <extension base="{http://api.wellatec.com/v3}resource">
 *       <sequence>
 *         <element name="addressFormatElementClass" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="name" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="row" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         <element name="column" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         <element name="mandatory" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         <element name="dropDownElement" type="{http://api.wellatec.com/v3}dropDownElement" maxOccurs="unbounded" minOccurs="0"/>
 *       </sequence>
 *     </extension>
 *   </complexContent>
 * </complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "addressFormatElement", propOrder = {
    "addressFormatElementClass",
    "name",
    "row",
    "column",
    "mandatory",
    "dropDownElements"
})
public class AddressFormatElement
    extends Resource
{

    private static final long serialVersionUID = 1L;
    // propOrder fixes the XML sequence as class, name, row, column, mandatory, then the drop-down
    // list. Adding a field means listing it there too.
    protected String addressFormatElementClass;
    protected String name;
    // row and column are wrappers, so an absent element stays null. Unboxing either to int then
    // throws NullPointerException.
    protected Integer row;
    protected Integer column;
    // This is a primitive, so a missing mandatory element reads as false. False and absent cannot
    // be told apart.
    protected boolean mandatory;
    // Each drop-down item marshals as its own dropDownElement element, and the schema allows zero
    // items.
    @XmlElement(name = "dropDownElement")
    protected List<DropDownElement> dropDownElements;

    /**
     * The addressFormatElementClass of the address format.
     * 
     */
    public String getAddressFormatElementClass() {
        return addressFormatElementClass;
    }

    /**
     * The column of the element.
     * 
     */
    public Integer getColumn() {
        // Returns null when the column element was absent.
        return column;
    }

    /**
     * List of dropdown element.
     * Gets the value of the dropDownElements property.
     * 
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the dropDownElements property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDropDownElements().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DropDownElement }
     * 
     * 
     */
    public List<DropDownElement> getDropDownElements() {
        // An element read with no drop-downs still returns an empty list here rather than null.
        if (dropDownElements == null) {
            dropDownElements = new ArrayList<DropDownElement>();
        }
        return this.dropDownElements;
    }

    /**
     * The name of the element in the address format.
     * 
     */
    public String getName() {
        return name;
    }

    /**
     * The row of the element.
     * 
     */
    public Integer getRow() {
        return row;
    }

    /**
     * The flag which indicates that the item is mandatory or not.
     * 
     */
    public boolean isMandatory() {
        // Returns false both when set to false and when never set.
        return mandatory;
    }

    /**
     * Sets addressFormatElementClass.
     * 
     * @param addressFormatElementClass
     *     A addressFormatElementClass for the element.
     * 
     */
    public void setAddressFormatElementClass(String addressFormatElementClass) {
        this.addressFormatElementClass = addressFormatElementClass;
    }

    /**
     * Sets column.
     * 
     * @param column
     *     A column of the AddressFormatElement.
     * 
     */
    public void setColumn(Integer column) {
        this.column = column;
    }

    /**
     * Sets mandatory.
     * 
     * @param mandatory
     *     Whether the AddressFormatElement is mandatory.
     * 
     */
    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    /**
     * Sets name.
     * 
     * @param name
     *     A name of the AddressFormatElement.
     * 
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Sets row.
     * 
     * @param row
     *     A row of the AddressFormatElement.
     * 
     */
    public void setRow(Integer row) {
        this.row = row;
    }

}
