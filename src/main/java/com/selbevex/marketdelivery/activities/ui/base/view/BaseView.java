package com.selbevex.marketdelivery.activities.ui.base.view;

import android.support.annotation.StringRes;

/**
 * Contract every screen's view implements, so presenters can drive the loader, error, toast and
 * success messages without touching widgets.
 */
public interface BaseView {
  /**
   * Whether the loader is currently visible.
   */
  boolean isLoaderShown();

  /**
   * show the loader
   */
  void onShowLoader();

  /**
   * hide the loader
   */
  void onHideLoader();

  /**
   * show error dialog
   *
   * @param title dialog title
   */
  void onShowErrorDialog(String title);

  /**
   * show error dialog
   *
   * @param errorMsgId error message string resource
   */
  void onShowErrorMessage(@StringRes int errorMsgId);

  /**
   * show error dialog
   *
   * @param errorMsg error message to display
   */
  void onShowErrorMessage(String errorMsg);

  /**
   * show toast message
   *
   * @param msgId message string resource
   */
  void onShowToast(@StringRes int msgId);

  /**
   * show toast message
   *
   * @param msg ,message to display
   */
  void onShowToast(String msg);

  /**
   * show success message dialog
   *
   * @param successMsgId success string resource
   */
  void onShowSuccessMessage(@StringRes int successMsgId);

  /**
   * show success message dialog
   *
   * @param successMsg success message to display
   */
  void onShowSuccessMessage(String successMsg);

  /**
   * show no network connection message
   *
   * @param errorMessage local error message to display
   */
  void onShowReconnectMessage(String errorMessage);



}
