/*
 * Fills the fragment's progress bar and web view fields from the inflated view by id and type,
 * failing if either is missing. unbind clears both fields again.
 */
package at.belsatro.rezepte.ui.core;

import android.view.View;
import android.webkit.WebView;

import at.belsatro.rezepte.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

public class WebViewFragment_ViewBinding<T extends WebViewFragment> implements Unbinder {
  protected T target;

  public WebViewFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", CircleProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProgressBar = null;
    target.mWebView = null;

    this.target = null;
  }
}
