/*
 * Keeps a set of menu items in which at most one is marked by a two-character label prefix, "* "
 * or two spaces; newItem adds items unmarked and selectItem relabels every item.
 */
import java.awt.MenuItem;
import java.util.Enumeration;

class MenuItemGroup {
  public MenuItemGroup() { } 
  private java.util.Vector items = new java.util.Vector();
  private static final String selected = "* ";
  private static final String unselected = "  ";
  public MenuItem newItem(String label) {
    MenuItem item = new MenuItem(unselected+label);
    items.addElement(item);
    return item;
  }
  public void selectItem(MenuItem item) throws RuntimeException {
    boolean select = false;
    Enumeration items = this.items.elements();
    while (items.hasMoreElements()) {
      MenuItem cur = (MenuItem)items.nextElement();
      if (cur == item) {
        // substring(2) strips the old prefix, so every label must have been made by newItem.
        cur.setLabel(selected+cur.getLabel().substring(2));
        select = true;
      } else {
        cur.setLabel(unselected+cur.getLabel().substring(2));
      }
    }
    // Thrown after relabeling, so a foreign item leaves every item unmarked.
    if (!select) { throw new RuntimeException("MENU ITEM NOT PART OF GROUP"); } 
  }
}
