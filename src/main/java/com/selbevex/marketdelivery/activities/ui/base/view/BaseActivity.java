/*
 * Implements the BaseView callbacks once, so every screen that extends this class shares one
 * loader dialog, the DialogUtils error and success banners, alert dialogs and long toasts. Each
 * string-resource overload resolves its text and delegates to the String version, and the
 * reconnect message reuses the error banner.
 */
package com.selbevex.marketdelivery.activities.ui.base.view;

import android.app.ProgressDialog;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.selbevex.marketdelivery.utils.DialogUtils;

/**
 * Shows the loader, dialogs, banners and toasts of BaseView on an AppCompat screen.
 */
public class BaseActivity extends AppCompatActivity implements BaseView {
  /**
   * Created lazily on the first show and reused afterwards; it stays null until then, which
   * isLoaderShown treats as hidden.
   */
  private ProgressDialog mLoader;

  @Override
  public boolean isLoaderShown() {
    return mLoader != null && mLoader.isShowing();
  }

  @Override
  public void onShowLoader() {
    // Not cancelable, so back cannot dismiss it and only onHideLoader closes it.
    if (mLoader == null) {
      mLoader = new ProgressDialog(this);
      mLoader.setIndeterminate(true);
      mLoader.setCancelable(false);
    }
    mLoader.show();
  }

  @Override
  public void onHideLoader() {
    // Because of this guard, a hide with no prior show, or a second hide, does nothing.
    if (isLoaderShown()) {
      mLoader.dismiss();
    }
  }

  @Override
  public void onShowErrorDialog(String title) {
    new AlertDialog.Builder(this).setTitle(title).setPositiveButton(android.R.string.ok, null).show();
  }

  @Override
  public void onShowErrorMessage(@StringRes int errorMsgId) {
    onShowErrorMessage(getString(errorMsgId));
  }

  @Override
  public void onShowErrorMessage(String errorMsg) {
    DialogUtils.showMessage(this, errorMsg, DialogUtils.MessageType.ERROR);
  }

  @Override
  public void onShowToast(@StringRes int msgId) {
    onShowToast(getString(msgId));
  }

  @Override
  public void onShowToast(String msg) {
    Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
  }

  @Override
  public void onShowSuccessMessage(@StringRes int successMsgId) {
    onShowSuccessMessage(getString(successMsgId));
  }

  @Override
  public void onShowSuccessMessage(String successMsg) {
    DialogUtils.showMessage(this, successMsg, DialogUtils.MessageType.SUCCESS);
  }

  @Override
  public void onShowReconnectMessage(String errorMessage) {
    onShowErrorMessage(errorMessage);
  }
}
