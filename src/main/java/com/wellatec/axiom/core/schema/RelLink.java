package com.wellatec.axiom.core.schema;

/**
 * Relation link (Rel-Link), a link to a resource.
 *
 */
public interface RelLink {
  /**
   * @return the URI of the linked entity.
   */
  String getUri();

  /**
   * @return the name of the linked entity.
   */
  String getRel();
}
