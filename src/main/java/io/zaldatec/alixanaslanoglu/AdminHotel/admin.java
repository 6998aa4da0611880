/*
 * An App Inventor screen form named admin that shows one WebViewer. run fills two environments and
 * collects queued work: event registrations, component specs, global variables and deferred
 * property setters. $define calls run, binds the form under admin and replays that work in a fixed
 * order. It registers events, creates and names components, binds globals, forces deferred
 * setters, applies component properties and calls Initialize. dispatchEvent and
 * dispatchGenericEvent find handlers by symbol in the form environment and send failures to
 * processException. In the REPL, run applies properties and registrations at once instead of
 * queuing them.
 */
package io.zaldatec.alixanaslanoglu.AdminHotel;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HandlesEventDispatching;
import com.google.appinventor.components.runtime.WebViewer;
import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.appinventor.components.runtime.errors.StopBlocksExecution;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.RetValManager;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;
import com.google.youngandroid.runtime;

import gnu.expr.Language;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleInfo;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.Format;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.functions.IsEqual;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.Consumer;
import gnu.lists.FString;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.lists.PairWithPosition;
import gnu.lists.VoidConsumer;
import gnu.mapping.CallContext;
import gnu.mapping.Environment;
import gnu.mapping.Procedure;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.math.IntNum;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.strings;
import kawa.standard.Scheme;

public class admin extends Form implements Runnable {
  /**
   * Cleared by run and set to this by $define once run has returned.
   */
  public static admin admin;
  /**
   * These four static procedures are reassigned by every constructor call. A second instance would
   * repoint them to its own frame.
   */
  static ModuleMethod nullValueMethod = null;
  static ModuleMethod setFormPropertiesMethod = null;
  static ModuleMethod setWebViewerReplPropertiesMethod = null;
  static ModuleMethod setWebViewerBuildPropertiesMethod = null;
  static final SimpleSymbol anyType;
  static final SimpleSymbol lookupHandlerSymbol;
  static final SimpleSymbol dispatchGenericEventSymbol;
  static final SimpleSymbol dispatchEventSymbol;
  static final SimpleSymbol sendErrorSymbol;
  static final SimpleSymbol addToFormDoAfterCreationSymbol;
  static final SimpleSymbol addToGlobalVarsSymbol;
  static final SimpleSymbol addToComponentsSymbol;
  static final SimpleSymbol addToEventsSymbol;
  static final SimpleSymbol addToGlobalVarEnvironmentSymbol;
  static final SimpleSymbol isBoundInFormEnvironmentSymbol;
  static final SimpleSymbol lookupInFormEnvironmentSymbol;
  static final SimpleSymbol addToFormEnvironmentSymbol;
  static final SimpleSymbol androidLogFormSymbol;
  static final SimpleSymbol getSimpleNameSymbol;
  static final FString webViewerTypeForBuild;
  static final SimpleSymbol widthName;
  static final SimpleSymbol scrollbarName;
  static final SimpleSymbol homeUrlName;
  /**
   * Used as the value for both Height and Width of the viewer.
   */
  static final IntNum automaticLength;
  static final SimpleSymbol heightName;
  static final FString webViewerTypeForRepl;
  static final SimpleSymbol backPressedName;
  static final SimpleSymbol adminBackPressedSymbol;
  static final SimpleSymbol goBackName;
  /**
   * Argument types for the equality test in admin$BackPressed: two any values.
   */
  static final PairWithPosition equalArgTypes;
  static final SimpleSymbol currentUrlName;
  static final SimpleSymbol initializeName;
  static final SimpleSymbol adminInitializeSymbol;
  static final SimpleSymbol textType;
  /**
   * Argument types for GoToUrl: a single text value.
   */
  static final PairWithPosition goToUrlArgTypes;
  static final SimpleSymbol goToUrlName;
  static final SimpleSymbol webViewer1Symbol;
  static final SimpleSymbol booleanType;
  static final SimpleSymbol titleVisibleName;
  static final SimpleSymbol titleName;
  static final SimpleSymbol receiveSharedTextName;
  static final IntNum primaryColorDark;
  static final SimpleSymbol primaryColorDarkName;
  static final IntNum primaryColor;
  static final SimpleSymbol primaryColorName;
  static final IntNum navigationBarColor;
  static final SimpleSymbol navigationBarColorName;
  static final IntNum minSdk;
  static final SimpleSymbol minSdkName;
  static final IntNum backgroundColor;
  static final SimpleSymbol backgroundColorName;
  static final SimpleSymbol appNameName;
  static final SimpleSymbol appIdName;
  static final IntNum accentColor;
  static final SimpleSymbol accentColorName;
  static final SimpleSymbol numberType;
  static final IntNum aboutScreenBackgroundColor;
  static final SimpleSymbol aboutScreenBackgroundColorName;
  static final SimpleSymbol theNullValueSymbol;
  static final SimpleSymbol getMessageSymbol;
  static final SimpleSymbol adminSymbol;
  public Boolean $Stdebug$Mnform$St;
  public WebViewer Web_Viewer1;
  /**
   * Filled by consing onto the front, so the newest entry comes first. $define reverses this list
   * before use.
   */
  public LList components$Mnto$Mncreate;
  /**
   * Unlike the other queues, $define walks this list without reversing it. Events therefore
   * register in reverse order of addition, so BackPressed registers before Initialize.
   */
  public LList events$Mnto$Mnregister;
  public LList form$Mndo$Mnafter$Mncreation;
  /**
   * Holds component instances, event handler procedures and the form itself, each keyed by symbol.
   */
  public Environment form$Mnenvironment;
  public Symbol form$Mnname$Mnsymbol;
  public Environment global$Mnvar$Mnenvironment;
  public LList global$Mnvars$Mnto$Mncreate;
  public final ModuleMethod get$Mnsimple$Mnname;
  public final ModuleMethod android$Mnlog$Mnform;
  public final ModuleMethod add$Mnto$Mnform$Mnenvironment;
  public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment;
  public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment;
  public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment;
  public final ModuleMethod add$Mnto$Mnevents;
  public final ModuleMethod add$Mnto$Mncomponents;
  public final ModuleMethod add$Mnto$Mnglobal$Mnvars;
  public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation;
  public final ModuleMethod send$Mnerror;
  public final ModuleMethod process$Mnexception;
  public final ModuleMethod dispatchEvent;
  public final ModuleMethod dispatchGenericEvent;
  public final ModuleMethod lookup$Mnhandler;
  public final ModuleMethod $define;
  public final ModuleMethod admin$Initialize;
  public final ModuleMethod admin$BackPressed;

