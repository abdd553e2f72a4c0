/*
 * Empty base type for rows held by the generic list adapter.
 */
package app.dispatch4;

@Deprecated
public abstract class ListItem {}
