// Stand-in for App Inventor's component runtime (util.RuntimeErrorAlert): the dialog that reports a runtime error.
package com.google.appinventor.components.runtime.util;

import android.app.Activity;
import android.app.AlertDialog;

public class RuntimeErrorAlert {
  /**
   * Shows the error with one button, which ends the app.
   */
  public static void alert(Activity context, boolean cancelable, String message, String title, String buttonText) {
    new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(cancelable)
        .setNeutralButton(buttonText, (dialog, which) -> context.finish()).show();
  }
}
