package app.home.task;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ad.express.ExpressAdManager;
import app.api.BaseUrl;
import app.api.DataCallback;
import app.api.MacAddressUtils;
import app.api.SignInterceptor;
import app.api.TaskApi;
import app.checkin.ad.CoinsLimitDialog;
import app.checkin.list.CheckInAdapter;
import app.checkin.list.TaskAdapter;
import app.config.AppConfig;
import app.steps.StepsRefreshedEvent;
import app.steps.StepsRefresher;
import app.turntable.RewardVideoListener;
import app.util.SessionState;
import app.util.ValueListener;
import app.wechat.WeixinApiHolder;

import cn.torlador.idol.MainActivity;
import cn.torlador.idol.R;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mmkv.MMKV;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import retrofit2.Retrofit;

/**
 * The home tab: coins, the level box, the random-coin bubble, the activity row (check-in and the draws)
 * and the task list.
 */
public final class HomeFragment extends Fragment {

    public enum ButtonState {
        KEEP_GOING
    }

    /** The tag of the random-coin bubble: one entry of the active-coin list. */
    public static final class RandomCoins {
        public final int id;
        public final int coins;

        public RandomCoins(int id, int coins) {
            this.id = id;
            this.coins = coins;
        }
    }

    public final Handler handler = new Handler();
    public final LinkedList<MidongData> rewardQueue = new LinkedList<>();
    /** The random coins already offered in the bubble: each of the server's coins is offered once. */
    public final Set<MidongData> offeredRewards = new HashSet<>();
    public final List<Task> tasks = new ArrayList<>();
    public CheckInAdapter activityAdapter;
    public TaskAdapter taskAdapter;
    public MainActivity activity;
    public ButtonState buttonState;
    public boolean loginPending;

    public final TaskApi taskApi = new Retrofit.Builder()
            .client(new OkHttpClient.Builder().addInterceptor(SignInterceptor.instance).build())
            .baseUrl(BaseUrl.of("https://api.example/"))
            .build()
            .create(TaskApi.class);

