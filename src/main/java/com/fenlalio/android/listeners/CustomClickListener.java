/*
 * Callback for a click on a view, carrying an int type and any object.
 */
package com.fenlalio.android.listeners;

import android.view.View;

public interface CustomClickListener {

    public void itemClicked(View view,int type,Object object);
}
