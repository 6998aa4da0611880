/*
 * Routes Kawa procedure calls to the methods of one admin form. Each ModuleMethod made in the
 * admin constructor carries a selector number. For that selector, a matchN method checks the
 * argument types and stores the arguments in the CallContext. The applyN method of the same arity
 * then switches on the same selector to call the form or a static admin method. Any selector not
 * handled here falls through to ModuleBody. The form field must be set before any apply runs.
 */
package io.zaldatec.alixanaslanoglu.AdminHotel;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

public class admin$frame extends ModuleBody {
  /**
   * Assigned by the admin constructor right after it creates this frame. That happens before any
   * ModuleMethod pointing at this frame exists, so every instance case below can rely on it.
   */
  admin form;

  /**
   * Zero-argument selectors 17 to 23 accept the call without checks. In every match method, pc is
   * set to the number of values stored: 0 here, 1 in match1, 2 in match2 and 4 in match4.
   */
  public int match0(ModuleMethod proc, CallContext $ctx) {
    switch (proc.selector) {
      case 17:
        $ctx.proc = proc;
        $ctx.pc = 0;
        return 0;
      case 18:
        $ctx.proc = proc;
        $ctx.pc = 0;
        return 0;
      case 19:
        $ctx.proc = proc;
        $ctx.pc = 0;
        return 0;
      case 20:
        $ctx.proc = proc;
        $ctx.pc = 0;
        return 0;
      case 21:
        $ctx.proc = proc;
        $ctx.pc = 0;
        return 0;
      case 22:
        $ctx.proc = proc;
        $ctx.pc = 0;
        return 0;
      case 23:
        $ctx.proc = proc;
        $ctx.pc = 0;
        return 0;
      default:
        return super.match0(proc, $ctx);
    }
  }

  /**
   * Selectors 17, 19, 22 and 23 call static methods of admin, while 18, 20 and 21 call the form
   * instance. Case 18 returns Values.empty because $define produces no value.
   */
  public Object apply0(ModuleMethod moduleMethod) throws Throwable {
    switch (moduleMethod.selector) {
      case 17:
        return admin.nullValue();
      case 18:
        this.form.$define();
        return Values.empty;
      case 19:
        return admin.setFormProperties();
      case 20:
        return this.form.admin$Initialize();
      case 21:
        return this.form.admin$BackPressed();
      case 22:
        return admin.setWebViewerReplProperties();
      case 23:
        return admin.setWebViewerBuildProperties();
      default:
        return super.apply0(moduleMethod);
    }
  }

  /**
   * Selectors 4 and 6 must receive a Symbol because apply1 casts to it. If the type is wrong, a
   * nonzero code is returned and nothing is stored, so the casts in apply1 never see a wrong type.
   * Selector 4 also appears in match2, so lookup-in-form-environment accepts either one or two
   * arguments.
   */
  public int match1(ModuleMethod moduleMethod, Object object, CallContext $ctx) {
    switch (moduleMethod.selector) {
      case 1:
        $ctx.value1 = object;
        $ctx.proc = moduleMethod;
        $ctx.pc = 1;
        return 0;
      case 2:
        $ctx.value1 = object;
        $ctx.proc = moduleMethod;
        $ctx.pc = 1;
        return 0;
      case 4:
        if (!(object instanceof Symbol)) {
          return -786431;
        }
        $ctx.value1 = object;
        $ctx.proc = moduleMethod;
        $ctx.pc = 1;
        return 0;
      case 6:
        if (!(object instanceof Symbol)) {
          return -786431;
        }
        $ctx.value1 = object;
        $ctx.proc = moduleMethod;
        $ctx.pc = 1;
        return 0;
      case 11:
        $ctx.value1 = object;
        $ctx.proc = moduleMethod;
        $ctx.pc = 1;
        return 0;
      case 12:
        $ctx.value1 = object;
        $ctx.proc = moduleMethod;
        $ctx.pc = 1;
        return 0;
      case 13:
        // process-exception is given the exception that was raised.
        if (!(object instanceof Throwable)) {
          return -786431;
        }
        $ctx.value1 = object;
        $ctx.proc = moduleMethod;
        $ctx.pc = 1;
        return 0;
      default:
        return super.match1(moduleMethod, object, $ctx);
    }
  }

  public Object apply1(ModuleMethod moduleMethod, Object object) throws Throwable {
    switch (moduleMethod.selector) {
      case 1:
        return this.form.getSimpleName(object);
      case 2:
        this.form.androidLogForm(object);
        return Values.empty;
      case 4:
        return this.form.lookupInFormEnvironment((Symbol) object);
      case 6:
        // The Java boolean is boxed to the shared Boolean constants because Scheme callers test
        // against Boolean.FALSE.
        return this.form.isBoundInFormEnvironment((Symbol) object) ? Boolean.TRUE : Boolean.FALSE;
      case 11:
        this.form.addToFormDoAfterCreation(object);
        return Values.empty;
      case 12:
        this.form.sendError(object);
        return Values.empty;
      case 13:
        // Returns whatever processException yields, which is Values.empty unless it throws.
        return this.form.processException(object);
      default:
        return super.apply1(moduleMethod, object);
    }
  }

