/*
 * Displays one of two fixed text screens chosen by the launching intent. The "name" extra sets the
 * toolbar title, and the "type" extra picks the content: 1 gives the about screen and any other
 * value gives the vision screen. Each screen shows a round letter avatar on a random material
 * color, a heading, and a body text loaded from string resources.
 */
package com.fenlalio.android;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlalio.android.textdrawable.ColorGenerator;
import com.fenlalio.android.textdrawable.TextDrawable;

public class VisionActivity extends AppCompatActivity {

    /*Toolbar */
    private Toolbar toolbar;

    private TextView textView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vision_activity);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar's own title is hidden because the title is shown in the toolbar's custom
        // text view.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_white);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(getIntent().getExtras().getString("name"));

        textView = (TextView) findViewById(R.id.vision_text);

        // A missing "type" extra reads as 0, so it falls through to the vision screen.
        if (getIntent().getExtras().getInt("type") == 1) {
            ((ImageView) findViewById(R.id.vision_pic)).setImageDrawable(TextDrawable.builder()
                    .beginConfig()
                    .textColor(Color.WHITE)
                    .bold()
                    .endConfig()
                    .buildRound("A", ColorGenerator.MATERIAL.getRandomColor()));
            ( (TextView) findViewById(R.id.vision_title)).setText("About AIMYM");
            textView.setText(getResources().getString(R.string.aimym));
        } else {
            ((ImageView) findViewById(R.id.vision_pic)).setImageDrawable(TextDrawable.builder()
                    .beginConfig()
                    .textColor(Color.WHITE)
                    .bold()
                    .endConfig()
                    .buildRound("O", ColorGenerator.MATERIAL.getRandomColor()));
            ( (TextView) findViewById(R.id.vision_title)).setText("Our Vision");
            textView.setText(getResources().getString(R.string.vision));

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow in the toolbar acts as back and closes this screen.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
