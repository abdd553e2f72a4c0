/*
 * Supplies the Jackson type references AxiomJsonCodec uses to read Subscription JSON, as a single
 * subscription or a list.
 */
package app.converter

import com.wellatec.api.axiom.generated.v3.Subscription
import com.fasterxml.jackson.core.type.TypeReference

public class SubscriptionTypes: AxiomJsonCodec<Subscription>() {

    override fun listTypeReference(): TypeReference<List<Subscription>> = listType

    override fun itemTypeReference(): TypeReference<Subscription> = singleType

    private val singleType = SubscriptionType()

    private val listType = SubscriptionListType()

    /**
     * The supertype's type argument is what Jackson inspects; the body stays empty.
     */
    public class SubscriptionType: TypeReference<Subscription>()

    public class SubscriptionListType: TypeReference<List<Subscription>>()
}
