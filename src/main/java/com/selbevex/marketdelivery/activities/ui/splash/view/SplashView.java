package com.selbevex.marketdelivery.activities.ui.splash.view;

import com.selbevex.marketdelivery.activities.ui.base.view.BaseView;

public interface SplashView extends BaseView {
  /**
   * check preference and go shop activity or login based on defaults
   */
  void goToShopScreen();

  /**
   * No-argument variant, separate from the BaseView overload that takes a message.
   */
  void onShowReconnectMessage();

}
