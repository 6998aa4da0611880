// Stand-in for App Inventor's YAIL runtime (com.google.youngandroid.runtime): the module that the compiled
// screen calls to reach its components by name, coerce values and apply primitives.
package com.google.youngandroid;

import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleInfo;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.IsEqual;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import kawa.standard.Scheme;

public class runtime extends ModuleBody {
  public static final runtime $instance = new runtime();
  /**
   * Anything but Boolean.FALSE when the screen is built by the companion's REPL.
   */
  public static Object $Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
  public static Object $Stthis$Mnform$St;
  public static final ModuleMethod get$Mnproperty = new ModuleMethod($instance, 1, "get-property", 8194);
  public static final ModuleMethod yail$Mnequal$Qu = new ModuleMethod($instance, 2, "yail-equal?", 8194);
  public static final ModuleMethod close$Mnapplication = new ModuleMethod($instance, 3, "close-application", 0);

  public void run() {
    ModuleInfo.register(this);
  }

  public static void initRuntime() {
    setThisForm();
  }

  public static void setThisForm() {
    $Stthis$Mnform$St = Form.getActiveForm();
  }

  /**
   * A symbol names a component in the current form's environment; anything else is the component.
   */
  private static Object component(Object component) throws Throwable {
    return component instanceof Symbol
        ? Invoke.invoke.apply3($Stthis$Mnform$St, "lookupInFormEnvironment", component) : component;
  }

  /**
   * The value as a number, or null where it reads as none.
   */
  private static Number number(Object value) {
    try {
      return value instanceof Number ? (Number) value
          : value instanceof CharSequence ? Double.valueOf(value.toString().trim()) : null;
    } catch (NumberFormatException e) {
      return null;
    }
  }

  private static Object coerce(Object value, Object type, Object where) {
    String kind = type.toString();
    Object coerced = kind.equals("number") ? number(value)
        : kind.equals("text") ? (value == null ? null : value.toString())
        : kind.equals("boolean") ? (value instanceof Boolean ? value : null) : value;
    if (coerced == null && !kind.equals("any")) {
      throw new YailRuntimeError(where + " cannot take " + value + " as " + kind, "Bad value for " + where);
    }
    return coerced;
  }

  private static LList coerceAll(Object args, Object types, Object where) {
    LList coerced = LList.Empty;
    for (; args instanceof Pair; args = ((Pair) args).getCdr(), types = ((Pair) types).getCdr()) {
      coerced = Pair.make(coerce(((Pair) args).getCar(), ((Pair) types).getCar(), where), coerced);
    }
    return LList.reverseInPlace(coerced);
  }

  public static Object setAndCoerceProperty$Ex(Object component, Object property, Object value, Object type)
      throws Throwable {
    return Invoke.invoke.apply3(component(component), property, coerce(value, type, property));
  }

  public static Object callComponentMethod(Object component, Object method, Object args, Object types)
      throws Throwable {
    return Scheme.apply.apply2(Invoke.invoke,
        Pair.make(component(component), Pair.make(method, coerceAll(args, types, method))));
  }

  public static Object callYailPrimitive(Object primitive, Object args, Object types, Object name) throws Throwable {
    return Scheme.apply.apply2(primitive, coerceAll(args, types, name));
  }

  public static void addToCurrentFormEnvironment(Symbol name, Object value) throws Throwable {
    Invoke.invoke.apply4($Stthis$Mnform$St, "addToFormEnvironment", name, value);
  }

  /**
   * What $define() does for one component, done at once in the current form.
   */
  public static Object addComponentWithinRepl(Object container, Object type, Object name, Object init)
      throws Throwable {
    Object component = Invoke.make.apply2(type, component(container));
    Invoke.invoke.apply3(component, "setComponentName", name);
    SlotSet.set$Mnfield$Ex.apply3($Stthis$Mnform$St, name, component);
    addToCurrentFormEnvironment((Symbol) name, component);
    return Scheme.applyToArgs.apply1(init);
  }

  /**
   * close-application ends the app: the current form finishes.
   */
  public Object apply0(ModuleMethod proc) throws Throwable {
    if (proc.selector != 3) {
      return super.apply0(proc);
    }
    ((Form) $Stthis$Mnform$St).finish();
    return Values.empty;
  }

  /**
   * get-property calls the property's getter; yail-equal? compares two values that read as numbers
   * as numbers, and others as texts.
   */
  public Object apply2(ModuleMethod proc, Object arg1, Object arg2) throws Throwable {
    if (proc.selector == 1) {
      return Invoke.invoke.apply2(component(arg1), arg2);
    } else if (proc.selector != 2) {
      return super.apply2(proc, arg1, arg2);
    }
    Number number1 = number(arg1);
    Number number2 = number(arg2);
    boolean numbers = number1 != null && number2 != null;
    return IsEqual.apply(numbers ? number1 : arg1, numbers ? number2 : arg2) ? Boolean.TRUE : Boolean.FALSE;
  }
}
