package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.Instant;

/**
 * Stands in for a combine's remote-adjust gateway (the machine itself, not here): the server relays a
 * set-point adjust to it, and what it reports back is the adjust session the app polls. It applies
 * every set point it is sent at once, so each is reported completed with the value it was sent.
 */
final class Combine {

    private Combine() {
    }

    /** The session of the adjust "guid" after the combine applied the adjust's "setPointValues". */
    static ObjectNode apply(String guid, JsonNode adjust) {
        String now = Instant.now().toString();
        ObjectNode session = Store.object();
        session.put("setPointAdjustGuid", guid);
        ArrayNode statuses = session.putArray("statuses");
        ObjectNode summary = session.putObject("summary");
        summary.put("lastUpdatedTime", now);
        summary.put("sessionState", "COMPLETED_SUCCESS");
        ArrayNode summaries = summary.putArray("setPointValueSummaries");
        for (JsonNode value : adjust.path("setPointValues")) {
            statuses.addObject().put("eventTime", now).put("failureReason", "FM_NONE").set("setPointValue", value.deepCopy());
            summaries.addObject().put("state", "COMPLETED_SUCCESS").put("failureReason", "FM_NONE").set("setPointValue", value.deepCopy());
        }
        return session;
    }
}
