// Stand-in for Kawa 1.11's gnu.expr.Language: the language that code runs in.
package gnu.expr;

public class Language {
  private static Language current;

  /**
   * This stub only stores the language; Kawa's setDefaults also makes it the current language.
   */
  public static void setDefaults(Language language) {
    current = language;
  }
}
