// Stand-in for Kawa 1.11's kawa.standard.Scheme: the Scheme language and its apply procedures.
package kawa.standard;

import gnu.expr.Language;
import gnu.lists.Pair;
import gnu.mapping.Procedure;
import java.util.ArrayList;

public class Scheme extends Language {
  private static final Scheme instance = new Scheme();

  /**
   * (apply proc list) calls proc with the items of the list.
   */
  public static final Procedure apply = new Procedure() {
    // Only (apply proc list) works here, not Scheme's leading arguments.
    public Object apply2(Object proc, Object list) throws Throwable {
      ArrayList<Object> args = new ArrayList<>();
      for (; list instanceof Pair; list = ((Pair) list).getCdr()) {
        args.add(((Pair) list).getCar());
      }
      return ((Procedure) proc).applyN(args.toArray());
    }
  };

  /**
   * Calls a procedure with no arguments; any other value is given back as it is.
   */
  public static final Procedure applyToArgs = new Procedure() {
    public Object apply1(Object value) throws Throwable {
      return value instanceof Procedure ? ((Procedure) value).apply0() : value;
    }
  };

  public static Scheme getInstance() {
    return instance;
  }
}
