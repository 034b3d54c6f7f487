package ad.init;

import android.view.View;

import com.drabevia.sdk.mduisdk.TbsWebActivity;

public class BackButtonListener implements View.OnClickListener {
    public final TbsWebActivity activity;

    public BackButtonListener(TbsWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
