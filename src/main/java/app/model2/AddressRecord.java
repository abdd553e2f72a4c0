/*
 * Mutable address holder extending BaseRecord; all its fields are public and start unset.
 */
package app.model2;

public final class AddressRecord extends BaseRecord {
    public String city;
    public String country;
    public int code;
    public String street;

    public AddressRecord() {
    }
}
