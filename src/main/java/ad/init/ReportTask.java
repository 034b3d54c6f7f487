package ad.init;

import android.content.Context;

import java.net.URLEncoder;

import ad.init.util.Crypto;
import ad.init.util.Logger;
import ad.init.util.PrefsHelper;
import c.e.a.util.core.ClickUtils;

/**
 * Posts one step of a task to the server: 1 submit, 2 download started, 3 downloaded, 4 installed,
 * 5 submit accepted, 6 submit refused, 7 first open.
 */
public class ReportTask implements Runnable {
    public static final String REPORT_URL = "https://ad.sdkvendor.example/api/cpa/report";
    public final Context context;
    public final String id, code, msg, from, packageName;
    public final int isSign;
    public final ResultCallback callback;

    public ReportTask(Context context, String id, String code, String from, String packageName, int isSign) {
        this(context, id, code, null, isSign, "", from, packageName);
    }

    public ReportTask(Context context, String id, String code, String from, String packageName) {
        this(context, id, code, from, packageName, 0);
    }

    public ReportTask(Context context, String id, String code, ResultCallback callback, int isSign, String from, String packageName) {
        this(context, id, code, callback, isSign, "", from, packageName);
    }

    public ReportTask(Context context, String id, String code, String msg, String from, String packageName, int isSign) {
        this(context, id, code, null, isSign, msg, from, packageName);
    }

    private ReportTask(Context context, String id, String code, ResultCallback callback, int isSign, String msg, String from, String packageName) {
        this.context = context;
        this.id = id;
        this.code = code;
        this.callback = callback;
        this.isSign = isSign;
        this.msg = msg;
        this.from = from;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        PrefsHelper prefs = PrefsHelper.getInstance(context);
        String text = "id=" + id + "&code=" + code + "&from=" + from + "&package=" + packageName + "&issign=" + isSign
                + "&msg=" + msg + "&cid=" + prefs.getString("app_id") + "&cuid=" + prefs.getString("user_id")
                + "&imei=" + ClickUtils.getImei(context);
        Logger.log("mdsdk", "report " + text, 'v');
        ClickUtils.post(REPORT_URL, "token=" + prefs.getString("token") + "&sign=" + URLEncoder.encode(Crypto.encrypt(text)), callback);
    }
}