    public static MainActivity getActivity(HomeFragment fragment) {
        return fragment.activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (MainActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    public View findCachedView(int id) {
        View view = getView();
        return view == null ? null : view.findViewById(id);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<ActivityInfo> activities = Arrays.asList(new ActivityInfo(0, 0, "立即签到"),
                new ActivityInfo(1, 0, "幸运转盘"), new ActivityInfo(2, 0, "老虎机"), new ActivityInfo(3, 0, "赚钱攻略"));
        for (ActivityInfo info : activities) {
            info.iconRes = R.drawable.ic_home_activity;
        }
        activityAdapter = new CheckInAdapter(activity, activities);
        activityAdapter.listener = new ValueListener() {
            @Override
            public void onValueChanged(int id) {
                if (id == 0) {
                    if (activityAdapter.signState != 1) {
                        requestCheckIn();
                    }
                } else {
                    new HomeDrawClickListener(id == 3 ? 0 : id, HomeFragment.this).onClick(getView());
                }
            }
        };
        RecyclerView activityList = view.findViewById(R.id.activityList);
        activityList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        activityList.setAdapter(activityAdapter);

        taskAdapter = new TaskAdapter(tasks);
        taskAdapter.listener = new ValueListener() {
            @Override
            public void onValueChanged(int position) {
                onTaskClicked(tasks.get(position));
            }
        };
        RecyclerView taskList = view.findViewById(R.id.taskList);
        taskList.setLayoutManager(new LinearLayoutManager(activity));
        taskList.setAdapter(taskAdapter);

        view.findViewById(R.id.loginButton).setOnClickListener(new HomeClickListener(0, this));
        view.findViewById(R.id.randomCoins).setOnClickListener(new HomeClickListener(1, this));
        view.findViewById(R.id.strategyButton).setOnClickListener(new HomeDrawClickListener(0, this));
        view.findViewById(R.id.turntableButton).setOnClickListener(new HomeDrawClickListener(1, this));
        view.findViewById(R.id.tigerButton).setOnClickListener(new HomeDrawClickListener(2, this));
        view.findViewById(R.id.boxCenter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exchangeSteps();
            }
        });

        ValueAnimator boxAnimator = ValueAnimator.ofFloat(1.0f, 0.6f);
        boxAnimator.setDuration(800);
        boxAnimator.addUpdateListener(new BoxAlphaListener(this));
        boxAnimator.start();

        ExpressAdManager.INSTANCE.loadAd("AD_PLACEMENT_ALLINONE_PAGE_NEW", new AdLoader(this), activity);
        EventBus.getDefault().register(this);
        StepsRefresher.instance.scheduleRefresh(activity);
        updateCoinViews(this);
        loadTaskInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // back from a login, or from a logout while the old user's tasks are listed
        if (loginPending && SessionState.isLoggedIn() || !SessionState.isLoggedIn() && !tasks.isEmpty()) {
            loginPending = false;
            loadTaskInfo();
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Subscribe
    public void onStepsRefreshed(StepsRefreshedEvent event) {
        refreshSteps2(false);
    }

    /** Loads the task list and the active random coins; logged-out users see the login button. */
    public void loadTaskInfo() {
        View view = getView();
        if (view == null) {
            return;
        }
        boolean loggedIn = SessionState.isLoggedIn();
        view.findViewById(R.id.loginButton).setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        if (!loggedIn) {
            tasks.clear();
            taskAdapter.notifyDataSetChanged();
            rewardQueue.clear();
            offeredRewards.clear();
            View bubble = view.findViewById(R.id.randomCoins);
            bubble.setVisibility(View.GONE);
            bubble.setTag(null);
            activityAdapter.setSignState(0);
            updateCoinViews(this);
            return;
        }
        taskApi.taskList(SessionState.getTokenText(), MacAddressUtils.getMacAddress()).enqueue(new DataCallback("taskList") {
            @Override
            public void onData(Object data) {
                JSONArray array = data instanceof JSONArray ? (JSONArray) data : new JSONArray();
                tasks.clear();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject t = array.optJSONObject(i);
                    Task task = new Task(TaskIdLookup.findTaskId(t.optInt("id")), t.optString("title"), t.optString("desc"),
                            t.optString("image_url"), t.optInt("coins"), TaskIdLookup.findTaskStatus(t.optInt("status")),
                            TaskIdLookup.findTaskType(t.optInt("type")), t.optInt("double_coins_enable"), t.optInt("order_index"),
                            t.optString("button_text"), t.optInt("day_max_count"), t.optInt("day_count"), t.optInt("time_second_left"));
                    if (TaskIdLookup.visibleTaskIds.contains(task.id.id)) {
                        tasks.add(task);
                    }
                    if (task.id == TaskId.SIGN_IN) {
                        activityAdapter.setSignState(task.status == TaskStatus.DONE ? 1 : 0);
                    }
                }
                Collections.sort(tasks, new CoinComparator());
                taskAdapter.notifyDataSetChanged();
            }
        });
        rewardQueue.clear();
        taskApi.getActiveCoinList(SessionState.getTokenText(), MacAddressUtils.getMacAddress())
                .enqueue(new PointsCallback(this, "getActiveCoinList"));
        refreshSteps2(false);
    }

    /** Refreshes the user's coins, and the task list too when reload is set. */
    public void refreshSteps2(boolean reload) {
        if (reload) {
            loadTaskInfo();
            return;
        }
        if (!SessionState.isLoggedIn()) {
            return;
        }
        taskApi.getUserCoins(SessionState.getTokenText(), MacAddressUtils.getMacAddress()).enqueue(new DataCallback("getUserCoins") {
            @Override
            public void onData(Object data) {
                SessionState.userStatus = ((JSONObject) data).optInt("coins");
                updateCoinViews(HomeFragment.this);
            }
        });
    }

    public static void updateCoinViews(HomeFragment fragment) {
        TextView coins = (TextView) fragment.findCachedView(R.id.coinsText);
        if (coins != null) {
            coins.setText(String.valueOf(SessionState.userStatus));
        }
    }

    void onTaskClicked(Task task) {
        if (task.status == TaskStatus.DONE) {
            Toast.makeText(activity, "今日已完成", Toast.LENGTH_SHORT).show();
        } else if (task.id == TaskId.SIGN_IN) {
            requestCheckIn();
        } else if (task.id == TaskId.SHARE_TO_FRIEND) {
            new ShareToFriendAction(this, task).invoke();
        } else if (task.id == TaskId.INVITE_FRIEND) {
            new InviteFriendShareAction(this, task).invoke();
        } else if (task.id == TaskId.VIDEO_AD) {
            showRewardVideoFrom(this, new RefreshTaskAction(new TaskSource(this, task)), null, 2);
        } else if (task.id == TaskId.H5_GAME) {
            startActivity(new android.content.Intent(activity, cn.torlador.idol.common.GameCenterActivity.class));
        } else if (task.id == TaskId.BIND_PHONE) {
            startActivity(new android.content.Intent(activity, cn.torlador.idol.modules.login.PhoneNumOperationActivity.class)
                    .putExtra("EXTRA_BIND_PHONE_NUM", true));
        } else if (task.id == TaskId.INPUT_INVITE_CODE) {
            startActivity(new android.content.Intent(activity, cn.torlador.idol.modules.me.InviteCodeActivity.class));
        } else if (task.id == TaskId.GAMEWALL) {
            startActivity(new android.content.Intent(activity, com.drabevia.sdk.mduisdk.CplWebViewActivity.class));
        } else if (task.id == TaskId.WECHAT_MINI) {
            startActivity(new android.content.Intent(activity, com.drabevia.sdk.mduisdk.WechatTaskWebViewActivity.class));
        } else if (task.id == TaskId.RANDOM_COINS) {
            View bubble = findCachedView(R.id.randomCoins);
            if (bubble.getTag() instanceof RandomCoins) {
                handleRandomCoins(bubble, (RandomCoins) bubble.getTag());
            }
        } else {
            new RequestTaskCoinsAction(this, task).invoke();
        }
    }

    void requestCheckIn() {
        taskApi.checkin(SessionState.getTokenText(), MacAddressUtils.getMacAddress()).enqueue(new SignInCallback(this, "checkin"));
    }

    /** The level box: exchanges today's steps for coins. */
    void exchangeSteps() {
        taskApi.enableStepsExchangeCoins(SessionState.getTokenText(), TaskId.STEP_DRAW_COINS.id, TaskType.STEP_DRAW_COINS.value,
                MacAddressUtils.getMacAddress()).enqueue(new LevelUpCallback(this, "enableStepsExchangeCoins"));
        TextView interval = (TextView) findCachedView(R.id.nextLevelInterval);
        interval.setVisibility(View.VISIBLE);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, -60f);
        animator.setDuration(1000);
        animator.addUpdateListener(new NextLevelTranslateListener(this));
        animator.addListener(new IntervalHideListener(this));
        animator.start();
    }

