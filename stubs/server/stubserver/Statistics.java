package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * "organizations/O/fieldOperations/{id}/statistics" (POST): the statistics of a zone of a stored field
 * operation. The zone is the request's GeoJSON polygon; its area is worked out from its corners (on a
 * sphere of the earth's mean radius, in acres). The operation's recorded averages (yield, moisture) stand
 * for the zone's, and its yield is broken down by the target operation's varieties, each with its share of
 * the zone's area.
 */
final class Statistics {
    private static final double EARTH_RADIUS_M = 6371008.8;
    private static final double SQUARE_METRES_PER_ACRE = 4046.8564224;

    private Statistics() {
    }

    static ObjectNode of(JsonNode request, Store.Entry operation, Store.Entry target) {
        double acres = acres(request.path("polygon").path("coordinates").path(0));
        JsonNode measurement = operation.body.path("measurementTypes").path(0);
        ObjectNode answer = Store.object();
        ArrayNode totals = answer.putArray("totals");
        total(totals, "AREA", acres, "ac", "vrReportedFieldArea");
        for (String name : new String[] {"averageYield", "averageMoisture"}) {
            JsonNode value = measurement.path(name);
            if (value.isObject()) {
                total(totals, name.equals("averageYield") ? "YIELD" : "MOISTURE", value.path("value").asDouble(),
                        value.path("unitId").asText(), value.path("variableRepresentation").asText());
            }
        }
        ArrayNode yieldBys = answer.putArray("yieldBys");
        JsonNode varieties = (target == null ? operation : target).body.path("measurementTypes").path(0).path("varietyTotals");
        if (varieties.size() > 0) {
            ObjectNode byVariety = yieldBys.addObject();
            byVariety.put("typeTitle", "VARIETY");
            byVariety.put("rateTitle", "YIELD");
            byVariety.put("rateUnit", measurement.path("averageYield").path("unitId").asText());
            byVariety.put("areaTitle", "AREA");
            byVariety.put("areaUnit", "ac");
            byVariety.put("rateVariableRepresentation", measurement.path("averageYield").path("variableRepresentation").asText());
            byVariety.put("areaVariableRepresentation", "vrReportedFieldArea");
            double varietiesArea = 0;
            for (JsonNode variety : varieties) {
                varietiesArea += variety.path("area").path("value").asDouble();
            }
            ArrayNode records = byVariety.putArray("yieldRecords");
            for (JsonNode variety : varieties) {
                ObjectNode record = records.addObject();
                record.put("title", variety.path("name").asText());
                record.put("rate", variety.path("averageYield").path("value").asDouble());
                record.put("area", varietiesArea > 0 ? acres * variety.path("area").path("value").asDouble() / varietiesArea : 0);
            }
        }
        return answer;
    }

    private static void total(ArrayNode totals, String title, double value, String unit, String variableRepresentation) {
        ObjectNode total = totals.addObject();
        total.put("title", title);
        total.put("value", value);
        total.put("unit", unit);
        total.put("variableRepresentation", variableRepresentation);
    }

    /** The area of a ring of [longitude, latitude] corners: the shoelace sum on the sphere (lune areas). */
    static double acres(JsonNode ring) {
        double sum = 0;
        int n = ring.size();
        for (int i = 0; i < n; i++) {
            JsonNode a = ring.get(i);
            JsonNode b = ring.get((i + 1) % n);
            double dLon = Math.toRadians(b.path(0).asDouble() - a.path(0).asDouble());
            sum += dLon * (2 + Math.sin(Math.toRadians(a.path(1).asDouble())) + Math.sin(Math.toRadians(b.path(1).asDouble())));
        }
        return Math.abs(sum * EARTH_RADIUS_M * EARTH_RADIUS_M / 2) / SQUARE_METRES_PER_ACRE;
    }
}
