/*
 * Turns one JSON page object into a CollectionPage by walking its fields in order. Elements of
 * "values" are added to the page list itself, "links" replaces the page's links, "total" sets the
 * count, and any other field is skipped with its contents.
 */
package com.wellatec.api.axiom.v3;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.fasterxml.jackson.databind.type.CollectionType;
import com.wellatec.api.axiom.generated.v3.Link;

import java.io.IOException;
import java.util.List;

/**
 * Reads {"links": [...], "total": n, "values": [...]} into a {@link CollectionPage}.
 */
public class CollectionPageDeserializer extends StdDeserializer<CollectionPage<?>> {

  /**
   * Collection type of the page being read; its content type gives the element class of "values".
   */
  private final CollectionType type;

  public CollectionPageDeserializer(CollectionType type) {
    super(type);
    this.type = type;
  }

  @Override
  @SuppressWarnings("unchecked")
  public CollectionPage<?> deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
    CollectionPage<Object> page = new CollectionPage<>();
    // For a page of WorkPlanSequence this builds List<WorkPlanSequence>, so each element is read
    // as the resource type.
    JavaType values = ctxt.getTypeFactory().constructCollectionType(List.class, type.getContentType());
    JavaType links = ctxt.getTypeFactory().constructCollectionType(List.class, Link.class);
    // Expects to start on the object's opening brace; the loop ends on the first token that is not
    // a field name, normally the closing brace.
    for (JsonToken t = p.nextToken(); t == JsonToken.FIELD_NAME; t = p.nextToken()) {
      String name = p.getCurrentName();
      // Steps from the field name onto its value, which readValue, getIntValue and skipChildren
      // each need as the current token.
      p.nextToken();
      if ("values".equals(name)) {
        // Appends rather than replaces, so a second "values" field would add its elements after
        // the first.
        page.addAll((List<Object>) ctxt.readValue(p, values));
      } else if ("links".equals(name)) {
        page.setLinks((List<Link>) ctxt.readValue(p, links));
      } else if ("total".equals(name)) {
        // Reads the token as an int; a non-numeric "total" makes this throw.
        page.setTotal(p.getIntValue());
      } else {
        // Skips a nested object or array to its closing token; on a scalar it does nothing, so the
        // loop continues with the next field.
        p.skipChildren();
      }
    }
    return page;
  }
}
