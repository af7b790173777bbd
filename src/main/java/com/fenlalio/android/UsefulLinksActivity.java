/*
 * Shows the useful_links text under a "Useful Links" title and makes each web address in it a
 * tappable link.
 */
package com.fenlalio.android;

import android.os.Bundle;
import android.text.util.Linkify;

/**
 * Lists useful web addresses as links.
 */
public class UsefulLinksActivity extends TextScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Linkify.addLinks(showText("Useful Links", R.string.useful_links), Linkify.WEB_URLS);
    }
}
