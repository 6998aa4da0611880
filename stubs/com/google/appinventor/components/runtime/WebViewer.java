// Stand-in for App Inventor's component runtime (WebViewer): a component that shows web pages in a WebView.
package com.google.appinventor.components.runtime;

import android.view.ViewGroup;
import android.webkit.WebView;

public class WebViewer implements Component {
  private final Form form;
  private final WebView webView;
  private String name;

  public WebViewer(ComponentContainer container) {
    form = container.$form();
    webView = new WebView(container.$context());
    container.$add(webView);
  }

  public HandlesEventDispatching getDispatchDelegate() {
    return form;
  }

  public void setComponentName(String name) {
    this.name = name;
  }

  /**
   * This stub only loads the page, whereas App Inventor's WebViewer also stores it as the home URL
   * and clears the history first.
   */
  public void HomeUrl(String url) {
    webView.loadUrl(url);
  }

  public void Width(int width) {
    ViewGroup.LayoutParams params = webView.getLayoutParams();
    params.width = length(width);
    webView.setLayoutParams(params);
  }

  public void Height(int height) {
    ViewGroup.LayoutParams params = webView.getLayoutParams();
    params.height = length(height);
    webView.setLayoutParams(params);
  }

  /**
   * -2 fills the screen and -1 fits the content; other lengths are pixels.
   */
  private static int length(int length) {
    return length == -2 ? ViewGroup.LayoutParams.MATCH_PARENT
        : length == -1 ? ViewGroup.LayoutParams.WRAP_CONTENT : length;
  }

  public void Scrollbar(boolean shown) {
    webView.setVerticalScrollBarEnabled(shown);
    webView.setHorizontalScrollBarEnabled(shown);
  }

  public String CurrentUrl() {
    String url = webView.getUrl();
    return url == null ? "" : url;
  }

  public void GoToUrl(String url) {
    webView.loadUrl(url);
  }

  public void GoBack() {
    if (webView.canGoBack()) {
      webView.goBack();
    }
  }
}
