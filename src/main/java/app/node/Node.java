/*
 * The contract for a node: it is given a description and a listener, creates its content from a
 * root, exposes its state and can be reset. BaseNode supplies defaults for most of these calls.
 */
package app.node;

import ht.l_2;

public abstract interface Node {
  public abstract void setDescription(CharSequence description);

  public abstract void onAttach(l_2 listener);

  public abstract boolean isContainer();

  public abstract ht.a_2 create(nt.e_2 root);

  public abstract lt.a_2 getState();

  public abstract boolean isLeaf();

  public abstract boolean accepts(lt.a_2 nodeState);

  public abstract void reset();
}
