/*
 * Gives AxiomJsonCodec the Jackson type references for EventMeasurement, one value or a list, each
 * created once per codec instance.
 */
package app.converter

import com.wellatec.api.axiom.generated.v3.EventMeasurement
import com.fasterxml.jackson.core.type.TypeReference

public class EventMeasurementTypes: AxiomJsonCodec<EventMeasurement>() {

    override fun listTypeReference(): TypeReference<List<EventMeasurement>> = listType

    override fun itemTypeReference(): TypeReference<EventMeasurement> = singleType

    private val singleType = EventMeasurementType()

    private val listType = EventMeasurementListType()

    /**
     * The type argument in the supertype is what Jackson reads; the empty body is enough.
     */
    public class EventMeasurementType: TypeReference<EventMeasurement>()

    public class EventMeasurementListType: TypeReference<List<EventMeasurement>>()
}
