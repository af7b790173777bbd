/*
 * Shows a contact screen with two round letter avatars, a write-us button that opens an email
 * chooser, and a header paragraph that expands and collapses on tap. All of this is wired in
 * onCreate, and the toolbar up arrow goes back through onBackPressed.
 */
package com.fenlalio.android;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlalio.android.textdrawable.ColorGenerator;
import com.fenlalio.android.textdrawable.TextDrawable;

public class ContactUsActivity extends AppCompatActivity {

    private Toolbar toolbar;

    /**
     * Each avatar gets a new random material colour on every call, so the colours change each time
     * the screen is created.
     */
    private void setTextDrawable() {
        ((ImageView) findViewById(R.id.contact_us_header_pic)).setImageDrawable(TextDrawable.builder()
                .beginConfig()
                .textColor(Color.WHITE)
                .bold()
                .endConfig()
                .buildRound("C", ColorGenerator.MATERIAL.getRandomColor()));

        // Contact us Pics
        ((ImageView) findViewById(R.id.contact_us_address_pic)).setImageDrawable(TextDrawable.builder()
                .beginConfig()
                .textColor(Color.WHITE)
                .bold()
                .endConfig()
                .buildRound("W", ColorGenerator.MATERIAL.getRandomColor()));


    }

    private TextView btnWriteUs , tvHeaderText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_us_activity);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_white);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText("Contact Us");

        setTextDrawable();

        btnWriteUs = (TextView) findViewById(R.id.contact_us_write_btn);
        btnWriteUs.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The mailto URI sets the main recipient and EXTRA_EMAIL lists further ones;
                // subject and body start empty, and the chooser lets the user pick a mail app.
                String[] emails={"secretary@club.example","treasurer@club.example","pro@club.example"};
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto","president@club.example", null));
                emailIntent.putExtra(Intent.EXTRA_EMAIL,emails);
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                startActivity(Intent.createChooser(emailIntent, "Send email..."));
            }
        });

        tvHeaderText = (TextView) findViewById(R.id.contact_us_header_text);

        findViewById(R.id.contact_us_header_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Eight lines marks the collapsed state: a tap expands the text to 30 lines and
                // hides the more indicator, while any other value collapses it back to 8 and shows
                // the indicator, so the first tap depends on the layout's initial maxLines.
                if (tvHeaderText.getMaxLines()==8) {
                    tvHeaderText.setMaxLines(30);
                    findViewById(R.id.contact_us_header_more).setVisibility(View.GONE);
                } else {
                    tvHeaderText.setMaxLines(8);
                    findViewById(R.id.contact_us_header_more).setVisibility(View.VISIBLE);
                }
            }
        });




    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Returns true to mark the up-arrow event as handled after going back.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


}
