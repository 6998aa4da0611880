// Stand-in for Kawa 1.11's gnu.mapping.Symbol: a named symbol.
package gnu.mapping;

public class Symbol {
  final String name;

  public Symbol(String name) {
    this.name = name;
  }

  public String toString() {
    return name;
  }
}
