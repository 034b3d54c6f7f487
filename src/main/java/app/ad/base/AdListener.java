/*
 * Events that an Ad's show() reports while the ad is on screen.
 */
package app.ad.base;

import android.view.View;

public interface AdListener {
  // 广告成功展示
  void onAdShow();

  // 广告被点击
  void onAdClicked();

  // 广告消失
  void onAdDismiss();

  // 广告渲染失败
  void onRenderFail(View view, String message, int code);
}
