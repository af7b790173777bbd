/*
 * Shows the become_member string under a "Become a Member" toolbar and title, using
 * TextScreenActivity's shared text layout.
 */
package com.fenlalio.android;

import android.os.Bundle;

/**
 * Tells how to become a member.
 */
public class BecomeMemberActivity extends TextScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showText("Become a Member", R.string.become_member);
    }
}
