/*
 * One click-listener class serves every click on the about screen, choosing what to do from the
 * action number it was given.
 */
package cn.torlador.idol.modules.me;

import android.view.View;

import app.util.PhotoPickIntent;

// Handles the about screen clicks: 0 closes, 1 opens the service terms, 2 opens the privacy policy.
public final class AboutClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Typed as Object but cast to AboutActivity in each branch, so anything else fails with a
     * ClassCastException on click.
     */
    public final Object activity;

    public AboutClickListener(int action, Object activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The number is fixed at construction, so one instance always does the same thing.
        switch (this.action) {
            case 0:
                ((AboutActivity) this.activity).finish();
                return;
            case 1:
                ((AboutActivity) this.activity).startActivity(new PhotoPickIntent((AboutActivity) this.activity, ServiceActivity.class));
                return;
            case 2:
                ((AboutActivity) this.activity).startActivity(new PhotoPickIntent((AboutActivity) this.activity, PrivacyPolicyActivity.class));
                return;
            default:
                throw null;
        }
    }
}
