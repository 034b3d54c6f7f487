package ad.init;

import com.drabevia.sdk.mduisdk.WechatTaskWebViewActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import ad.init.util.AppUtils;
import ad.init.util.Logger;

import c.e.a.util.core.ClickUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Picks a random package from the server's "data" list that is also installed and stores its two
 * parts in shareArgs. Nothing changes if the list is empty.
 */
public class WechatTaskCallback implements ResultCallback {
    public final WechatTaskWebViewActivity activity;

    public WechatTaskCallback(WechatTaskWebViewActivity activity) { this.activity = activity; }

    @Override
    public void onSuccess(String result) {
        try {
            JSONArray array = new JSONObject(result).optJSONArray("data");
            List<String> arrayList = new ArrayList<>();

            for (int i = 0; i < array.length(); i++) {
                JSONObject jo_inside = (JSONObject) array.get(i);
                arrayList.add(jo_inside.optString("package"));
            }

            if (arrayList.size() <= 0) {
                return;
            }

            ArrayList<String> installAppsList = AppUtils.getInstalledApps(activity);

            Logger.log("ContentValues", "获取app安装列表installApps=" + installAppsList, 'i');

            // A null installed list keeps every server package.
            if(installAppsList != null){
                arrayList.retainAll(installAppsList);
            }
            Logger.log("ContentValues", "交集为=" + arrayList, 'i');

            if (arrayList.size() <= 0) {
                // With no overlap, a new two-slot array replaces the old values.
                WechatTaskWebViewActivity.shareArgs = new String[2];//为空时清空上次的数据
                return;
            }
            int size = arrayList.size();
            int id = 0;

            if(size > 0){
                try {
                    // nextInt gives 0 to size-1; for example, a size of 3 gives 0, 1 or 2.
                    id = new Random().nextInt(size);
                } catch (Exception e) {
                    id = 0;
                    e.printStackTrace();
                }
            }

            Logger.log("ContentValues", "随机调用id索引=" + id, 'i');
            if(id < arrayList.size()){
                String[] twoStr = ClickUtils.splitPackage(arrayList.get(id));
                // Writes into the current shareArgs array, which needs room for two entries.
                WechatTaskWebViewActivity.shareArgs[0] = twoStr[0];
                WechatTaskWebViewActivity.shareArgs[1] = twoStr[1];
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String error) {}
}