    public static void requestTaskCoins(HomeFragment fragment, Task task) {
        fragment.taskApi.fetchCoin(SessionState.getTokenText(), task.id.id, task.type.value, 0, null, MacAddressUtils.getMacAddress())
                .enqueue(new ShowRewardCallback(fragment, "fetchCoin"));
    }

    public static void requestDoubleCoins(HomeFragment fragment, int coins) {
        fragment.taskApi.doubleCoin(SessionState.getTokenText(), coins).enqueue(new DoubleCoinsCallback(fragment, "doubleCoin"));
    }

    /** Plays a reward video; onRewarded runs once it is shown. Bit 2 of defaultsMask means eventValue's default. */
    public static void showRewardVideoFrom(HomeFragment fragment, Function0<Unit> onRewarded, String eventValue, int defaultsMask) {
        if ((defaultsMask & 2) != 0) {
            eventValue = "VideoAd";
        }
        RewardVideoListener.load(fragment.activity, onRewarded, eventValue);
    }

    /** Shares the app to WeChat (code 1001: a chat, 1002: the timeline), then runs onShared. */
    public static void shareToWeChat(HomeFragment fragment, int code, Function0<Unit> onShared) {
        IWXAPI api = WeixinApiHolder.getApi(fragment.activity);
        if (api == null) {
            return;
        }
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = BaseUrl.of("https://api.example/");
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = fragment.getString(R.string.app_name);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        req.scene = code == 1002 ? 1 : 0;
        if (api.sendReq(req)) {
            onShared.invoke();
        }
    }

