/*
 * Shows the splash layout with a clickable credit line, then after a fixed delay opens the home
 * screen if a saved user exists, or the login screen otherwise. onCreate builds the views and a
 * presenter, then calls goToShopScreen. That method posts a delayed task on a Handler owned by the
 * activity, and onDestroy clears that Handler so the task cannot start a screen after the splash
 * is gone. The loaded user is also stored in Global.user for later screens.
 */
package com.selbevex.marketdelivery.activities.ui.splash.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selbevex.marketdelivery.Global;
import com.selbevex.marketdelivery.R;
import com.selbevex.marketdelivery.activities.HomeActivity;
import com.selbevex.marketdelivery.activities.LoginActivity;
import com.selbevex.marketdelivery.activities.ui.base.view.BaseActivity;
import com.selbevex.marketdelivery.activities.ui.splash.presenter.SplashPresenter;
import com.selbevex.marketdelivery.utils.AppPreferences;
import com.selbevex.marketdelivery.utils.Utils;

import java.util.Locale;

public class SplashActivity extends BaseActivity implements SplashView {

  /**
   * Delay before leaving the splash, in milliseconds: 3000 is three seconds.
   */
  private static final long SPLASH_DISPLAY_LENGTH = 3000;
  RelativeLayout lytRoot;
  TextView txtCopyrights;
  private SplashPresenter mPresenter;
  private final Handler handler = new Handler();

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);
    lytRoot = findViewById(R.id.lyt_root);
    txtCopyrights = findViewById(R.id.txt_copyrights);
    mPresenter = new SplashPresenter(this);

    String txtDevelopedBy = getString(R.string.splash_txt_copyrights);
    String txtComTitle =
        String.format(Locale.ENGLISH, "<font color='#171d2f'><b> %s</b></font>", "DevStudio");
    // The localized credit text is joined with a bold, colored name, and Html.fromHtml turns the
    // font and b tags into styled text.
    txtCopyrights.setText(Html.fromHtml(txtDevelopedBy + txtComTitle));
    txtCopyrights.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Utils.openWebPage("https://www.devstudio.example");
      }
    });
    txtCopyrights.setVisibility(View.VISIBLE);
    goToShopScreen();
  }

  /**
   * Left empty, so the splash screen shows no reconnect message.
   */
  @Override
  public void onShowReconnectMessage() {

  }

  @Override
  public void goToShopScreen() {
    // The Handler, created with the activity on the main thread, is bound to the main looper, so the
    // runnable runs on the UI thread after the delay, unless the splash is destroyed first.
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        /* Open the home screen for a saved user, otherwise the login screen. */
        Global.user = AppPreferences.getUser(SplashActivity.this);
        Intent mainIntent;
        if (Global.user != null) {
          mainIntent = new Intent(SplashActivity.this, HomeActivity.class);
        } else {
          mainIntent = new Intent(SplashActivity.this, LoginActivity.class);
        }

        SplashActivity.this.startActivity(mainIntent);
        SplashActivity.this.finish();
      }
    }, SPLASH_DISPLAY_LENGTH);
  }

  @Override
  protected void onDestroy() {
    // Passing null removes every pending callback and message on this Handler, including the
    // delayed navigation task, so a destroyed splash never opens the next screen.
    handler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }
}
