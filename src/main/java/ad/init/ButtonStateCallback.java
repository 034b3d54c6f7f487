/*
 * Shows the outcome of an asynchronous result check on the owner dialog's install button. A
 * success result of exactly "1" enables the button, and isExperience chooses between its two
 * labels. Any other success result, and any failure, disables the button instead.
 */
package ad.init;

public class ButtonStateCallback implements ResultCallback {
    public final DownloadProgressDialog owner;
    public final boolean isExperience;

    public ButtonStateCallback(DownloadProgressDialog progressDialog, boolean isExperience) {
        this.owner = progressDialog;
        this.isExperience = isExperience;
    }

    @Override
    public void onFailure(String str) {
        // Every button change goes through runOnUiThread, because Android views may be changed
        // only on the UI thread.
        owner.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                owner.installButton.setEnabled(false);
                // The failure message itself becomes the label; concatenating it with the empty
                // string turns a null message into the text "null".
                owner.installButton.setText("" + str);
            }
        });
    }

    @Override
    public void onSuccess(String str) {
        // Only the exact string "1" counts as available, and equals is called on str, so str must
        // not be null here.
        if (str.equals("1")) {
            owner.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    owner.installButton.setEnabled(true);
                    if (isExperience) {
                        owner.installButton.setText("继续体验");
                    } else {
                        owner.installButton.setText("立即下载");
                    }
                }
            });
            return;
        }
        owner.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                owner.installButton.setEnabled(false);
                owner.installButton.setText("任务被抢完了");
            }
        });
    }
}