    /** Shows the next queued random coin in the bubble. */
    public static void showNextReward(HomeFragment fragment) {
        TextView bubble = (TextView) fragment.findCachedView(R.id.randomCoins);
        if (bubble == null || bubble.getVisibility() == View.VISIBLE || fragment.rewardQueue.isEmpty()) {
            return;
        }
        MidongData next = fragment.rewardQueue.poll();
        while (next != null && !fragment.offeredRewards.add(next)) {
            next = fragment.rewardQueue.poll();
        }
        if (next == null) {
            return;
        }
        bubble.setTag(new RandomCoins(next.id, next.points));
        bubble.setText("+" + next.points);
        bubble.setVisibility(View.VISIBLE);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, -10f, 0f);
        animator.setDuration(1500);
        animator.addUpdateListener(new TranslateYListener(bubble));
        animator.start();
    }

    public void handleRandomCoins(View view, RandomCoins coins) {
        handleRandomCoinsFrom(this, view, coins, true);
    }

    /**
     * Claims a random coin. Today's paid amount is counted in MMKV; past random_coins_limit the
     * limit dialog offers a video, after which the counters are reset and the claim runs again.
     */
    public static void handleRandomCoinsFrom(HomeFragment fragment, View view, RandomCoins coins, boolean checkLimit) {
        MMKV kv = MMKV.defaultMMKV();
        if (checkLimit && todayRandomCoins(kv) >= AppConfig.INSTANCE.getConfigInt("random_coins_limit", 200)) {
            CoinsLimitDialog dialog = new CoinsLimitDialog(fragment.activity, CoinsLimitDialog.LimitType.RANDOM_COINS_LIMIT, coins.coins);
            dialog.setConfirmCallback(() -> {
                showRewardVideoFrom(fragment, new ResetRandomCoinsAction(new RandomCoinsSource(fragment, view, coins)), null, 2);
                return Unit.INSTANCE;
            });
            dialog.show();
            return;
        }
        view.setVisibility(View.GONE);
        view.setTag(null);
        fragment.taskApi.fetchCoin(SessionState.getTokenText(), TaskId.RANDOM_COINS.id, TaskType.RANDOM_COINS.value, 0, coins.id,
                MacAddressUtils.getMacAddress()).enqueue(new DataCallback("fetchRandomCoin") {
            @Override
            public void onData(Object data) {
                // only coins the server paid count toward today's limit
                kv.putInt("MMKV_TODAY_GOT_RANDOM_COINS", todayRandomCoins(kv) + coins.coins);
                kv.putLong("MMKV_LAST_GOT_RANDOM_COINS_TIME", System.currentTimeMillis());
                new CoinsCallback(fragment, requestName).onData(data);
            }
        });
        fragment.handler.postDelayed(new ActionRunnable(new RefreshAction(fragment)), 1000);
    }

    /** The random coins paid today, as counted in MMKV (0 on a new day). */
    static int todayRandomCoins(MMKV kv) {
        Calendar last = Calendar.getInstance();
        last.setTimeInMillis(kv.getLong("MMKV_LAST_GOT_RANDOM_COINS_TIME", 0L));
        Calendar now = Calendar.getInstance();
        return last.get(Calendar.YEAR) == now.get(Calendar.YEAR) && last.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
                ? kv.getInt("MMKV_TODAY_GOT_RANDOM_COINS", 0) : 0;
    }
}
