/*
 * Shows one view at a time inside a parent and remembers every view it has added. Showing a known
 * view makes it VISIBLE and sets every other stored view GONE. An unknown view hides the stored
 * ones and is then added to both the parent and the stack.
 */
package com.android.torvero.app.base;

import android.view.View;
import android.view.ViewGroup;

import java.util.Stack;

public final class ViewStackManager {
    private Stack views;
    
    public final void showView( View view, ViewGroup parent ){
	    if ( views == null){
		    views = new Stack();
	    }
	    
	    // Views are matched by identity, and a view shown again is not re-added even if a
	    // different parent is passed.
	    if ( views.size() > 0 ){
		    boolean exist = false;
			for (int i = 0; i < views.size(); i++) {
				if (view == views.get( i ) ){
					exist = true;
					((View )views.get( i )).setVisibility( View.VISIBLE );
				}else {
					((View)views.get( i )).setVisibility( View.GONE );
				}
			}
			if ( !exist ){
				// A new view keeps whatever visibility it already had; only the earlier views were
				// set to GONE.
				parent.addView( view );
				views.add( view );
			}
	    }else {
	   		parent.addView( view );
			views.add( view );
	    }
    }
}
