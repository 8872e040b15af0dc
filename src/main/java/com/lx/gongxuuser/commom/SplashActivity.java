package com.lx.gongxuuser.commom;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.lx.gongxuuser.R;

/**
 * Launcher: shows the logo for a moment, then opens MainActivity and closes. Logout and account
 * deletion start it again after clearing the session, so the app restarts as a guest.
 */
public class SplashActivity extends AppCompatActivity {

    private final Handler handler = new Handler();
    private final Runnable goMain = new Runnable() {
        @Override
        public void run() {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        handler.postDelayed(goMain, 1000);
    }

    @Override
    protected void onDestroy() {
        // Back pressed during the logo: the app closes instead of opening MainActivity later.
        handler.removeCallbacks(goMain);
        super.onDestroy();
    }
}
