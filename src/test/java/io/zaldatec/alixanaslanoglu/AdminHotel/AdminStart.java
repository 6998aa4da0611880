/*
 * Runs the app's launcher screen under Robolectric and prints a trace. It prints the package, app
 * label and title once. It then prints the WebViewer's URL, whether the activity is finishing and
 * any alert that is showing, once at start and again after each step.
 */
package io.zaldatec.alixanaslanoglu.AdminHotel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as Android does, through its launcher activity, with Robolectric as the host. Then plays
 * the steps in the system property "steps", separated by spaces: "back" presses the Back key; anything
 * else is a URL that the user follows from the page shown.
 */
@RunWith(RobolectricTestRunner.class)
public class AdminStart {
  @Test
  public void start() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    PackageManager packages = context.getPackageManager();
    Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(context.getPackageName());
    String launcher = packages.resolveActivity(launch, 0).activityInfo.name;
    admin form = (admin) Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class), launch)
        .setup().get();
    System.out.println("package: " + context.getPackageName());
    System.out.println("label: " + packages.getApplicationLabel(context.getApplicationInfo()));
    System.out.println("title: " + form.getTitle());
    // The WebView is the first child of the form's screen layout, which is itself the first child
    // of the content view.
    WebView page = (WebView) ((ViewGroup) ((ViewGroup) form.findViewById(android.R.id.content)).getChildAt(0))
        .getChildAt(0);
    // Pushes the loaded page as the first history entry, so Back has a page to return to after a
    // followed URL.
    shadowOf(page).pushEntryToHistory(page.getUrl());
    show(form);
    // An empty or unset property splits to one empty string, which is skipped, so the state is
    // still shown a second time.
    for (String step : System.getProperty("steps", "").trim().split(" +")) {
      if (step.equals("back")) {
        // Both key events are needed, because Activity calls onBackPressed only on the key-up of a
        // Back press it saw go down.
        form.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        form.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
      } else if (!step.isEmpty()) {
        shadowOf(page).pushEntryToHistory(step);
      }
      // Runs work posted to the main looper, such as a dialog button's handler, before the state
      // is read.
      ShadowLooper.idleMainLooper();
      show(form);
    }
  }

  private static void show(admin form) {
    System.out.println("url: " + form.Web_Viewer1.CurrentUrl());
    System.out.println("closed: " + form.isFinishing());
    AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
    if (alert != null && alert.isShowing()) {
      System.out.println("alert: " + shadowOf(alert).getTitle() + " | " + shadowOf(alert).getMessage());
    }
  }
}