  /**
   * Selectors 3, 4 and 7 require a Symbol as the first argument. Selectors 8, 10 and 16 accept any
   * two values, because the form methods they reach take plain Objects.
   */
  public int match2(ModuleMethod moduleMethod, Object object, Object object2, CallContext $ctx) {
    switch (moduleMethod.selector) {
      case 3:
        if (!(object instanceof Symbol)) {
          return -786431;
        }
        $ctx.value1 = object;
        $ctx.value2 = object2;
        $ctx.proc = moduleMethod;
        $ctx.pc = 2;
        return 0;
      case 4:
        if (!(object instanceof Symbol)) {
          return -786431;
        }
        $ctx.value1 = object;
        $ctx.value2 = object2;
        $ctx.proc = moduleMethod;
        $ctx.pc = 2;
        return 0;
      case 7:
        if (!(object instanceof Symbol)) {
          return -786431;
        }
        $ctx.value1 = object;
        $ctx.value2 = object2;
        $ctx.proc = moduleMethod;
        $ctx.pc = 2;
        return 0;
      case 8:
        $ctx.value1 = object;
        $ctx.value2 = object2;
        $ctx.proc = moduleMethod;
        $ctx.pc = 2;
        return 0;
      case 10:
        $ctx.value1 = object;
        $ctx.value2 = object2;
        $ctx.proc = moduleMethod;
        $ctx.pc = 2;
        return 0;
      case 16:
        $ctx.value1 = object;
        $ctx.value2 = object2;
        $ctx.proc = moduleMethod;
        $ctx.pc = 2;
        return 0;
      default:
        return super.match2(moduleMethod, object, object2, $ctx);
    }
  }

  public Object apply2(ModuleMethod moduleMethod, Object object, Object object2) throws Throwable {
    switch (moduleMethod.selector) {
      case 3:
        this.form.addToFormEnvironment((Symbol) object, object2);
        return Values.empty;
      case 4:
        // The two-argument form passes the caller's own default. The one-argument case in apply1
        // falls back to Boolean.FALSE.
        return this.form.lookupInFormEnvironment((Symbol) object, object2);
      case 7:
        this.form.addToGlobalVarEnvironment((Symbol) object, object2);
        return Values.empty;
      case 8:
        this.form.addToEvents(object, object2);
        return Values.empty;
      case 10:
        this.form.addToGlobalVars(object, object2);
        return Values.empty;
      case 16:
        return this.form.lookupHandler(object, object2);
      default:
        return super.apply2(moduleMethod, object, object2);
    }
  }

  /**
   * dispatchEvent checks all four arguments. dispatchGenericEvent leaves the third unchecked,
   * because its flag may be any Scheme value.
   */
  public int match4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4,
      CallContext $ctx) {
    switch (proc.selector) {
      // addToComponents takes four plain Objects, so no type checks are needed.
      case 9:
        $ctx.value1 = arg1;
        $ctx.value2 = arg2;
        $ctx.value3 = arg3;
        $ctx.value4 = arg4;
        $ctx.proc = proc;
        $ctx.pc = 4;
        return 0;
      case 14:
        // The rejection code rises by one with the position of the rejected argument. For example,
        // a bad first argument gives -786431 and a bad fourth argument gives -786428.
        if (!(arg1 instanceof Component)) {
          return -786431;
        }
        $ctx.value1 = arg1;
        if (!(arg2 instanceof String)) {
          return -786430;
        }
        $ctx.value2 = arg2;
        if (!(arg3 instanceof String)) {
          return -786429;
        }
        $ctx.value3 = arg3;
        if (!(arg4 instanceof Object[])) {
          return -786428;
        }
        $ctx.value4 = arg4;
        $ctx.proc = proc;
        $ctx.pc = 4;
        return 0;
      case 15:
        if (!(arg1 instanceof Component)) {
          return -786431;
        }
        $ctx.value1 = arg1;
        if (!(arg2 instanceof String)) {
          return -786430;
        }
        $ctx.value2 = arg2;
        $ctx.value3 = arg3;
        if (!(arg4 instanceof Object[])) {
          return -786428;
        }
        $ctx.value4 = arg4;
        $ctx.proc = proc;
        $ctx.pc = 4;
        return 0;
      default:
        return super.match4(proc, arg1, arg2, arg3, arg4, $ctx);
    }
  }

  public Object apply4(ModuleMethod moduleMethod, Object object, Object object2, Object object3, Object object4) throws Throwable {
    switch (moduleMethod.selector) {
      case 9:
        this.form.addToComponents(object, object2, object3, object4);
        return Values.empty;
      case 14:
        return this.form.dispatchEvent((Component) object, (String) object2, (String) object3, (Object[]) object4)
            ? Boolean.TRUE
            : Boolean.FALSE;
      case 15:
        // Any third value other than Boolean.FALSE, including null, becomes true. So a Scheme #f
        // maps to false and every other value maps to true.
        this.form.dispatchGenericEvent((Component) object, (String) object2,
            object3 != Boolean.FALSE, (Object[]) object4);
        return Values.empty;
    }
    // Reached only for selectors without a case, so it plays the role of a default branch.
    return super.apply4(moduleMethod, object, object2, object3, object4);
  }
}
