/*
 * An abstract base for node factories that adds no members, so subclasses still implement
 * createView.
 */
package app.node;

public abstract class BaseNodeFactory implements NodeFactory {
  public BaseNodeFactory() {
  }
}
