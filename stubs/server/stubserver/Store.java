package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * In-memory resources of the stub server, keyed by the request path. A path of odd length names a
 * collection ("organizations/O1/machines"), one of even length an item ("machines/M1"). Every
 * resource belongs to one collection and to the owners its path named when it was stored; a request
 * finds it under any path whose owners it has, so "machines/M1" and "organizations/O1/machines"
 * both reach a machine stored under organization O1.
 */
final class Store {

    /** One stored resource: its collection, its owners (collection to id, outermost first) and body. */
    static final class Entry {
        final String collection;
        final Map<String, String> owners;
        ObjectNode body;

        Entry(String collection, Map<String, String> owners, ObjectNode body) {
            this.collection = collection;
            this.owners = owners;
            this.body = body;
        }

        String id() {
            return body.path("id").asText();
        }

        /** The canonical path of this resource, e.g. "organizations/O1/machines/M1". */
        String path() {
            StringBuilder path = new StringBuilder();
            owners.forEach((collection, id) -> path.append(collection).append('/').append(id).append('/'));
            return path.append(collection).append('/').append(id()).toString();
        }
    }

    private final List<Entry> entries = new ArrayList<>();
    private int nextId = 1000;

    /**
     * Loads the seed: an object of collection name to list of resources. A resource's "_in" names
     * its owners as a path ("organizations/O1/fields/F1").
     */
    Store(JsonNode seed) {
        seed.fields().forEachRemaining(collection -> {
            for (JsonNode item : collection.getValue()) {
                ObjectNode body = ((ObjectNode) item).deepCopy();
                JsonNode in = body.remove("_in");
                entries.add(new Entry(collection.getKey(), owners(in == null ? List.of() : List.of(in.asText().split("/"))), body));
            }
        });
    }

    /** Pairs a path's segments into collection to id, e.g. [organizations, O1] gives {organizations=O1}. */
    static Map<String, String> owners(List<String> segments) {
        Map<String, String> owners = new LinkedHashMap<>();
        for (int i = 0; i + 1 < segments.size(); i += 2) {
            owners.put(segments.get(i), segments.get(i + 1));
        }
        return owners;
    }

    private static boolean ownedBy(Entry entry, Map<String, String> owners) {
        return entry.owners.entrySet().containsAll(owners.entrySet());
    }

    /** The resources of a collection under the given owners, filtered by the query's field values. */
    synchronized List<Entry> list(String collection, Map<String, String> owners, Map<String, String> query) {
        List<Entry> found = new ArrayList<>();
        for (Entry entry : entries) {
            if (entry.collection.equals(collection) && ownedBy(entry, owners)) {
                found.add(entry);
            }
        }
        // A query parameter filters only when it names a plain field of the listed resources; other
        // parameters (embed, includeInactive...) change nothing here, nor does the value ALL (any status).
        query.forEach((name, value) -> {
            boolean isField = found.stream().anyMatch(entry -> entry.body.path(name).isValueNode());
            if (isField && !value.equals("ALL")) {
                List<String> accepted = List.of(value.split(","));
                found.removeIf(entry -> !accepted.contains(entry.body.path(name).asText()));
            }
        });
        return found;
    }

    synchronized Entry get(String collection, String id, Map<String, String> owners) {
        for (Entry entry : entries) {
            if (entry.collection.equals(collection) && entry.id().equals(id) && ownedBy(entry, owners)) {
                return entry;
            }
        }
        return null;
    }

    /** Stores a new resource, giving it an id when the body has none (or a null one). */
    synchronized Entry create(String collection, Map<String, String> owners, ObjectNode body) {
        if (body.path("id").isNull() || body.path("id").asText().isEmpty()) {
            body.put("id", String.valueOf(nextId++));
        }
        // A resource posted with a null guid gets one, as the server gives each new resource its guid.
        if (body.has("guid") && body.get("guid").isNull()) {
            body.put("guid", java.util.UUID.randomUUID().toString());
        }
        // A resource of a kind that has an archived flag is stored as not archived when posted without one (or a null one), as the server does.
        if (!body.path("archived").isBoolean() && entries.stream().anyMatch(e -> e.collection.equals(collection) && e.body.has("archived"))) {
            body.put("archived", false);
        }
        // A work plan carries its id again as its erid, which the app keys updates and deletes by; a new
        // one without a status is planned.
        if (collection.equals("workPlans")) {
            body.put("erid", body.path("id").asText());
            if (!body.hasNonNull("workStatus")) {
                body.put("workStatus", "PLANNED");
            }
        }
        Entry entry = new Entry(collection, owners, body);
        entries.add(entry);
        return entry;
    }

    /** Replaces the resource's body (PUT), merges fields into it (PATCH), or stores it when absent. */
    synchronized void update(String collection, String id, Map<String, String> owners, ObjectNode body, boolean merge) {
        body.put("id", id);
        Entry entry = get(collection, id, owners);
        if (entry == null) {
            create(collection, owners, body);
        } else if (merge) {
            entry.body.setAll(body);
        } else {
            entry.body = body;
        }
    }

    synchronized boolean delete(String collection, String id, Map<String, String> owners) {
        return entries.remove(get(collection, id, owners));
    }

    /**
     * The resource as the server sends it: link URIs that the seed wrote as paths are made absolute,
     * and it gets a "self" link and a link to each owner (rel is the owner's collection, e.g.
     * "organizations", and again under the singular, e.g. "field", as the app looks links up) unless
     * it has one of that rel. Its embedded clients and farms (a field's, which the app sends with their ids
     * only) are named as stored, as the server embeds them.
     */
    ObjectNode render(Entry entry, String baseUrl) {
        ObjectNode body = entry.body.deepCopy();
        for (String collection : List.of("clients", "farms")) {
            for (JsonNode embedded : body.path(collection).path(collection)) {
                Entry stored = get(collection, embedded.path("id").asText(), entry.owners);
                if (stored != null) {
                    ((ObjectNode) embedded).put("name", stored.body.path("name").asText());
                }
            }
        }
        ArrayNode links = body.has("links") ? (ArrayNode) body.get("links") : body.putArray("links");
        for (JsonNode link : links) {
            if (!link.path("uri").asText().startsWith("http")) {
                ((ObjectNode) link).put("uri", baseUrl + link.path("uri").asText());
            }
            // A resource tied to its client by a link (a farm) names the client's address as clientUri too, as the server answers it.
            if (link.path("rel").asText().equals("client") && !body.path("clientUri").isTextual()) {
                body.put("clientUri", link.path("uri").asText());
            }
        }
        addLink(links, "self", baseUrl + entry.path());
        StringBuilder ownerPath = new StringBuilder();
        entry.owners.forEach((collection, id) -> {
            ownerPath.append(collection).append('/').append(id);
            addLink(links, collection, baseUrl + ownerPath);
            addLink(links, collection.substring(0, collection.length() - 1), baseUrl + ownerPath);
            ownerPath.append('/');
        });
        return body;
    }

    static void addLink(ArrayNode links, String rel, String uri) {
        for (Iterator<JsonNode> it = links.elements(); it.hasNext(); ) {
            if (rel.equals(it.next().path("rel").asText())) {
                return;
            }
        }
        ObjectNode link = links.addObject();
        link.put("@type", "Link");
        link.put("rel", rel);
        link.put("uri", uri);
    }

    static ObjectNode object() {
        return JsonNodeFactory.instance.objectNode();
    }
}
