/*
 * Holds the result of a seeding operation and maps it to XML through JAXB field access, so the
 * marshaller reads and writes the fields directly and the getters and setters serve only Java
 * callers. The outer result carries crop-level totals and averages as Quantity values and a list
 * of per-variety entries. Each entry is the nested SeedingVarieties type, which breaks the same
 * figures down by variety and adds an area. The propOrder lists set the element order on output,
 * which differs from the order the fields are declared in.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "seedingOperationResult", propOrder = {
    "cropName",
    "material",
    "averageMaterial",
    "averageSingulation",
    "averageSpeed",
    "seedingVarieties"
})
public class SeedingOperationResult extends OperationResult {

    private static final long serialVersionUID = 1L;

    protected Quantity averageMaterial;
    protected Quantity averageSingulation;
    protected Quantity averageSpeed;
    protected String cropName;
    protected Quantity material;
    // No setter exists for this list, so callers add or remove entries through the list that
    // getSeedingVarieties returns, and JAXB fills the field directly while unmarshalling.
    protected List<SeedingVarieties> seedingVarieties;

    public Quantity getAverageMaterial() {
        return averageMaterial;
    }

    public Quantity getAverageSingulation() {
        return averageSingulation;
    }

    public Quantity getAverageSpeed() {
        return averageSpeed;
    }

    public String getCropName() {
        return cropName;
    }

    public Quantity getMaterial() {
        return material;
    }

    public List<SeedingVarieties> getSeedingVarieties() {
        // Created on first access so callers never get null; an object with no varieties marshals
        // with no seedingVarieties elements until something is added.
        if (seedingVarieties == null) {
            seedingVarieties = new ArrayList<SeedingVarieties>();
        }
        return seedingVarieties;
    }

    public void setAverageMaterial(final Quantity averageMaterial) {
        this.averageMaterial = averageMaterial;
    }

    public void setAverageSingulation(final Quantity averageSingulation) {
        this.averageSingulation = averageSingulation;
    }

    public void setAverageSpeed(final Quantity averageSpeed) {
        this.averageSpeed = averageSpeed;
    }

    public void setCropName(final String cropName) {
        this.cropName = cropName;
    }

    public void setMaterial(final Quantity material) {
        this.material = material;
    }

    // The empty type name makes this an anonymous complex type, nested inline under each
    // seedingVarieties element rather than declared as a named schema type.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "varietyName",
        "area",
        "material",
        "averageMaterial",
        "averageSingulation",
        "averageSpeed"
    })
    public static class SeedingVarieties extends Resource {

        private static final long serialVersionUID = 1L;

        protected Quantity area;
        protected Quantity averageMaterial;
        protected Quantity averageSingulation;
        protected Quantity averageSpeed;
        protected Quantity material;
        protected String varietyName;

        public Quantity getArea() {
            return area;
        }

        public Quantity getAverageMaterial() {
            return averageMaterial;
        }

        public Quantity getAverageSingulation() {
            return averageSingulation;
        }

        public Quantity getAverageSpeed() {
            return averageSpeed;
        }

        public Quantity getMaterial() {
            return material;
        }

        public String getVarietyName() {
            return varietyName;
        }

        public void setArea(final Quantity area) {
            this.area = area;
        }

        public void setAverageMaterial(final Quantity averageMaterial) {
            this.averageMaterial = averageMaterial;
        }

        public void setAverageSingulation(final Quantity averageSingulation) {
            this.averageSingulation = averageSingulation;
        }

        public void setAverageSpeed(final Quantity averageSpeed) {
            this.averageSpeed = averageSpeed;
        }

        public void setMaterial(final Quantity material) {
            this.material = material;
        }

        public void setVarietyName(final String varietyName) {
            this.varietyName = varietyName;
        }

    }

}
