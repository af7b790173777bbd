package com.fenlalio.android.customviews.flatbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A flat text button: a Button drawn in the theme's borderless button style.
 */
public class ButtonFlat extends Button {

    public ButtonFlat(Context context) {
        this(context, null);
    }

    public ButtonFlat(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.borderlessButtonStyle);
    }
}
