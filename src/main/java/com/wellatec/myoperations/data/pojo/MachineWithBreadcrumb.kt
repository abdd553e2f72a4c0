/*
 * Pairs a machine with its latest breadcrumb and a map filter status. state() parses that
 * breadcrumb's machine state, handing null to the parser when there is no breadcrumb.
 */
package com.wellatec.myoperations.data.pojo

import app.map.FilterStatus
import app.model.BreadcrumbEntity
import app.model.MachineEntity
import machine.status.EquipmentStatus
import machine.status.StatusParser.Resolver as StatusParser

data class MachineWithBreadcrumb constructor(
    var machine: MachineEntity,
    var mostRecentBreadcrumb: BreadcrumbEntity?,
    var filterStatus: FilterStatus = FilterStatus.FILTER_STATUS_DEFAULT
) {
    /**
     * The no-argument form uses an empty MachineEntity, no breadcrumb and the default filter
     * status.
     */
    constructor(): this(MachineEntity(), null)
    
    fun state(): EquipmentStatus = StatusParser.parseState(mostRecentBreadcrumb?.machineState)
}
