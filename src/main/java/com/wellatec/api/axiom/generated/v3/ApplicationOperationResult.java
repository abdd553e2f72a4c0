package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *             multiproduct operation result.
 *         
 * 
 * <p>Java class for applicationOperationResult complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="applicationOperationResult">
 *   <complexContent>
 *     <extension base="{http://api.wellatec.com/v3}operationResult">
 *       <sequence>
 *         <element name="productId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="productName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="applicationRate" type="{http://api.wellatec.com/v3}quantity" minOccurs="0"/>
 *         <element name="carrier" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         <element name="material" type="{http://api.wellatec.com/v3}quantity" minOccurs="0"/>
 *         <element name="averageMaterial" type="{http://api.wellatec.com/v3}quantity" minOccurs="0"/>
 *         <element name="baseMaterial" type="{http://api.wellatec.com/v3}quantity" minOccurs="0"/>
 *         <element name="baseRate" type="{http://api.wellatec.com/v3}quantity" minOccurs="0"/>
 *         <element name="products" minOccurs="0">
 *           <complexType>
 *             <complexContent>
 *               <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 <sequence>
 *                   <element name="areaWorked" type="{http://api.wellatec.com/v3}quantity" minOccurs="0"/>
 *                   <element name="productId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                   <element name="productName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *                   <element name="applicationRate" type="{http://api.wellatec.com/v3}quantity" minOccurs="0"/>
 *                   <element name="carrier" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *                   <element name="material" type="{http://api.wellatec.com/v3}quantity" minOccurs="0"/>
 *                   <element name="averageMaterial" type="{http://api.wellatec.com/v3}quantity" minOccurs="0"/>
 *                   <element name="baseMaterial" type="{http://api.wellatec.com/v3}quantity" minOccurs="0"/>
 *                   <element name="baseRate" type="{http://api.wellatec.com/v3}quantity" minOccurs="0"/>
 *                 </sequence>
 *               </restriction>
 *             </complexContent>
 *           </complexType>
 *         </element>
 *       </sequence>
 *     </extension>
 *   </complexContent>
 * </complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "applicationOperationResult", propOrder = {
    "productId",
    "productName",
    "applicationRate",
    "carrier",
    "material",
    "averageMaterial",
    "baseMaterial",
    "baseRate",
    "products"
})
public class ApplicationOperationResult
    extends OperationResult
{

    private static final long serialVersionUID = 1L;
    // The schema marks productId as required (no minOccurs), but this class does not enforce it:
    // it starts null and setProductId accepts null. Every other top-level field is optional.
    protected String productId;
    protected String productName;
    // Each Quantity is stored by reference and set on its own. Nothing here derives material,
    // averageMaterial or baseMaterial from the rates or from area, so they can disagree.
    protected Quantity applicationRate;
    // A wrapper Boolean: isCarrier returns null when unset, so using it directly in a condition
    // throws NullPointerException.
    protected Boolean carrier;
    protected Quantity material;
    protected Quantity averageMaterial;
    protected Quantity baseMaterial;
    // baseRate and applicationRate are separate values; setting one leaves the other unchanged.
    protected Quantity baseRate;
    // With no @XmlElement, each entry is written as a repeated products element. Entries repeat
    // the top-level product fields and add areaWorked; nothing here keeps the two levels
    // consistent.
    protected List<Products> products;

    /**
     * Product rate.
     * 
     */
    public Quantity getApplicationRate() {
        return applicationRate;
    }

    /**
     * Average product rate for the operation.
     * 
     */
    public Quantity getAverageMaterial() {
        return averageMaterial;
    }

    /**
     * Total amount of base product.
     * 
     */
    public Quantity getBaseMaterial() {
        return baseMaterial;
    }

    /**
     * Product base rate.
     * 
     */
    public Quantity getBaseRate() {
        return baseRate;
    }

    /**
     * Total amount of product applied.
     * 
     */
    public Quantity getMaterial() {
        return material;
    }

    /**
     * Product ID.
     * 
     */
    public String getProductId() {
        return productId;
    }

    /**
     * Product Name.
     * 
     */
    public String getProductName() {
        return productName;
    }

    /**
     * Gets the value of the products property.
     * 
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the products property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getProducts().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ApplicationOperationResult.Products }
     * 
     * 
     */
    public List<Products> getProducts() {
        // getProducts never returns null, and there is no setter, so replacing the contents means
        // clearing the list and adding to it.
        if (products == null) {
            products = new ArrayList<Products>();
        }
        return this.products;
    }

    /**
     * Indicates that the machine has entered a carrier area.
     * 
     */
    public Boolean isCarrier() {
        return carrier;
    }

    /**
     * Sets applicationRate of the ApplicationOperationResult.
     * 
     * @param applicationRate
     *     A applicationRate of the ApplicationOperationResult.
     * 
     */
    public void setApplicationRate(Quantity applicationRate) {
        // Stores the caller's Quantity itself, so later changes to that object show here.
        this.applicationRate = applicationRate;
    }

    /**
     * Sets averageMaterial of the ApplicationOperationResult.
     * 
     * @param averageMaterial
     *     A averageMaterial of the ApplicationOperationResult.
     * 
     */
    public void setAverageMaterial(Quantity averageMaterial) {
        this.averageMaterial = averageMaterial;
    }

    /**
     * Sets baseMaterial of the ApplicationOperationResult.
     * 
     * @param baseMaterial
     *     A baseMaterial of the ApplicationOperationResult.
     * 
     */
    public void setBaseMaterial(Quantity baseMaterial) {
        this.baseMaterial = baseMaterial;
    }

    /**
     * Sets baseRate of the ApplicationOperationResult.
     * 
     * @param baseRate
     *     A baseRate of the ApplicationOperationResult.
     * 
     */
    public void setBaseRate(Quantity baseRate) {
        this.baseRate = baseRate;
    }

    /**
     * Sets carrier flag ApplicationOperationResult.
     * 
     * @param carrier
     *     A carrier flag of the ApplicationOperationResult.
     * 
     */
    public void setCarrier(Boolean carrier) {
        this.carrier = carrier;
    }

    /**
     * Sets material of the ApplicationOperationResult.
     * 
     * @param material
     *     A material of the ApplicationOperationResult.
     * 
     */
    public void setMaterial(Quantity material) {
        this.material = material;
    }

    /**
     * Sets productId of the ApplicationOperationResult.
     * 
     * @param productId
     *     A productId of the ApplicationOperationResult.
     * 
     */
    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * Sets product Name of the ApplicationOperationResult.
     * 
     * @param productName
     *     A product Name of the ApplicationOperationResult.
     * 
     */
    public void setProductName(String productName) {
        this.productName = productName;
    }


    /**
     * <p>Java class anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * <complexType>
     *   <complexContent>
     *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       <sequence>
     *         <element name="areaWorked" type="{http://api.wellatec.com/v3}quantity" minOccurs="0"/>
     *         <element name="productId" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *         <element name="productName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
     *         <element name="applicationRate" type="{http://api.wellatec.com/v3}quantity" minOccurs="0"/>
     *         <element name="carrier" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
     *         <element name="material" type="{http://api.wellatec.com/v3}quantity" minOccurs="0"/>
     *         <element name="averageMaterial" type="{http://api.wellatec.com/v3}quantity" minOccurs="0"/>
     *         <element name="baseMaterial" type="{http://api.wellatec.com/v3}quantity" minOccurs="0"/>
     *         <element name="baseRate" type="{http://api.wellatec.com/v3}quantity" minOccurs="0"/>
     *       </sequence>
     *     </restriction>
     *   </complexContent>
     * </complexType>
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "areaWorked",
        "productId",
        "productName",
        "applicationRate",
        "carrier",
        "material",
        "averageMaterial",
        "baseMaterial",
        "baseRate"
    })
    public static class Products
        extends Resource
    {

        // The class is static nested so JAXB can create it without an outer
        // ApplicationOperationResult instance. Its XML type is anonymous (empty name) and is bound
        // to the products element.
        private static final long serialVersionUID = 1L;
        // areaWorked exists only at this level; the outer result has no matching field. propOrder
        // puts it first, ahead of productId.
        protected Quantity areaWorked;
        // The schema requires this like the outer productId, yet it is unchecked here, so an entry
        // with a null productId is accepted.
        protected String productId;
        protected String productName;
        protected Quantity applicationRate;
        // Null when unset. isCarrier returns the wrapper, so unboxing it throws
        // NullPointerException.
        protected Boolean carrier;
        // Quantities are held by reference and the setters copy nothing, so sharing one Quantity
        // between entries links them.
        protected Quantity material;
        protected Quantity averageMaterial;
        protected Quantity baseMaterial;
        protected Quantity baseRate;

        /**
         * Total area of field worked.
         * 
         */
        public Quantity getAreaWorked() {
            return areaWorked;
        }

        /**
         * Product rate.
         * 
         */
        public Quantity getApplicationRate() {
            return applicationRate;
        }

        /**
         * Average product rate for the operation.
         * 
         */
        public Quantity getAverageMaterial() {
            return averageMaterial;
        }

        /**
         * Product base rate
         * 
         */
        public Quantity getBaseRate() {
            // Accessor order here differs from propOrder; the XML sequence follows propOrder only.
            return baseRate;
        }

        /**
         * Total amount of base product.
         * 
         */
        public Quantity getBaseMaterial() {
            return baseMaterial;
        }

        /**
         * Total amount of product applied.
         * 
         */
        public Quantity getMaterial() {
            return material;
        }

        /**
         * Product ID.
         * 
         */
        public String getProductId() {
            return productId;
        }

        /**
         * Product Name.
         * 
         */
        public String getProductName() {
            return productName;
        }

        /**
         * Indicates that the machine has entered a carrier area.
         * 
         */
        public Boolean isCarrier() {
            return carrier;
        }

        /**
         * Sets applicationRate of the product.
         * 
         * @param applicationRate
         *     A applicationRate of the ApplicationOperationResult.
         * 
         */
        public void setApplicationRate(Quantity applicationRate) {
            this.applicationRate = applicationRate;
        }

        /**
         * Total area of field worked.
         * 
         */
        public void setAreaWorked(Quantity areaWorked) {
            // Accepts null, which leaves areaWorked out of the written entry.
            this.areaWorked = areaWorked;
        }

        /**
         * Sets averageMaterial of the ApplicationOperationResult.
         * 
         * @param averageMaterial
         *     A averageMaterial of the ApplicationOperationResult.
         * 
         */
        public void setAverageMaterial(Quantity averageMaterial) {
            this.averageMaterial = averageMaterial;
        }

        /**
         * Sets BaseMaterial of the ApplicationOperationResult.
         * 
         * @param baseMaterial
         *     A baseMaterial of the ApplicationOperationResult.
         * 
         */
        public void setBaseMaterial(Quantity baseMaterial) {
            this.baseMaterial = baseMaterial;
        }

        /**
         * Sets baseRate of the ApplicationOperationResult.
         * 
         * @param baseRate
         *     A baseRate of the ApplicationOperationResult.
         * 
         */
        public void setBaseRate(Quantity baseRate) {
            this.baseRate = baseRate;
        }

        /**
         * Sets carrier flag of the ApplicationOperationResult.
         * 
         * @param carrier
         *     A carrier flag of the ApplicationOperationResult.
         * 
         */
        public void setCarrier(Boolean carrier) {
            this.carrier = carrier;
        }

        /**
         * Sets material of the ApplicationOperationResult.
         * 
         * @param material
         *     A material of the ApplicationOperationResult.
         * 
         */
        public void setMaterial(Quantity material) {
            this.material = material;
        }

        /**
         * Sets productId of the product.
         * 
         * @param productId
         *     A Product ID of the ApplicationOperationResult.
         * 
         */
        public void setProductId(String productId) {
            this.productId = productId;
        }

        /**
         * Sets product Name of the ApplicationOperationResult.
         * 
         * @param productName
         *     A productName of the ApplicationOperationResult.
         * 
         */
        public void setProductName(String productName) {
            this.productName = productName;
        }

    }

}
