// Stand-in for App Inventor's component runtime (ComponentContainer): what a component is created inside.
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.view.View;

public interface ComponentContainer {
  Activity $context();

  Form $form();

  /**
   * Puts a component's view on the screen.
   */
  void $add(View view);
}
