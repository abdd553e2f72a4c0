/*
 * Builds the view for a root, given a context object.
 */
package app.node;

public abstract interface NodeFactory {
  public abstract ht.c_2 createView(nt.e_2 root, ht.g_2.a_2 context);
}
