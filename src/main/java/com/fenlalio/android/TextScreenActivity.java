package com.fenlalio.android;

import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.TextView;

import com.fenlalio.android.utils.CommonUtils;

/**
 * A plain screen: the toolbar with its title and back arrow over a title and one text, in the
 * vision_activity layout.
 */
public abstract class TextScreenActivity extends AppCompatActivity {

    /**
     * Shows the screen and returns the view that holds its text.
     */
    protected TextView showText(String title, int textId) {
        setContentView(R.layout.vision_activity);
        CommonUtils.setUpToolbar(this, title);
        ((TextView) findViewById(R.id.vision_title)).setText(title);
        TextView textView = (TextView) findViewById(R.id.vision_text);
        textView.setText(textId);
        return textView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
