/*
 * Mutable holder that pairs a rate measurement with a product. Both references start null, and the
 * setters store whatever is passed, including null, without copying.
 */
package com.wellatec.api.axiom.generated.v3;

public class Component extends Resource {

    private final static long serialVersionUID = 1L;
    protected MeasurementAsDouble rate;
    protected Product product;

    public MeasurementAsDouble getRate() {
        return rate;
    }

    public void setRate(MeasurementAsDouble value) {
        this.rate = value;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product value) {
        this.product = value;
    }

}
