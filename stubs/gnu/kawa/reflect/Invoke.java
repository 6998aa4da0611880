// Stand-in for Kawa 1.11's gnu.kawa.reflect.Invoke: constructs objects and calls methods by name.
package gnu.kawa.reflect;

import gnu.mapping.Procedure;
import gnu.mapping.Symbol;
import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Invoke extends Procedure {
  /**
   * Takes a class or its name, then the arguments of one of its public constructors.
   */
  public static final Invoke make = new Invoke(true);
  /**
   * Takes an object and the name of one of its public methods, then that method's arguments.
   */
  public static final Invoke invoke = new Invoke(false);
  private final boolean construct;

  private Invoke(boolean construct) {
    this.construct = construct;
  }

  public Object applyN(Object[] args) throws Throwable {
    int skip = construct ? 1 : 2;
    Class<?> type = !construct ? args[0].getClass()
        : args[0] instanceof Class ? (Class<?>) args[0] : Class.forName(args[0].toString());
    for (Executable candidate : construct ? type.getConstructors() : type.getMethods()) {
      if (candidate.getParameterCount() != args.length - skip
          || !construct && !candidate.getName().equals(args[1].toString())) {
        continue;
      }
      Class<?>[] types = candidate.getParameterTypes();
      Object[] actual = new Object[types.length];
      boolean fits = true;
      for (int i = 0; i < types.length; i++) {
        actual[i] = convert(args[i + skip], types[i]);
        fits &= actual[i] == null ? !types[i].isPrimitive() : boxed(types[i]).isInstance(actual[i]);
      }
      if (!fits) {
        continue;
      }
      try {
        return construct ? ((Constructor<?>) candidate).newInstance(actual)
            : ((Method) candidate).invoke(args[0], actual);
      } catch (InvocationTargetException e) {
        throw e.getCause();
      }
    }
    throw new IllegalArgumentException("no public " + (construct ? "constructor of " + type.getName()
        : "method " + type.getName() + "." + args[1]) + " takes these arguments");
  }

  /**
   * A symbol or a Scheme string passes as a String, and a number as an int.
   */
  private static Object convert(Object value, Class<?> type) {
    if (type == String.class && (value instanceof CharSequence || value instanceof Symbol)) {
      return value.toString();
    } else if (type == int.class && value instanceof Number) {
      return ((Number) value).intValue();
    }
    return value;
  }

  private static Class<?> boxed(Class<?> type) {
    return type == int.class ? Integer.class : type == boolean.class ? Boolean.class : type;
  }
}
