/*
 * Presenter for the splash screen that only keeps the view it is given and adds no logic.
 */
package com.selbevex.marketdelivery.activities.ui.splash.presenter;

import com.selbevex.marketdelivery.activities.ui.base.presenter.BasePresenter;
import com.selbevex.marketdelivery.activities.ui.splash.view.SplashView;

public class SplashPresenter extends BasePresenter {
  SplashView mView;

  public SplashPresenter(SplashView view) {
    mView = view;
  }
}
