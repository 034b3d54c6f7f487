/*
 * Supplies the no-op callback that InlineAdListener passes when showing an ad; only onAdError
 * acts, and it just rejects a null message.
 */
package app.idol.search.dialog;

import kotlin.jvm.internal.Intrinsics;

import app.ad.express.AdListener;

/**
 * Express ad callback that ignores all events.
 */
public final class InlineAdCallback implements AdListener {
  @Override
  public void onAdClosed() {
  }

  @Override
  public void onAdError(String message) {
    if (message == null) {
      Intrinsics.checkNotNullParameter(null, "message");
      throw null;
    }
  }

  @Override
  public void onAdClicked() {
  }
}
