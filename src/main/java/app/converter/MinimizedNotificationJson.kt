/*
 * Specializes the shared JSON array codec for MinimizedNotification, returning type reference
 * objects made once per codec.
 */
package app.converter

import com.wellatec.api.axiom.generated.v3.MinimizedNotification
import com.fasterxml.jackson.core.type.TypeReference

class MinimizedNotificationJson: AxiomJsonCodec<MinimizedNotification>() {
    override fun listTypeReference() = listRef
    override fun itemTypeReference() = singleRef
    class MinimizedNotificationListRef : TypeReference<List<MinimizedNotification>>()

    /**
     * The base reads this only after construction, through its lazy item type, so it is already
     * set by then.
     */
    private val singleRef = MinimizedNotificationRef()
    private val listRef = MinimizedNotificationListRef()
    class MinimizedNotificationRef : TypeReference<MinimizedNotification>()
}
