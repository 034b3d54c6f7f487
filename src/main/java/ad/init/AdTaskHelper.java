package ad.init;

import com.drabevia.sdk.mduisdk.shouguan.bean.ShouGuanAdBean;

public class AdTaskHelper {
    public static ShouGuanAdBean currentBean;

    public static void storeAdBean(ShouGuanAdBean bean) {
        currentBean = bean;
    }
}
