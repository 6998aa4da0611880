// Stand-in for App Inventor's component runtime (Component): a part of a screen that fires events.
package com.google.appinventor.components.runtime;

public interface Component {
  /**
   * The object that dispatches this component's events.
   */
  HandlesEventDispatching getDispatchDelegate();
}
