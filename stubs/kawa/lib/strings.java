// Stand-in for Kawa 1.11's kawa.lib.strings: Scheme's string-append.
package kawa.lib;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.lists.FString;

public class strings extends ModuleBody {
  private static final strings $instance = new strings();
  public static final ModuleMethod string$Mnappend = new ModuleMethod($instance, 1, "string-append", -4096);

  public static FString stringAppend(Object... texts) {
    StringBuilder joined = new StringBuilder();
    for (Object text : texts) {
      joined.append(text);
    }
    return new FString(joined.toString());
  }

  /**
   * Ignores proc and its selector, unlike Kawa's compiled modules, which dispatch on it.
   */
  public Object applyN(ModuleMethod proc, Object[] args) {
    return stringAppend(args);
  }
}
