/*
 * Gives page script in a web view a method, marked @JavascriptInterface, that opens a market
 * details page for a package name and logs the click through Google Analytics EasyTracker. The
 * package name is recorded on the activity before the launch. If starting the activity throws, the
 * exception message is tracked and the activity's handleException is called instead.
 */
package com.zalvoza.grid;

import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

public class MoregameInterface {
	
	private MoregameActivity context;
	public MoregameInterface(MoregameActivity context){
		this.context = context;
	}
	@JavascriptInterface
	public void toMarket(final String packageName){
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));  
        Tracker myTracker = EasyTracker.getTracker();  
        // Set before the launch attempt, so the activity holds the name even when startActivity
        // fails.
        context.setBeClickAppName(packageName);
        try{
        	context.startActivity(intent);
            // Runs only if startActivity returned without throwing, so failed launches are logged
            // as exceptions, not clicks.
            myTracker.trackEvent(
                     "toMarket",  // Category  
                     "onClick",  // Action  
                     "click on more game",   // Label  
                     10L);           // Value  
        } catch(Exception ex){
        	myTracker.trackException(ex.getMessage(), false);
        	context.handleException();
        }  
	}
}
