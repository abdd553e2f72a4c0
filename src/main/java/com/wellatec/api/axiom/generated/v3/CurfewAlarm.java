package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

public class CurfewAlarm
    extends Alarm
{

    private static final long serialVersionUID = 1L;
    /**
     * Carries no binding annotations here. It stays null until the getter first runs or a mapper
     * assigns it.
     */
    protected List<UnmonitoredProfile> unmonitoredProfiles;

    /**
     * Gets the value of the unmonitoredProfiles property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the unmonitoredProfiles property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getUnmonitoredProfiles().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link UnmonitoredProfile }
     * 
     * 
     * @return
     *     The value of the unmonitoredProfiles property.
     */
    public List<UnmonitoredProfile> getUnmonitoredProfiles() {
        // Lazily created, so this getter never returns null, even when no profiles were ever
        // supplied.
        if (unmonitoredProfiles == null) {
            unmonitoredProfiles = new ArrayList<UnmonitoredProfile>();
        }
        return this.unmonitoredProfiles;
    }

}
