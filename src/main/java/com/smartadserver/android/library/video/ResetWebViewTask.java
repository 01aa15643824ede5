/*
 * Clears the ad view's mediation view and content, loads a blank page into its web container and
 * makes it visible (0 is View.VISIBLE). It then calls WebView.onResume on the container's first
 * child by reflection.
 */
package com.smartadserver.android.library.video;

import android.view.View;

import java.lang.reflect.Method;

final class ResetWebViewTask implements Runnable
{

    ResetWebViewTask(AdView adview)
    {
        super();
        owner = adview;
    }

    @Override
    public final void run()
    {
        owner.setMediationView(null);
        owner.resetContent();
        owner.webContainer.loadUrl("about:blank");
        owner.webContainer.setVisibility(0);
        try
        {
            Class class1 = Class.forName("android.webkit.WebView");
            Method method = class1.getMethod("onResume", new Class[0]);
            View view = owner.webContainer.getChildAt(0);
            // If there is no first child, or it is not a WebView, invoke throws, and the catch
            // below ignores it.
            method.invoke(view, new Object[0]);
        }
        catch(Exception exception)
        {
            // resuming the web view is best effort
        }
    }

    final AdView owner;
}
