/*
 * Shows the matrimonial string under a "Matrimonial" toolbar and title, using TextScreenActivity's
 * shared text layout.
 */
package com.fenlalio.android;

import android.os.Bundle;

/**
 * Tells about the matrimonial desk.
 */
public class MatrimonialActivity extends TextScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showText("Matrimonial", R.string.matrimonial);
    }
}
