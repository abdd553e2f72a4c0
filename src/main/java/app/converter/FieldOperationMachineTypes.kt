/*
 * Supplies the Jackson type references AxiomJsonCodec relies on to read FieldOperationMachine
 * JSON, as a single machine or as a list.
 */
package app.converter

import com.wellatec.api.axiom.generated.v3.FieldOperationMachine
import com.fasterxml.jackson.core.type.TypeReference

public class FieldOperationMachineTypes: AxiomJsonCodec<FieldOperationMachine>() {

    /**
     * Returns the stored reference, so repeated calls reuse one object instead of allocating new
     * ones.
     */
    override fun listTypeReference(): TypeReference<List<FieldOperationMachine>> = listType

    override fun itemTypeReference(): TypeReference<FieldOperationMachine> = singleType

    private val singleType = FieldOperationMachineType()

    private val listType = FieldOperationMachineListType()

    public class FieldOperationMachineType: TypeReference<FieldOperationMachine>()

    public class FieldOperationMachineListType: TypeReference<List<FieldOperationMachine>>()
}
