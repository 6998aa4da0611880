/*
 * Robolectric tests that build the admin screen as an activity and check its layout, start page,
 * Back handling, how handler failures reach the user, event dispatch, its module procedures and
 * REPL rebuilding. Handlers are swapped in by binding Procedures under names such as
 * "admin$BackPressed" in the form environment. Events are then fired either through the form's
 * dispatchEvent or through EventDispatcher, whose stub calls the specific handlers first and the
 * generic one after. Alert checks read only the latest dialog that is still showing.
 */
package io.zaldatec.alixanaslanoglu.AdminHotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.WebViewer;
import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.appinventor.components.runtime.errors.StopBlocksExecution;
import com.google.youngandroid.runtime;
import gnu.lists.Pair;
import gnu.mapping.Procedure;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kawa.lib.misc;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdminTest {
  /**
   * The page that Web_Viewer1 is expected to show once Initialize has run.
   */
  static final String START = "https://www.start-page.example/";

  /**
   * setup() runs onCreate, so the components are built and Initialize has already fired when this
   * returns.
   */
  static admin start() {
    return Robolectric.buildActivity(admin.class).setup().get();
  }

  /**
   * The form's vertical LinearLayout, found as the first child of the content view; components'
   * views are added to it in order.
   */
  static ViewGroup screen(admin form) {
    return (ViewGroup) ((ViewGroup) form.findViewById(android.R.id.content)).getChildAt(0);
  }

  /**
   * Kawa interns symbols, so equal names give the same Symbol, which the identity checks below
   * rely on.
   */
  static Symbol symbol(String name) {
    return misc.string$To$Symbol(name);
  }

  /**
   * A handler that records its arguments, then throws what it is given, if anything.
   */
  static class Handler extends Procedure {
    final List<List<Object>> calls = new ArrayList<>();
    final RuntimeException thrown;

    Handler(RuntimeException thrown) {
      this.thrown = thrown;
    }

    /**
     * Kawa's Procedure routes every applyK to applyN unless overridden, so calls of any arity are
     * recorded here.
     */
    public Object applyN(Object[] args) {
      calls.add(Arrays.asList(args));
      if (thrown != null) {
        throw thrown;
      }
      return Values.empty;
    }
  }

  /**
   * Gives null unless the most recent AlertDialog is still showing, so an earlier dismissed dialog
   * does not count.
   */
  static AlertDialog alert() {
    AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
    return alert != null && alert.isShowing() ? alert : null;
  }

  @Test
  public void openingTheAppBuildsTheScreen() throws Throwable {
    admin form = start();
    assertEquals("admin", form.getTitle());
    assertFalse(form.getActionBar().isShowing());
    assertEquals(-6552015, ((ColorDrawable) screen(form).getBackground()).getColor());
    assertEquals(-13806200, form.getWindow().getStatusBarColor());
    WebView page = (WebView) screen(form).getChildAt(0);
    assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, page.getLayoutParams().height);
    assertFalse(page.isVerticalScrollBarEnabled());
    admin.setWebViewerBuildProperties();
    assertEquals("https://www.admin-panel.example/admin", form.Web_Viewer1.CurrentUrl());
  }

  @Test
  public void initializeGoesToTheStartPage() {
    assertEquals(START, start().Web_Viewer1.CurrentUrl());
  }

  @Test
  public void backGoesBackThenClosesOnTheStartPage() {
    admin form = start();
    WebView page = (WebView) screen(form).getChildAt(0);
    // Three pushes leave rooms/12 as the current page, with two pages behind it.
    shadowOf(page).pushEntryToHistory(START);
    shadowOf(page).pushEntryToHistory(START + "rooms");
    shadowOf(page).pushEntryToHistory(START + "rooms/12");
    form.onBackPressed();
    assertEquals(START + "rooms", form.Web_Viewer1.CurrentUrl());
    form.onBackPressed();
    assertEquals(START, form.Web_Viewer1.CurrentUrl());
    assertFalse(form.isFinishing());
    // On START, with nothing behind it, Back is expected to finish the activity instead of going
    // back.
    form.onBackPressed();
    assertTrue(form.isFinishing());
  }

  @Test
  public void aFailingHandlerShowsARuntimeErrorThatEndsTheApp() throws Throwable {
    admin form = start();
    form.addToFormEnvironment(symbol("admin$BackPressed"), new Handler(new IllegalStateException("boom")));
    // The error is expected to be caught, and dispatchEvent reports false instead of propagating
    // it.
    assertFalse(form.dispatchEvent(form, "admin", "BackPressed", new Object[0]));
    AlertDialog alert = alert();
    assertEquals("Runtime Error", shadowOf(alert).getTitle());
    assertEquals("boom", shadowOf(alert).getMessage());
    assertEquals("End Application", alert.getButton(AlertDialog.BUTTON_NEUTRAL).getText());
    assertFalse(form.isFinishing());
    // The RuntimeErrorAlert stub's neutral button calls finish(). The click is delivered through a
    // message on the main looper, so the looper must idle before finishing is checked.
    alert.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
    ShadowLooper.idleMainLooper();
    assertTrue(form.isFinishing());
    // Applying process-exception directly is expected to give Values.empty, Kawa's value for no
    // result.
    assertSame(Values.empty, form.process$Mnexception.apply1(new IllegalStateException()));
  }

  @Test
  public void blocksErrorsAreTitledByTheirTypeAndStoppingIsQuiet() {
    admin form = start();
    form.addToFormEnvironment(symbol("admin$BackPressed"), new Handler(new StopBlocksExecution()));
    assertFalse(form.dispatchEvent(form, "admin", "BackPressed", new Object[0]));
    assertNull(alert());
    form.addToFormEnvironment(symbol("admin$BackPressed"), new Procedure() {
      public Object applyN(Object[] args) throws Throwable {
        // Worked case: "wide" fails Double.valueOf in the runtime stub's number(), which gives
        // null. With kind "number", coerce then throws a YailRuntimeError of type "Bad value for
        // Width", and that type is expected as the alert title.
        return runtime.setAndCoerceProperty$Ex(symbol("Web_Viewer1"), symbol("Width"), "wide", symbol("number"));
      }
    });
    form.onBackPressed();
    assertEquals("Bad value for Width", shadowOf(alert()).getTitle());
  }

  @Test
  public void permissionFailuresAndSentErrorsReachTheUser() throws Throwable {
    admin form = start();
    String camera = "android.permission.CAMERA";
    // The same PermissionException is expected to give a toast naming the permission when a
    // component's handler throws it. It is expected to give a Runtime Error alert when the form's
    // own PermissionNeeded handler throws it.
    form.addToFormEnvironment(symbol("Web_Viewer1$PageLoaded"), new Handler(new PermissionException(camera)));
    form.dispatchEvent(form.Web_Viewer1, "Web_Viewer1", "PageLoaded", new Object[0]);
    assertTrue(ShadowToast.getTextOfLatestToast().contains(camera));
    assertNull(alert());
    form.addToFormEnvironment(symbol("admin$PermissionNeeded"), new Handler(new PermissionException(camera)));
    form.dispatchEvent(form, "admin", "PermissionNeeded", new Object[0]);
    assertEquals("Runtime Error", shadowOf(alert()).getTitle());
    // The RetValManager stub logs each sent error under the tag RetValManager, so the log is where
    // the message lands.
    form.send$Mnerror.apply1("lost the companion");
    assertEquals("lost the companion", ShadowLog.getLogsForTag("RetValManager").get(0).msg);
  }

  @Test
  public void anyComponentHandlersFollowTheSpecificOnes() throws Throwable {
    admin form = start();
    Handler any = new Handler(null);
    form.addToFormEnvironment(symbol("any$admin$BackPressed"), any);
    form.addToFormEnvironment(symbol("any$admin$Swiped"), any);
    // BackPressed also has a specific handler, so the generic one gets notAlreadyHandled false:
    // (form, false). Swiped has none, so dispatch returns false and the generic one gets (form,
    // true, 7). Pinched has no any-handler and records nothing.
    assertTrue(EventDispatcher.dispatchEvent(form, "BackPressed"));
    assertFalse(EventDispatcher.dispatchEvent(form, "Swiped", 7));
    assertFalse(EventDispatcher.dispatchEvent(form, "Pinched"));
    // A direct generic dispatch passes its flag through unchanged, giving (form, false, 8).
    form.dispatchGenericEvent.apply4(form, "Swiped", Boolean.FALSE, new Object[] {8});
    assertEquals(Arrays.asList(Arrays.asList(form, false), Arrays.asList(form, true, 7), Arrays.asList(form, false, 8)),
        any.calls);
    assertNull(alert());
  }

  @Test
  public void eventsForUnboundOrOtherNamesRunNothing() {
    admin form = start();
    Handler handler = new Handler(null);
    // Ghost is registered for delegation but not yet bound in the environment, so nothing is
    // expected to run.
    EventDispatcher.registerEventForDelegation(form, "Ghost", "Initialize");
    assertFalse(form.dispatchEvent(form, "Ghost", "Initialize", new Object[0]));
    form.addToFormEnvironment(symbol("Ghost"), form);
    form.addToFormEnvironment(symbol("Ghost$Initialize"), handler);
    EventDispatcher.dispatchEvent(form, "Initialize");
    // Other is bound to Web_Viewer1 while the event comes from the form, so its handler is
    // expected not to run.
    form.addToFormEnvironment(symbol("Other"), form.Web_Viewer1);
    form.addToFormEnvironment(symbol("Other$Initialize"), handler);
    assertFalse(form.dispatchEvent(form, "Other", "Initialize", new Object[0]));
    assertTrue(handler.calls.isEmpty());
  }

  @Test
  public void formProceduresAreReachedThroughTheirModuleMethods() throws Throwable {
    admin form = start();
    Symbol x = symbol("x");
    // Kawa writes '-' as $Mn in Java names, so these fields are procedures such as
    // add-to-form-environment; each applyK passes K arguments.
    assertEquals("admin", form.get$Mnsimple$Mnname.apply1(form));
    form.add$Mnto$Mnform$Mnenvironment.apply2(x, 1);
    assertEquals(1, form.lookup$Mnin$Mnform$Mnenvironment.apply1(x));
    // With two arguments, the lookup returns the second one when the symbol is unbound.
    assertEquals("none", form.lookup$Mnin$Mnform$Mnenvironment.apply2(symbol("y"), "none"));
    assertEquals(Boolean.TRUE, form.is$Mnbound$Mnin$Mnform$Mnenvironment.apply1(x));
    form.add$Mnto$Mnglobal$Mnvar$Mnenvironment.apply2(x, 2);
    assertEquals(2, form.global$Mnvar$Mnenvironment.get(x));
    form.add$Mnto$Mnevents.apply2(x, "Tapped");
    // The added entry is expected as the list's first pair; for events its cdr is the event name,
    // and for components and globals its car is the name.
    assertEquals("Tapped", ((Pair) ((Pair) form.events$Mnto$Mnregister).getCar()).getCdr());
    form.add$Mnto$Mncomponents.apply4(x, "type", "name", false);
    assertEquals(x, ((Pair) ((Pair) form.components$Mnto$Mncreate).getCar()).getCar());
    form.add$Mnto$Mnglobal$Mnvars.apply2(x, 3);
    assertEquals(x, ((Pair) ((Pair) form.global$Mnvars$Mnto$Mncreate).getCar()).getCar());
    form.add$Mnto$Mnform$Mndo$Mnafter$Mncreation.apply1("later");
    assertEquals("later", ((Pair) form.form$Mndo$Mnafter$Mncreation).getCar());
    assertSame(form.admin$Initialize, form.lookup$Mnhandler.apply2("admin", "Initialize"));
    // A String where a Symbol is needed is expected to fail with a message naming the procedure
    // and the argument position.
    String wrongType = assertThrows(ClassCastException.class,
        () -> form.lookup$Mnin$Mnform$Mnenvironment.apply1("x")).getMessage();
    assertEquals("argument 1 to lookup-in-form-environment has the wrong type", wrongType);
    assertEquals(Boolean.TRUE, form.dispatchEvent.apply4(form, "admin", "Initialize", new Object[0]));
    wrongType = assertThrows(ClassCastException.class,
        () -> form.dispatchEvent.apply4(form, "admin", "Initialize", "none")).getMessage();
    assertEquals("argument 4 to dispatchEvent has the wrong type", wrongType);
    // Calling lookup-handler with only one argument is expected to be refused.
    assertThrows(IllegalArgumentException.class, () -> form.lookup$Mnhandler.apply1("admin"));
  }

  @Test
  public void symbolAppendGivesTheInternedSymbol() throws Throwable {
    // assertSame holds only because symbols are interned: appending a and b must give the very
    // Symbol named ab.
    assertSame(symbol("ab"), admin.symbolAppend(new Object[] {symbol("a"), symbol("b")}));
  }

  @Test
  public void replRunAppliesTheScreenToTheCurrentForm() throws Throwable {
    // runtime's REPL flag is static and shared by every test, so it must start false and is reset
    // in finally.
    assertEquals(Boolean.FALSE, runtime.$Stthis$Mnis$Mnthe$Mnrepl$St);
    admin form = start();
    WebViewer built = form.Web_Viewer1;
    form.setTitle("before");
    admin screen = new admin();
    runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.TRUE;
    runtime.$Stthis$Mnform$St = form;
    try {
      // With the flag set, run() is expected to apply the screen to runtime's current form, not to
      // the new object: the title, handlers and a second Web_Viewer1 all land on form.
      screen.run();
    } finally {
      runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
    }
    assertEquals("admin", form.getTitle());
    assertSame(screen.admin$BackPressed, form.lookupInFormEnvironment(symbol("admin$BackPressed")));
    assertNotSame(built, form.Web_Viewer1);
    assertSame(form.Web_Viewer1, form.lookupInFormEnvironment(symbol("Web_Viewer1")));
    // The first WebView stays on the screen, so there are two children, while the field and the
    // environment point to the new one.
    assertEquals(2, screen(form).getChildCount());
    assertEquals("https://www.admin-panel.example/admin", form.Web_Viewer1.CurrentUrl());
    // The new viewer starts on the build-time page and moves to START only once Initialize is
    // dispatched.
    EventDispatcher.dispatchEvent(form, "Initialize");
    assertEquals(START, form.Web_Viewer1.CurrentUrl());
  }
}
