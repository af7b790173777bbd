/*
 * Rebuilds the button's background from both colours whenever either one changes, so a new colour
 * shows at once.
 */
package com.fenlalio.android.floatingActionButton;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * A round image button. Its background is a circle in the normal colour, drawn in the pressed
 * colour while the button is pressed.
 */
public class FloatingActionButton extends ImageButton {

    private int colorNormal = Color.GRAY;
    private int colorPressed = Color.DKGRAY;

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Builds the background with the default gray colours, so the button is round before any
        // setter runs.
        updateBackground();
    }

    public void setColorNormal(int color) {
        colorNormal = color;
        updateBackground();
    }

    public void setColorPressed(int color) {
        colorPressed = color;
        updateBackground();
    }

    @SuppressWarnings("deprecation")
    private void updateBackground() {
        StateListDrawable background = new StateListDrawable();
        // The pressed state goes first because StateListDrawable uses the first matching entry;
        // the empty set matches every state, so listing it first would hide the pressed colour.
        background.addState(new int[]{android.R.attr.state_pressed}, createCircle(colorPressed));
        background.addState(new int[]{}, createCircle(colorNormal));
        // setBackground needs API 16; the app still supports API 14.
        setBackgroundDrawable(background);
    }

    private static Drawable createCircle(int color) {
        // An OvalShape fills the drawable's bounds, so the background is a circle only when the
        // button is square.
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(color);
        return circle;
    }
}