  /**
   * Resets the environments and queues before anything is added to them, then records this
   * screen's properties, handlers, events and its one component. In the REPL the recorded actions
   * are performed at once; otherwise they are queued for $define. runtime.initRuntime is called
   * last.
   */
  public final void run(CallContext $ctx) throws Throwable {
    Consumer $result = $ctx.consumer;
    runtime.$instance.run();
    this.$Stdebug$Mnform$St = Boolean.FALSE;
    // The form environment is named after the symbol text admin, and the global environment is
    // named admin-global-vars.
    this.form$Mnenvironment = Environment.make(misc.symbol$To$String(adminSymbol));
    CharSequence stringAppend = strings.stringAppend(misc.symbol$To$String(adminSymbol), "-global-vars");
    this.global$Mnvar$Mnenvironment = Environment.make(stringAppend == null ? null : stringAppend.toString());
    admin = null;
    this.form$Mnname$Mnsymbol = adminSymbol;
    this.events$Mnto$Mnregister = LList.Empty;
    this.components$Mnto$Mncreate = LList.Empty;
    this.global$Mnvars$Mnto$Mncreate = LList.Empty;
    this.form$Mndo$Mnafter$Mncreation = LList.Empty;
    runtime.$instance.run();
    Object value1;
    // In the REPL properties are applied at once; otherwise they run after the form is created.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      value1 = runtime.setAndCoerceProperty$Ex(adminSymbol, aboutScreenBackgroundColorName, aboutScreenBackgroundColor,
          numberType);
      value1 = runtime.setAndCoerceProperty$Ex(adminSymbol, accentColorName, accentColor, numberType);
      value1 = runtime.setAndCoerceProperty$Ex(adminSymbol, appIdName, "YOUR_APP_ID", textType);
      value1 = runtime.setAndCoerceProperty$Ex(adminSymbol, appNameName, "AdminHotel", textType);
      value1 = runtime.setAndCoerceProperty$Ex(adminSymbol, backgroundColorName, backgroundColor, numberType);
      value1 = runtime.setAndCoerceProperty$Ex(adminSymbol, minSdkName, minSdk, numberType);
      value1 = runtime.setAndCoerceProperty$Ex(adminSymbol, navigationBarColorName, navigationBarColor, numberType);
      value1 = runtime.setAndCoerceProperty$Ex(adminSymbol, primaryColorName, primaryColor, numberType);
      value1 = runtime.setAndCoerceProperty$Ex(adminSymbol, primaryColorDarkName, primaryColorDark, numberType);
      value1 = runtime.setAndCoerceProperty$Ex(adminSymbol, receiveSharedTextName, "none", textType);
      value1 = runtime.setAndCoerceProperty$Ex(adminSymbol, titleName, "admin", textType);
      value1 = runtime.setAndCoerceProperty$Ex(adminSymbol, titleVisibleName, Boolean.FALSE, booleanType);
      // Only the value of the last setter is written out, and only in the REPL branch.
      Values.writeValues(value1, $result);
    } else {
      // Wraps setFormProperties in a Promise so that $define forces it after the global variables
      // exist.
      addToFormDoAfterCreation(new Promise(setFormPropertiesMethod));
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(adminInitializeSymbol, this.admin$Initialize);
    } else {
      // The binding name has to match what lookupHandler builds through
      // EventDispatcher.makeFullEventName for component admin and the event. If it does not,
      // dispatchEvent finds Boolean.FALSE instead of a procedure.
      addToFormEnvironment(adminInitializeSymbol, this.admin$Initialize);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "admin",
          "Initialize");
    } else {
      // Queues the pair (admin . Initialize), which $define registers with EventDispatcher.
      addToEvents(adminSymbol, initializeName);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(adminBackPressedSymbol, this.admin$BackPressed);
    } else {
      addToFormEnvironment(adminBackPressedSymbol, this.admin$BackPressed);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "admin",
          "BackPressed");
    } else {
      addToEvents(adminSymbol, backPressedName);
    }
    // Stays null until $define assigns the field by reflection, using the component name
    // Web_Viewer1.
    this.Web_Viewer1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      value1 = runtime.addComponentWithinRepl(adminSymbol, webViewerTypeForRepl, webViewer1Symbol,
          setWebViewerReplPropertiesMethod);
      Values.writeValues(value1, $result);
    } else {
      // Queues the entry (admin, type name, Web_Viewer1, setter). $define uses it to build the
      // viewer inside the form and later runs the setter.
      addToComponents(adminSymbol, webViewerTypeForBuild, webViewer1Symbol, setWebViewerBuildPropertiesMethod);
    }
    runtime.initRuntime();
  }

  public String getSimpleName(Object component) {
    // dispatchGenericEvent uses this text in its handler name. For example, a WebViewer instance
    // yields WebViewer.
    return component.getClass().getSimpleName();
  }

  public void androidLogForm(Object message) {
  }

  public void addToFormEnvironment(Symbol symbol, Object object) {
    androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", symbol, this.form$Mnenvironment,
        object));
    this.form$Mnenvironment.put(symbol, object);
  }

  /**
   * Returns the default when the environment is still null before run, or when the symbol is
   * unbound. With the Boolean.FALSE default, a handler bound to FALSE cannot be told apart from a
   * missing one.
   */
  public Object lookupInFormEnvironment(Symbol symbol, Object defaultValue) {
    Environment environment = this.form$Mnenvironment;
    return (environment != null && environment.isBound(symbol)) ? environment.get(symbol) : defaultValue;
  }

  public Object lookupInFormEnvironment(Symbol symbol) {
    return lookupInFormEnvironment(symbol, Boolean.FALSE);
  }

  public boolean isBoundInFormEnvironment(Symbol symbol) {
    // Relies on run having already created form$Mnenvironment.
    return this.form$Mnenvironment.isBound(symbol);
  }

  public void addToGlobalVarEnvironment(Symbol symbol, Object object) {
    androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", symbol,
        this.global$Mnvar$Mnenvironment, object));
    this.global$Mnvar$Mnenvironment.put(symbol, object);
  }

  public void addToEvents(Object component, Object event) {
    // Each entry is a pair of component and event, pushed onto the front of the list.
    this.events$Mnto$Mnregister = lists.cons(lists.cons(component, event), this.events$Mnto$Mnregister);
  }

  public void addToComponents(Object container, Object component, Object componentName, Object init) {
    // The second element is read by $define as the class to instantiate, and the fourth as the
    // property setter, which may be Boolean.FALSE to mean none.
    this.components$Mnto$Mncreate = lists.cons(LList.list4(container, component, componentName, init),
        this.components$Mnto$Mncreate);
  }

  public void addToGlobalVars(Object name, Object value) {
    // Each entry is a two-element list of name and value. In $define the value is called as a
    // procedure, and its result is what gets bound.
    this.global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(name, value), this.global$Mnvars$Mnto$Mncreate);
  }

  public void addToFormDoAfterCreation(Object thunk) {
    this.form$Mndo$Mnafter$Mncreation = lists.cons(thunk, this.form$Mndo$Mnafter$Mncreation);
  }

  public void sendError(Object error) {
    // A null error is passed on as a null string.
    RetValManager.sendError(error == null ? null : error.toString());
  }

  /**
   * Builds the alert text in one of two ways. For a java.lang.Error it uses toString; for anything
   * else it calls the object's getMessage through a Scheme named-part lookup. A YailRuntimeError
   * supplies its own error type as the title, and every other exception gets Runtime Error.
   * Anything thrown while alerting is rethrown unchecked.
   */
  public Object processException(Object ex) {
    try {
      String message;
      if (ex instanceof Error) {
        message = ex.toString();
      } else {
        Object text = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, getMessageSymbol));
        message = text == null ? null : text.toString();
      }
      RuntimeErrorAlert.alert(this, false, message,
          ex instanceof YailRuntimeError ? ((YailRuntimeError) ex).getErrorType() : "Runtime Error",
          "End Application");
      return Values.empty;
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Returns true only when a handler ran without throwing. If the name is bound to a different
   * object than this component, the event is ignored. If the name is unbound, delegation is
   * withdrawn so later events for it stop arriving.
   */
  public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
    Symbol componentSymbol = misc.string$To$Symbol(componentName);
    if (isBoundInFormEnvironment(componentSymbol)) {
      if (lookupInFormEnvironment(componentSymbol) != component) {
        return false;
      }
      // If no handler is bound this is Boolean.FALSE, and applying it throws. That failure is
      // caught by the last catch and shown as a runtime error.
      Object proc = lookupHandler(componentName, eventName);
      try {
        Scheme.apply.apply2(proc, LList.makeList(args, 0));
        return true;
      } catch (StopBlocksExecution e) {
      } catch (PermissionException exception) {
        exception.printStackTrace();
        // A PermissionNeeded event raised by the form itself goes to processException. Every other
        // permission failure goes to PermissionDenied.
        if (this == component && IsEqual.apply(eventName, "PermissionNeeded")) {
          processException(exception);
        } else {
          PermissionDenied(component, eventName, exception.getPermissionNeeded());
        }
      } catch (Throwable exception) {
        androidLogForm(exception.getMessage());
        exception.printStackTrace();
        processException(exception);
      }
    } else {
      EventDispatcher.unregisterEventForDelegation(this, componentName, eventName);
    }
    return false;
  }

  public void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args) {
    String componentType = getSimpleName(component);
    // The handler name is any$, the simple class name, $ and the event name. For example, a
    // WebViewer with event E gives any$WebViewer$E.
    Symbol genericEventSymbol = misc.string$To$Symbol(strings.stringAppend(new Object[] {"any$", componentType, "$",
        eventName}));
    Object proc = lookupInFormEnvironment(genericEventSymbol);
    // With no generic handler bound, the lookup yields Boolean.FALSE and the event is dropped
    // without error.
    if (proc != Boolean.FALSE) {
      try {
        // The handler receives the component, then the flag as a Boolean, then the event
        // arguments.
        Scheme.apply.apply2(proc, lists.cons(component,
            lists.cons(notAlreadyHandled ? Boolean.TRUE : Boolean.FALSE, LList.makeList(args, 0))));
      } catch (StopBlocksExecution e) {
      } catch (PermissionException exception) {
        exception.printStackTrace();
        if (this == component && IsEqual.apply(eventName, "PermissionNeeded")) {
          processException(exception);
        } else {
          PermissionDenied(component, eventName, exception.getPermissionNeeded());
        }
      } catch (Throwable exception) {
        androidLogForm(exception.getMessage());
        exception.printStackTrace();
        processException(exception);
      }
    }
  }

  public Object lookupHandler(Object component, Object eventName) {
    // A null component or event name is passed on as a null string.
    Symbol fullEventName = misc.string$To$Symbol(EventDispatcher.makeFullEventName(
        component == null ? null : component.toString(), eventName == null ? null : eventName.toString()));
    return lookupInFormEnvironment(fullEventName);
  }

  /**
   * Runs run first. If run fails, the exception is reported and setup continues. $define then
   * binds the form, registers the queued events and builds the components. The order matters:
   * globals and form properties exist before component setters run, and Initialize is called only
   * after every component is configured.
   */
  public void $define() {
    try {
      Language.setDefaults(Scheme.getInstance());
      try {
        run();
      } catch (Exception ex) {
        androidLogForm(ex.getMessage());
        processException(ex);
      }
      admin = this;
      // Binding the form under admin lets component entries whose container is admin resolve to
      // this instance.
      addToFormEnvironment(adminSymbol, this);
      for (Object eventsToRegister = this.events$Mnto$Mnregister; eventsToRegister != LList.Empty;
          eventsToRegister = ((Pair) eventsToRegister).getCdr()) {
        Object eventToRegister = ((Pair) eventsToRegister).getCar();
        Object componentName = lists.car.apply1(eventToRegister);
        Object eventName = lists.cdr.apply1(eventToRegister);
        EventDispatcher.registerEventForDelegation(this, componentName == null ? null : componentName.toString(),
            eventName == null ? null : eventName.toString());
      }
      try {
        // Reversed once and reused by three loops, so components are created, configured and
        // initialized in the order they were queued.
        LList componentsToCreateInCorrectOrder = lists.reverse(this.components$Mnto$Mncreate);
        // Queued after run's globals, so it is created last. Its value is nullValueMethod, and
        // calling that returns null, so *the-null-value* ends up bound to null.
        addToGlobalVars(theNullValueSymbol, nullValueMethod);
        for (Object remaining = componentsToCreateInCorrectOrder; remaining != LList.Empty;
            remaining = ((Pair) remaining).getCdr()) {
          Object componentToCreate = ((Pair) remaining).getCar();
          Object componentName = lists.caddr.apply1(componentToCreate);
          Object componentType = lists.cadr.apply1(componentToCreate);
          Object container = lists.car.apply1(componentToCreate);
          // Calls the component class constructor with the container object. For Web_Viewer1, the
          // container admin resolves to this form.
          Object component = Invoke.make.apply2(componentType, lookupInFormEnvironment((Symbol) container));
          Invoke.invoke.apply3(component, "setComponentName", componentName);
          // Sets the public field whose name equals the component name, which is how the
          // Web_Viewer1 field gets its instance.
          SlotSet.set$Mnfield$Ex.apply3(this, componentName, component);
          addToFormEnvironment((Symbol) componentName, component);
        }
        for (Object remaining = lists.reverse(this.global$Mnvars$Mnto$Mncreate); remaining != LList.Empty;
            remaining = ((Pair) remaining).getCdr()) {
          Object globalVarToCreate = ((Pair) remaining).getCar();
          Object name = lists.car.apply1(globalVarToCreate);
          Object value = lists.cadr.apply1(globalVarToCreate);
          addToGlobalVarEnvironment((Symbol) name, Scheme.applyToArgs.apply1(value));
        }
        for (Object remaining = lists.reverse(this.form$Mndo$Mnafter$Mncreation); remaining != LList.Empty;
            remaining = ((Pair) remaining).getCdr()) {
          // Forces each deferred thunk in the order it was added, such as the setFormProperties
          // promise.
          misc.force(((Pair) remaining).getCar());
        }
        for (Object remaining = componentsToCreateInCorrectOrder; remaining != LList.Empty;
            remaining = ((Pair) remaining).getCdr()) {
          Object componentToCreate = ((Pair) remaining).getCar();
          Object init = lists.cadddr.apply1(componentToCreate);
          // An entry whose setter is Boolean.FALSE is skipped.
          if (init != Boolean.FALSE) {
            Scheme.applyToArgs.apply1(init);
          }
        }
        for (Object remaining = componentsToCreateInCorrectOrder; remaining != LList.Empty;
            remaining = ((Pair) remaining).getCdr()) {
          Object componentToCreate = ((Pair) remaining).getCar();
          Object componentName = lists.caddr.apply1(componentToCreate);
          // Reads the component back from its field and hands it to callInitialize.
          callInitialize(SlotGet.field.apply2(this, componentName));
        }
      } catch (YailRuntimeError yre) {
        processException(yre);
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Joins the names of the given symbols into one symbol. Names are collected in reverse and then
   * restored with reverseInPlace. For example, symbols a and b give ab. An element that is not a
   * Symbol makes the cast fail.
   */
  public static SimpleSymbol symbolAppend(Object[] symbols) throws Throwable {
    Object remaining = LList.makeList(symbols, 0);
    Procedure apply = Scheme.apply;
    ModuleMethod stringAppend = strings.string$Mnappend;
    LList names = LList.Empty;
    while (remaining != LList.Empty) {
      Pair pair = (Pair) remaining;
      remaining = pair.getCdr();
      names = Pair.make(misc.symbol$To$String((Symbol) pair.getCar()), names);
    }
    Object joined = apply.apply2(stringAppend, LList.reverseInPlace(names));
    return misc.string$To$Symbol((CharSequence) joined);
  }

  /**
   * Body of procedure 17, which $define stores as the thunk for *the-null-value*.
   */
  static Object nullValue() {
    return null;
  }

  /**
   * Applies the same form properties as the REPL branch of run and returns the value of the last
   * setter.
   */
  static Object setFormProperties() throws Throwable {
    Object value = runtime.setAndCoerceProperty$Ex(adminSymbol, aboutScreenBackgroundColorName,
        aboutScreenBackgroundColor, numberType);
    value = runtime.setAndCoerceProperty$Ex(adminSymbol, accentColorName, accentColor, numberType);
    value = runtime.setAndCoerceProperty$Ex(adminSymbol, appIdName, "YOUR_APP_ID", textType);
    value = runtime.setAndCoerceProperty$Ex(adminSymbol, appNameName, "AdminHotel", textType);
    value = runtime.setAndCoerceProperty$Ex(adminSymbol, backgroundColorName, backgroundColor, numberType);
    value = runtime.setAndCoerceProperty$Ex(adminSymbol, minSdkName, minSdk, numberType);
    value = runtime.setAndCoerceProperty$Ex(adminSymbol, navigationBarColorName, navigationBarColor, numberType);
    value = runtime.setAndCoerceProperty$Ex(adminSymbol, primaryColorName, primaryColor, numberType);
    value = runtime.setAndCoerceProperty$Ex(adminSymbol, primaryColorDarkName, primaryColorDark, numberType);
    value = runtime.setAndCoerceProperty$Ex(adminSymbol, receiveSharedTextName, "none", textType);
    value = runtime.setAndCoerceProperty$Ex(adminSymbol, titleName, "admin", textType);
    value = runtime.setAndCoerceProperty$Ex(adminSymbol, titleVisibleName, Boolean.FALSE, booleanType);
    return value;
  }

  public Object admin$Initialize() throws Throwable {
    // Makes this form current before the handler calls into runtime.
    runtime.setThisForm();
    return runtime.callComponentMethod(webViewer1Symbol, goToUrlName, LList.list1("https://www.start-page.example/"),
        goToUrlArgTypes);
  }

  public Object admin$BackPressed() throws Throwable {
    runtime.setThisForm();
    // Compares the viewer's CurrentUrl with the same start page that admin$Initialize opens, using
    // yail-equal.
    Object result = runtime.get$Mnproperty.apply2(webViewer1Symbol, currentUrlName);
    result = runtime.callYailPrimitive(runtime.yail$Mnequal$Qu, LList.list2(result, "https://www.start-page.example/"),
        equalArgTypes, "=");
    // On the start page the app closes; elsewhere the viewer goes back.
    if (result == Boolean.FALSE) {
      result = runtime.callComponentMethod(webViewer1Symbol, goBackName, LList.Empty, LList.Empty);
    } else {
      result = runtime.callYailPrimitive(runtime.close$Mnapplication, LList.Empty, LList.Empty,
          "close application");
    }
    return result;
  }

  /**
   * Passed to addComponentWithinRepl in the REPL. It sets the same four properties as
   * setWebViewerBuildProperties.
   */
  static Object setWebViewerReplProperties() throws Throwable {
    Object value = runtime.setAndCoerceProperty$Ex(webViewer1Symbol, heightName, automaticLength, numberType);
    value = runtime.setAndCoerceProperty$Ex(webViewer1Symbol, homeUrlName, "https://www.admin-panel.example/admin",
        textType);
    value = runtime.setAndCoerceProperty$Ex(webViewer1Symbol, scrollbarName, Boolean.FALSE, booleanType);
    value = runtime.setAndCoerceProperty$Ex(webViewer1Symbol, widthName, automaticLength, numberType);
    return value;
  }

  /**
   * Stored as the fourth element of the queued component entry, which $define calls after the
   * components are built.
   */
  static Object setWebViewerBuildProperties() throws Throwable {
    Object value = runtime.setAndCoerceProperty$Ex(webViewer1Symbol, heightName, automaticLength, numberType);
    value = runtime.setAndCoerceProperty$Ex(webViewer1Symbol, homeUrlName, "https://www.admin-panel.example/admin",
        textType);
    value = runtime.setAndCoerceProperty$Ex(webViewer1Symbol, scrollbarName, Boolean.FALSE, booleanType);
    value = runtime.setAndCoerceProperty$Ex(webViewer1Symbol, widthName, automaticLength, numberType);
    return value;
  }

  /**
   * Each ModuleMethod selector below matches a case in admin$frame. The frame's form field is set
   * before any of these procedures exist.
   */
  public admin() {
    ModuleInfo.register(this);
    admin$frame $instance = new admin$frame();
    $instance.form = this;
    this.get$Mnsimple$Mnname = new ModuleMethod($instance, 1, getSimpleNameSymbol, 4097);
    this.android$Mnlog$Mnform = new ModuleMethod($instance, 2, androidLogFormSymbol, 4097);
    this.add$Mnto$Mnform$Mnenvironment = new ModuleMethod($instance, 3, addToFormEnvironmentSymbol, 8194);
    this.lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod($instance, 4, lookupInFormEnvironmentSymbol, 8193);
    this.is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod($instance, 6, isBoundInFormEnvironmentSymbol, 4097);
    this.add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod($instance, 7, addToGlobalVarEnvironmentSymbol,
        8194);
    this.add$Mnto$Mnevents = new ModuleMethod($instance, 8, addToEventsSymbol, 8194);
    this.add$Mnto$Mncomponents = new ModuleMethod($instance, 9, addToComponentsSymbol, 16388);
    this.add$Mnto$Mnglobal$Mnvars = new ModuleMethod($instance, 10, addToGlobalVarsSymbol, 8194);
    this.add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod($instance, 11, addToFormDoAfterCreationSymbol,
        4097);
    this.send$Mnerror = new ModuleMethod($instance, 12, sendErrorSymbol, 4097);
    // This one is named by a plain string rather than by one of the static symbols.
    this.process$Mnexception = new ModuleMethod($instance, 13, "process-exception", 4097);
    this.dispatchEvent = new ModuleMethod($instance, 14, dispatchEventSymbol, 16388);
    this.dispatchGenericEvent = new ModuleMethod($instance, 15, dispatchGenericEventSymbol, 16388);
    this.lookup$Mnhandler = new ModuleMethod($instance, 16, lookupHandlerSymbol, 8194);
    // Selector 17 is unnamed and takes no arguments. It is kept in a static so $define can queue
    // it as a global variable value.
    ModuleMethod moduleMethod = new ModuleMethod($instance, 17, null, 0);
    moduleMethod.setProperty("source-location", "/tmp/runtime3735945788824038338.scm:624");
    nullValueMethod = moduleMethod;
    this.$define = new ModuleMethod($instance, 18, "$define", 0);
    setFormPropertiesMethod = new ModuleMethod($instance, 19, null, 0);
    this.admin$Initialize = new ModuleMethod($instance, 20, adminInitializeSymbol, 0);
    this.admin$BackPressed = new ModuleMethod($instance, 21, adminBackPressedSymbol, 0);
    setWebViewerReplPropertiesMethod = new ModuleMethod($instance, 22, null, 0);
    setWebViewerBuildPropertiesMethod = new ModuleMethod($instance, 23, null, 0);
  }

  static {
    // readResolve returns the shared symbol for each name. Symbols made here are therefore the
    // same objects as those used elsewhere, which the environment lookups depend on.
    try {
      anyType = (SimpleSymbol) new SimpleSymbol("any").readResolve();
      lookupHandlerSymbol = (SimpleSymbol) new SimpleSymbol("lookup-handler").readResolve();
      dispatchGenericEventSymbol = (SimpleSymbol) new SimpleSymbol("dispatchGenericEvent").readResolve();
      dispatchEventSymbol = (SimpleSymbol) new SimpleSymbol("dispatchEvent").readResolve();
      sendErrorSymbol = (SimpleSymbol) new SimpleSymbol("send-error").readResolve();
      addToFormDoAfterCreationSymbol = (SimpleSymbol) new SimpleSymbol("add-to-form-do-after-creation").readResolve();
      addToGlobalVarsSymbol = (SimpleSymbol) new SimpleSymbol("add-to-global-vars").readResolve();
      addToComponentsSymbol = (SimpleSymbol) new SimpleSymbol("add-to-components").readResolve();
      addToEventsSymbol = (SimpleSymbol) new SimpleSymbol("add-to-events").readResolve();
      addToGlobalVarEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("add-to-global-var-environment")
          .readResolve();
      isBoundInFormEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("is-bound-in-form-environment").readResolve();
      lookupInFormEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("lookup-in-form-environment").readResolve();
      addToFormEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("add-to-form-environment").readResolve();
      androidLogFormSymbol = (SimpleSymbol) new SimpleSymbol("android-log-form").readResolve();
      getSimpleNameSymbol = (SimpleSymbol) new SimpleSymbol("get-simple-name").readResolve();
      webViewerTypeForBuild = new FString("com.google.appinventor.components.runtime.WebViewer");
      widthName = (SimpleSymbol) new SimpleSymbol("Width").readResolve();
      scrollbarName = (SimpleSymbol) new SimpleSymbol("Scrollbar").readResolve();
      homeUrlName = (SimpleSymbol) new SimpleSymbol("HomeUrl").readResolve();
      automaticLength = IntNum.make(-2);
      heightName = (SimpleSymbol) new SimpleSymbol("Height").readResolve();
      webViewerTypeForRepl = new FString("com.google.appinventor.components.runtime.WebViewer");
      backPressedName = (SimpleSymbol) new SimpleSymbol("BackPressed").readResolve();
      adminBackPressedSymbol = (SimpleSymbol) new SimpleSymbol("admin$BackPressed").readResolve();
      goBackName = (SimpleSymbol) new SimpleSymbol("GoBack").readResolve();
      equalArgTypes = PairWithPosition.make(anyType,
          PairWithPosition.make(anyType, LList.Empty,
              "/tmp/1756240695956_5536592909744668672-0/youngandroidproject/../src/io/zaldatec/sampleuser/AdminHotel/admin.yail",
              110726),
          "/tmp/1756240695956_5536592909744668672-0/youngandroidproject/../src/io/zaldatec/sampleuser/AdminHotel/admin.yail",
          110721);
      currentUrlName = (SimpleSymbol) new SimpleSymbol("CurrentUrl").readResolve();
      initializeName = (SimpleSymbol) new SimpleSymbol("Initialize").readResolve();
      adminInitializeSymbol = (SimpleSymbol) new SimpleSymbol("admin$Initialize").readResolve();
      textType = (SimpleSymbol) new SimpleSymbol("text").readResolve();
      goToUrlArgTypes = PairWithPosition.make(textType, LList.Empty,
          "/tmp/1756240695956_5536592909744668672-0/youngandroidproject/../src/io/zaldatec/sampleuser/AdminHotel/admin.yail",
          102497);
      goToUrlName = (SimpleSymbol) new SimpleSymbol("GoToUrl").readResolve();
      webViewer1Symbol = (SimpleSymbol) new SimpleSymbol("Web_Viewer1").readResolve();
      booleanType = (SimpleSymbol) new SimpleSymbol("boolean").readResolve();
      titleVisibleName = (SimpleSymbol) new SimpleSymbol("TitleVisible").readResolve();
      titleName = (SimpleSymbol) new SimpleSymbol("Title").readResolve();
      receiveSharedTextName = (SimpleSymbol) new SimpleSymbol("ReceiveSharedText").readResolve();
      primaryColorDark = IntNum.make(new int[] {-13806200, 0});
      primaryColorDarkName = (SimpleSymbol) new SimpleSymbol("PrimaryColorDark").readResolve();
      primaryColor = IntNum.make(new int[] {-13806200, 0});
      primaryColorName = (SimpleSymbol) new SimpleSymbol("PrimaryColor").readResolve();
      navigationBarColor = IntNum.make(new int[] {-6552015, 0});
      navigationBarColorName = (SimpleSymbol) new SimpleSymbol("NavigationBarColor").readResolve();
      minSdk = IntNum.make(19);
      minSdkName = (SimpleSymbol) new SimpleSymbol("MinSdk").readResolve();
      backgroundColor = IntNum.make(new int[] {-6552015, 0});
      backgroundColorName = (SimpleSymbol) new SimpleSymbol("BackgroundColor").readResolve();
      appNameName = (SimpleSymbol) new SimpleSymbol("AppName").readResolve();
      appIdName = (SimpleSymbol) new SimpleSymbol("AppId").readResolve();
      accentColor = IntNum.make(new int[] {-13806200, 0});
      accentColorName = (SimpleSymbol) new SimpleSymbol("AccentColor").readResolve();
      numberType = (SimpleSymbol) new SimpleSymbol("number").readResolve();
      aboutScreenBackgroundColor = IntNum.make(new int[] {-6552015, 0});
      aboutScreenBackgroundColorName = (SimpleSymbol) new SimpleSymbol("AboutScreenBackgroundColor").readResolve();
      theNullValueSymbol = (SimpleSymbol) new SimpleSymbol("*the-null-value*").readResolve();
      getMessageSymbol = (SimpleSymbol) new SimpleSymbol("getMessage").readResolve();
      adminSymbol = (SimpleSymbol) new SimpleSymbol("admin").readResolve();
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Swaps in VoidConsumer so that values written by run($ctx) are discarded. Any error, together
   * with the previous consumer, is then handed to ModuleBody.runCleanup.
   */
  public void run() {
    CallContext $ctx = CallContext.getInstance();
    Consumer previousConsumer = $ctx.consumer;
    $ctx.consumer = VoidConsumer.instance;
    Throwable error;
    try {
      run($ctx);
      error = null;
    } catch (Throwable e) {
      error = e;
    }
    ModuleBody.runCleanup($ctx, error, previousConsumer);
  }

  // Throws a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
