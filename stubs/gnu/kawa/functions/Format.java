// Stand-in for Kawa 1.11's gnu.kawa.functions.Format: Scheme's format, for the directives ~A, ~% and ~~.
package gnu.kawa.functions;

public class Format {
  /**
   * The first item is the format; ~A prints the next argument, ~% a newline and ~~ a tilde.
   */
  public static String formatToString(int column, Object... formatAndArgs) {
    String format = formatAndArgs[0].toString();
    StringBuilder out = new StringBuilder();
    int next = 1;
    for (int i = 0; i < format.length(); i++) {
      char c = format.charAt(i);
      if (c == '~' && i + 1 < format.length()) {
        c = format.charAt(++i);
        // Other directives print their letter, unlike Kawa's format.
        if (c == 'A' || c == 'a') {
          out.append(formatAndArgs[next++]);
          continue;
        } else if (c == '%') {
          c = '\n';
        }
      }
      out.append(c);
    }
    return out.toString();
  }
}
