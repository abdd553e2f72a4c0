/*
 * Picks a display name for a machine. It prefers the local record's name when that record belongs
 * to the given organization, then the record's VIN, then the operation machine's name and VIN.
 */
package com.wellatec.myoperations.utility;

import com.wellatec.api.axiom.generated.v3.FieldOperationMachine;

import app.model.MachineEntity;

import org.apache.commons.lang3.StringUtils;

public final class MachineNameResolver {

    /**
     * Counter for fallback names, kept per resolver instance; it advances only when no name or VIN
     * is found, giving "M1", "M2" and so on.
     */
    public int unnamedIndex = 1;

    public final String resolveMachineName(final MachineEntity model,
                              final FieldOperationMachine operationMachine,
                              final String organizationId) {
        if (null != model && StringUtils.isNotBlank(model.getName())
                && StringUtils.equals(model.getOrganizationId(), organizationId)) {
            return model.getName();
        } else if (null != model && StringUtils.isNotBlank(model.getVin())) {
            return model.getVin();
        } else if (null != operationMachine) {
            if (StringUtils.isNotBlank(operationMachine.getName())) {
                return operationMachine.getName();
            } else if (StringUtils.isNotBlank(operationMachine.getVin())) {
                return operationMachine.getVin();
            }

        }
        return "M" + unnamedIndex++;
    }
}
