/*
 * Supplies AxiomJsonCodec the Jackson type references for PlanWorkAssignment, both single and
 * list, built once per codec instance.
 */
package app.converter

import com.wellatec.myoperations.data.pojo.PlanWorkAssignment
import com.fasterxml.jackson.core.type.TypeReference

class PlanWorkAssignmentTypes: AxiomJsonCodec<PlanWorkAssignment>() {

    override fun listTypeReference(): TypeReference<List<PlanWorkAssignment>> = listType

    override fun itemTypeReference(): TypeReference<PlanWorkAssignment> = singleType

    private val singleType = PlanWorkAssignmentType()

    private val listType = PlanWorkAssignmentListType()

    /**
     * Subclassing keeps PlanWorkAssignment visible to Jackson at runtime despite generic erasure;
     * the empty body suffices.
     */
    class PlanWorkAssignmentType: TypeReference<PlanWorkAssignment>()

    class PlanWorkAssignmentListType: TypeReference<List<PlanWorkAssignment>>()
}
