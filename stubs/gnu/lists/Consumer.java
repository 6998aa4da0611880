// Stand-in for Kawa 1.11's gnu.lists.Consumer: whatever receives the values that code produces.
package gnu.lists;

public interface Consumer {
  void writeObject(Object value);
}
