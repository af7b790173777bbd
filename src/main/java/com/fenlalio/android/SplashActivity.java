/*
 * Shows a full-screen splash layout for one second, then opens DashBoardActivity and finishes
 * itself, so pressing back from the dashboard does not return here.
 */
package com.fenlalio.android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

public class SplashActivity extends AppCompatActivity {
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash_activity);
        startSplashScreen();
    }

    private void startSplashScreen() {

        Runnable lObjRunnable = new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(context, DashBoardActivity.class);
                startActivity(i);
                finish();
            }
        };

        // A Handler created on the main thread runs the runnable on that thread once the 1000 ms
        // delay has passed.
        new Handler().postDelayed(lObjRunnable, 1000);
    }
}
