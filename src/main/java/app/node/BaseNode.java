/*
 * Supplies no-op defaults for the Node lifecycle hooks. It answers the kind queries with
 * instanceof checks on the concrete subclass, so a subclass becomes a leaf or a container just by
 * also being one of those types.
 */
package app.node;

import ht.l_2;

public abstract class BaseNode implements Node {

  public BaseNode() {
  }

  @Override
  public void onAttach(l_2 listener) {
  }

  @Override
  public boolean isLeaf() { return this instanceof gt.a_2; }

  @Override
  public boolean isContainer() { return this instanceof ht.b_2; }

  /**
   * The state argument is ignored: only the container type decides acceptance.
   */
  @Override
  public boolean accepts(lt.a_2 nodeState) { return this instanceof ht.b_2; }

  @Override
  public void reset() {
  }

  @Override
  public void setDescription(CharSequence description) {
  }
}
