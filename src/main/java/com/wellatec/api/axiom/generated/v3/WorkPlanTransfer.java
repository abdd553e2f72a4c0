package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

public class WorkPlanTransfer extends Resource {

    private final static long serialVersionUID = 1L;
    protected List<String> machineUris;

    public List<String> getMachineUris() {
        if (machineUris == null) {
            machineUris = new ArrayList<String>();
        }
        return this.machineUris;
    }

}
