/*
 * Empty base class for presenters; it holds no state and adds no behavior.
 */
package com.selbevex.marketdelivery.activities.ui.base.presenter;

public class BasePresenter {


  public BasePresenter() {

  }

}
