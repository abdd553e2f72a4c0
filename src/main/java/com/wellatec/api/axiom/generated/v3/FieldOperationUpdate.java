/*
 * Carries a crop name, a crop season, one product and a list of varieties as a mutable holder
 * extending Resource; values flow in through setters and out through getters, with no checks and
 * no required order.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

public class FieldOperationUpdate
    extends Resource
{

    private static final long serialVersionUID = 1L;
    protected String cropName;
    protected String cropSeason;
    protected ProductUpdate product;
    protected List<VarietyUpdate> varieties;

    public String getCropName() {
        return cropName;
    }

    public String getCropSeason() {
        return cropSeason;
    }

    public ProductUpdate getProduct() {
        return product;
    }

    /**
     * Never returns null: an unset or nulled list is replaced by a new empty ArrayList, so after
     * setVarieties(null) the next call returns an empty list rather than null.
     */
    public List<VarietyUpdate> getVarieties() {
        if (varieties == null) {
            varieties = new ArrayList<VarietyUpdate>();
        }
        return varieties;
    }

    public void setCropName(String cropName) {
        this.cropName = cropName;
    }

    public void setCropSeason(String cropSeason) {
        this.cropSeason = cropSeason;
    }

    public void setProduct(ProductUpdate product) {
        this.product = product;
    }

    public void setVarieties(List<VarietyUpdate> varieties) {
        this.varieties = varieties;
    }

}
