/*
 * Fixes the shared JSON array codec's element type to FieldOperationMeasurement by handing the
 * base class one list TypeReference and one item TypeReference.
 */
package app.converter

import com.wellatec.api.axiom.generated.v3.FieldOperationMeasurement
import com.fasterxml.jackson.core.type.TypeReference

class FieldOperationMeasurementJson: AxiomJsonCodec<FieldOperationMeasurement>(){

    override fun listTypeReference() = listRef
    override fun itemTypeReference() = singleRef
    class FieldOperationMeasurementListRef : TypeReference<List<FieldOperationMeasurement>>()

    /**
     * Assigned after the base constructor runs, which is why the base reaches it only through a
     * lazy value.
     */
    private val singleRef = FieldOperationMeasurementRef()
    private val listRef = FieldOperationMeasurementListRef()
    class FieldOperationMeasurementRef : TypeReference<FieldOperationMeasurement>()
}
