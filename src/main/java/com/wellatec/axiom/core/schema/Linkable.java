package com.wellatec.axiom.core.schema;

import java.util.Collection;

/**
 * Indicates that an object can provide links to related entities.
 *
 */
public interface Linkable {
  /**
   * @return a collection of hyperlinks that reference related resources.
   */
  Collection<? extends RelLink> getLinks();
}
