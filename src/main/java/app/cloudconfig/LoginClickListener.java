/*
 * Opens the phone login screen from the application context, passing 1, when a title row's login
 * entry is tapped. It then reports an account event with action 2.
 */
package app.cloudconfig;

import android.view.View;

import app.report.event.AccountEvent;

import c.e.a.util.core.AppContext;

import com.cmcm.cmgame.activity.PhoneLoginActivity;

public class LoginClickListener implements View.OnClickListener {
  public LoginClickListener(GameClassifyAdapter.TitleViewHolder titleViewHolder) {
  }

  @Override
  public void onClick(View v) {//登录按入口
    PhoneLoginActivity.start(AppContext.context, 1);
    AccountEvent event = new AccountEvent();
    event.reportAccount(
            "\u4e3b\u754c\u9762\u767b\u5f55\u5165\u53e3",
            2,
            "", "");
  }
}
