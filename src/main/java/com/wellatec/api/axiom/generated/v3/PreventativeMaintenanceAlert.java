/*
 * Binds the XML type preventativeMaintenanceAlert to a MaintenanceAlert subtype that carries only
 * inherited data.
 */
package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "preventativeMaintenanceAlert")
public class PreventativeMaintenanceAlert
    extends MaintenanceAlert
{

    /**
     * A fixed version ID keeps serialized instances readable across rebuilds.
     */
    private static final long serialVersionUID = 1L;

}
