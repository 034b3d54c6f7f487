/*
 * Fetches membership info over HTTP and keeps a MemberInfoRes in a static field guarded by lock.
 * pullMembershipData queues a background task that calls fetchMemberInfo with retry enabled. A
 * network failure then schedules one more attempt through RetryFetchRunnable, which passes retry
 * false, so the chain stops there. hasBenefits and getMemberInfo read the stored info under the
 * same lock.
 */
package c.e.a.membership.ui;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import c.e.a.util.core.AppContext;
import c.e.a.util.core.ClickUtils;
import c.e.a.util.core.HttpUtils;
import c.e.a.util.core.Task;

import com.cmcm.cmgame.membership.bean.Benefit;
import com.cmcm.cmgame.membership.bean.MemberInfoRes;

import okhttp3.RequestBody;

public class MembershipManager {

    /**
     * Guards memberInfo and the AppContext member-state update made in the pull callback.
     */
    public static final Object lock = new Object();
    public static MemberInfoRes memberInfo;

    public static void pullMembershipData() {
        // When membership is disabled, no task is queued.
        if (!AppContext.membershipEnabled) {
            return;
        }
        ClickUtils.execute(new Task() {
            @Override
            public void run() {
                MembershipManager.fetchMemberInfo(new MembershipCallbackAdapter() {
                    @Override
                    public void onMembershipResult(boolean apply, boolean rewarded, int status, long endTime) {
                        synchronized (MembershipManager.lock) {
                            AppContext.updateMemberState(apply, rewarded, status, endTime);
                        }
                    }
                }, true);
            }

            @Override
            public String getTaskName() {
                return "pullMembershipData";
            }
        });
    }

    public static void retryFetchMemberInfo(final MembershipCallback callback) {
        Log.i("member_req", "get member info try again");
        // After 200 ms on the main thread, RetryFetchRunnable calls fetchMemberInfo with retry
        // false.
        new Handler(Looper.getMainLooper()).postDelayed(new RetryFetchRunnable(callback), 200L);
    }

    public static void fetchMemberInfo(final MembershipCallback callback, final boolean retry) {
        Log.d("member_req", "get member info");
        String url = "https://member.example/vip/base/info";
        if (TextUtils.isEmpty(url)) {
            Log.i("member_req", "error url: " + url);
        } else {
            synchronized(lock) {
                // Without a positive uid, the stored info is cleared and no request is sent; the
                // callback is not invoked on this path.
                if(AppContext.getUid() < 1) {
                    Log.i("member_req", "not viable uid served");
                    memberInfo = null;
                    return;
                }
            }

            String data = HttpUtils.commonJson();
            HttpUtils.postAsync(url, null, RequestBody.create(HttpUtils.OCTET_TYPE, data), new HttpUtils.HttpCallback() {
                @Override
                public void onSuccess(String s) {
                    try {
                        new com.google.gson.Gson().fromJson(s, MemberInfoRes.class).getRespCommon();
                    } catch (RuntimeException e) {
                        // An empty or non-JSON body ends here as well.
                    }
                    Log.e("member_req", "get member info failed");
                }

                @Override
                public void onFailure(Throwable throwable) {
                    Log.e("member_req", "get member info failed", throwable);
                    // Only the first call retries, because the retried call arrives with retry
                    // false.
                    if (retry) {
                        retryFetchMemberInfo(callback);
                    }
                }
            });
        }
    }

    /* 判断是否还有体验的道具 */
    public static boolean hasBenefits() {
        synchronized (lock) {
            // Null info, a null list or an empty list all count as no benefits.
            if (memberInfo != null && memberInfo.getToolBenefits() != null && memberInfo.getToolBenefits().length != 0) {
                Benefit[] benefits = memberInfo.getToolBenefits();

                // Returns true at the first benefit with a positive count: counts 0 and 3 return
                // true on the second entry, while counts 0 and 0 return false.
                for (Benefit b : benefits) {
                    if (b.getNum() > 0) {
                        return true;
                    }
                }

                return false;
            } else {
                return false;
            }
        }
    }

    public static MemberInfoRes getMemberInfo() {
        synchronized(lock) {
            return memberInfo;
        }
    }
}
