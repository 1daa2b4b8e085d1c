/*
 * Base for parse-tree nodes that records hard and soft lists of the nodes each one depends on and
 * answers reachability queries over them by recursion. hardDepends follows only hard edges.
 * softDepends tries hard edges, then soft ones, and keeps following both kinds at every deeper
 * node. A node always counts as depending on itself.
 */
import java.util.Enumeration;

// Common abstract class for parse tree nodes.
public abstract class Node {
  protected Node() {
  }
  private java.util.Vector dependencies = new java.util.Vector();
  private java.util.Vector softDependencies = new java.util.Vector();

  // Register nodes this one depends on.
  protected void addDependency(Node e) {
    dependencies.addElement(e);
  }
  protected void addSoftDependency(Node e) {
    softDependencies.addElement(e);
  }
  /**
   * Clears both lists at once, so a rebuilt node must register every dependency again.
   */
  protected void clearDependencies() {
    dependencies.removeAllElements();
    softDependencies.removeAllElements();
  }


  // Does this node depend, directly or through its hard dependencies, on e?
  public boolean hardDepends(Node e) {
    if (e == this) { return true; }
    Enumeration dependencies = this.dependencies.elements();
    while (dependencies.hasMoreElements()) {
      Node next = (Node)dependencies.nextElement();
      if (next.hardDepends(e)) {
        return true;
      }
    }
    return false;
  }
  public boolean softDepends(Node e) {
    if (e == this) { return true; }
    Enumeration dependencies = this.dependencies.elements();
    while (dependencies.hasMoreElements()) {
      Node next = (Node)dependencies.nextElement();
      if (next.softDepends(e)) {
        return true;
      }
    }
    dependencies = this.softDependencies.elements();
    while (dependencies.hasMoreElements()) {
      Node next = (Node)dependencies.nextElement();
      if (next.softDepends(e)) {
        return true;
      }
    }
    return false;
  }

}
