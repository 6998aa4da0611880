// Stand-in for Kawa 1.11's gnu.kawa.functions.GetNamedPart: reaches a named member of an object.
package gnu.kawa.functions;

import gnu.kawa.reflect.Invoke;
import gnu.mapping.Procedure;

public class GetNamedPart extends Procedure {
  public static final GetNamedPart getNamedPart = new GetNamedPart();

  /**
   * Calls the object's public method of that name, with no arguments.
   */
  public Object apply2(Object object, Object name) throws Throwable {
    return Invoke.invoke.apply2(object, name);
  }
}
