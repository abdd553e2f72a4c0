/*
 * Holds two plain string properties, a marketplace name and a marketplace logo value. The getters
 * and setters read and write the fields directly and add no checks.
 */
package com.wellatec.api.axiom.generated.v3;

public class ContributionProduct extends Resource {

    private final static long serialVersionUID = 1L;
    protected String marketPlaceName;
    protected String marketPlaceLogo;

    public String getMarketPlaceName() {
        return marketPlaceName;
    }

    public void setMarketPlaceName(String value) {
        this.marketPlaceName = value;
    }

    public String getMarketPlaceLogo() {
        return marketPlaceLogo;
    }

    public void setMarketPlaceLogo(String value) {
        this.marketPlaceLogo = value;
    }

}
