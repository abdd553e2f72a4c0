package com.wellatec.axiom.databind.jackson;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.joda.JodaModule;
import com.wellatec.api.axiom.v3.CollectionPageModule;

/**
 * The ObjectMapper for v3 resources: Joda dates, paged lists, and the "@type" field read through
 * {@link V3TypeResolver} (a resource without "@type" is read as the declared type). Unknown
 * fields are skipped.
 */
public class AxiomBaseObjectMapper extends ObjectMapper {

  public AxiomBaseObjectMapper() {
    registerModule(new JodaModule());
    registerModule(new CollectionPageModule());
    configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    configure(MapperFeature.USE_BASE_TYPE_AS_DEFAULT_IMPL, true);
  }
}
