package com.wellatec.axiom.core.schema;

import java.time.OffsetDateTime;

/**
 * Audit information for a request.
 *
 */
public interface AuditData {

  /**
   * @return the user that created the resource.
   */
  String getCreatedByUser();

  /**
   * Sets the user that created the resource.
   *
   * @param createdByUser the username as a {@code String}.
   */
  void setCreatedByUser(String createdByUser);

  /**
   * @return the time when the resource was created.
   */
  OffsetDateTime getUserCreationTimestamp();

  /**
   * Sets the time when the resource was created.
   *
   * @param userCreationTimestamp the creation timestamp.
   */
  void setUserCreationTimestamp(OffsetDateTime userCreationTimestamp);

  /**
   * @return the user that last modified the resource.
   */
  String getLastModifiedByUser();

  /**
   * Sets the user that last modified this resource.
   *
   * @param lastModifiedByUser the username as a {@code String}.
   */
  void setLastModifiedByUser(String lastModifiedByUser);

  /**
   * @return the time when the resource was last modified.
   */
  OffsetDateTime getUserLastModifiedTimestamp();

  /**
   * Sets the time when the resource was last modified.
   *
   * @param userLastModifiedTimestamp the modification timestamp.
   */
  void setUserLastModifiedTimestamp(OffsetDateTime userLastModifiedTimestamp);

  /**
   * @return the source system that is responsible for creating the node.
   */
  String getCreatedBySourceSystemUri();

  /**
   * Sets the source system that is responsible for creating the node.
   *
   * @param createdBySourceSystemUri the source system's URI as a {@code String}.
   */
  void setCreatedBySourceSystemUri(String createdBySourceSystemUri);

  /**
   * @return the source system node that is responsible for creating the node.
   */
  String getCreatedBySourceNode();

  /**
   * Sets the source system node that is responsible for creating the node.
   *
   * @param createdBySourceNode the identifier of the source system node as a {@code String}.
   */
  void setCreatedBySourceNode(String createdBySourceNode);

  /**
   * @return the source system that last modified this resource.
   */
  String getLastModifiedBySourceSystemUri();

  /**
   * Sets the source system that last modified this resource.
   *
   * @param lastModifiedBySourceSystemUri the source system's URI as a {@code String}.
   */
  void setLastModifiedBySourceSystemUri(String lastModifiedBySourceSystemUri);

  /**
   * @return the source system node that last modified this resource.
   */
  String getLastModifiedBySourceNode();

  /**
   * Sets the source system node that last modified this resource.
   *
   * @param lastModifiedBySourceNode the identifier of the source system node as a {@code String}.
   */
  void setLastModifiedBySourceNode(String lastModifiedBySourceNode);

  /**
   * @return {@code true} when at least one value of the audit data is set, {@code false} if all are {@code null}.
   */
  boolean isPresent();
}
