/*
 * Shows idol rankings in two tabs, month and year, each with its own list, adapter, page counter
 * and has-more flag, and only the tab held in currentTab is loaded, paged or refreshed at a time.
 * onAttach must run first, because nearly every step reads the host activity. onViewCreated must
 * build both adapters before its closing loadMonthRank call, whose callback writes to the month
 * adapter. Pull-to-refresh resets a tab's page and list, load-more advances the page while the
 * has-more flag allows, and switching tabs swaps the adapter and loads a tab whose list is still
 * empty. Row clicks go to RankIdolClick, RankNavigation and two local handlers that open login,
 * details, rule or search screens or a coin picker.
 */
package app.idol.rank;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.CommonApi;
import app.api.DataCallback;
import app.api.IdolApi;
import app.api.MacAddressUtils;
import app.api.SignInterceptor;
import app.api.UserApi;
import app.idol.search.dialog.CoinPickerDialog;
import app.ranking.list.RankPeriod;
import app.ranking.list.RankingAdapter;
import common.text.RetrofitHelper;
import app.util.SessionState;

import cn.torlador.idol.MainActivity;
import cn.torlador.idol.R;
import cn.torlador.idol.common.view.HorizonalTwoTabBar;
import cn.torlador.idol.common.view.MiniTwoTabBar;
import cn.torlador.idol.modules.idol.IdolSearchActivity;
import cn.torlador.idol.modules.login.LoginPathChooseActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;



import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class IdolRankFragment extends Fragment {
    /**
     * Host activity, set in onAttach; every read goes through a null check that throws an
     * uninitialized-property exception, so nothing here may run before attachment.
     */
    public MainActivity activity;
    /**
     * Both adapters are created in onViewCreated and wired to monthRankList and yearRankList; the
     * access$ getters and notifyCurrentAdapter throw if they are read earlier.
     */
    public RankingAdapter monthRankAdapter;
    public RankingAdapter yearRankAdapter;
    /**
     * Maps view ids to looked-up views for findCachedView; it is created lazily and emptied in
     * onDestroyView so that views from a destroyed layout are not handed out again.
     */
    public HashMap viewCache;
    /**
     * Three separate Retrofit services, each built on its own OkHttpClient that carries the shared
     * SignInterceptor instance.
     */
    public final CommonApi commonApi;
    public final IdolApi idolApi;
    public final UserApi userApi;
    /**
     * Rows appended by the month loader; a refresh clears the list before reloading page one.
     */
    public final List<IdolRankData> monthRankList;
    public final List<IdolRankData> yearRankList;
    /**
     * Page numbers start at 1; pageSize is the row count a full page must reach for more pages to
     * be assumed.
     */
    public final int firstPage;
    public final int pageSize;
    /**
     * Next page to request per tab, bumped by load-more and reset to firstPage by refresh.
     */
    public int monthPage;
    public int yearPage;
    /**
     * Cleared when a page comes back shorter than pageSize, which stops load-more from asking for
     * further pages until a refresh sets it again.
     */
    public boolean hasMoreMonth;
    public boolean hasMoreYear;
    /**
     * 1 selects the month tab and 2 the year tab; other values make notifyCurrentAdapter and the
     * refresh handlers do nothing.
     */
    public int currentTab;

    public IdolRankFragment() {
        // The three service setups repeat one pattern, differing only in the interface class
        // handed to RetrofitHelper.createService.
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        SignInterceptor signInterceptor = SignInterceptor.instance;
        client.addInterceptor(signInterceptor);
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.client(client.build());
        this.commonApi = RetrofitHelper.createService(builder, "https://api.example/",
                "Retrofit.Builder().clien\u2026api.example/\").build()", CommonApi.class);
        OkHttpClient.Builder client2 = new OkHttpClient.Builder();
        SignInterceptor signInterceptor2 = SignInterceptor.instance;
        client2.addInterceptor(signInterceptor2);
        Retrofit.Builder builder2 = new Retrofit.Builder();
        builder2.client(client2.build());
        this.idolApi = RetrofitHelper.createService(builder2, "https://api.example/",
                "Retrofit.Builder().clien\u2026api.example/\").build()", IdolApi.class);
        OkHttpClient.Builder client3 = new OkHttpClient.Builder();
        SignInterceptor signInterceptor3 = SignInterceptor.instance;
        client3.addInterceptor(signInterceptor3);
        Retrofit.Builder builder3 = new Retrofit.Builder();
        builder3.client(client3.build());
        this.userApi = RetrofitHelper.createService(builder3, "https://api.example/",
                "Retrofit.Builder().clien\u2026api.example/\").build()", UserApi.class);
        this.monthRankList = new ArrayList<>();
        this.yearRankList = new ArrayList<>();
        this.firstPage = 1;
        this.pageSize = 10;
        this.monthPage = 1;
        this.yearPage = 1;
        this.hasMoreMonth = true;
        this.hasMoreYear = true;
        this.currentTab = 1;
    }

    /**
     * Spends amount coins on idolId after checking it against SessionState.userStatus, which acts
     * as the balance here: with userStatus 50, an amount of 20 sends the request, while 80 shows a
     * toast instead.
     */
    public static final void dabang(IdolRankFragment idolRankFragment, int amount, String idolId) {
        if (idolRankFragment == null) {
            // A null fragment raises a NullPointerException.
            throw null;
        }
        int userStatus = SessionState.userStatus;
        MainActivity mainActivity;
        String message;
        // userStatus 0 skips the request entirely and shows the other of the two toast messages.
        if (userStatus != 0) {
            if (amount <= userStatus) {
                // The request carries the session token, the idol id, the amount and the
                // MacAddressUtils value; RankRefreshCallback handles the reply.
                idolRankFragment.idolApi.getDabang(SessionState.getTokenText(), idolId, amount,
                        MacAddressUtils.getMacAddress()).enqueue(new RankRefreshCallback(idolRankFragment, "getBenefitList"));
                return;
            }
            mainActivity = idolRankFragment.activity;
            if (mainActivity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
            message = "爱豆不足";
        } else {
            mainActivity = idolRankFragment.activity;
            if (mainActivity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
            message = "做任务换取爱豆哦";
        }
        Toast.makeText(mainActivity, message, 0).show();
    }

    /**
     * Requests the year page held in yearPage; RankListCallback receives the reply, so the caller
     * sets yearPage beforehand.
     */
    public static final void loadYearRank(IdolRankFragment idolRankFragment) {
        idolRankFragment.commonApi.getYearIndex(idolRankFragment.yearPage, MacAddressUtils.getMacAddress())
                .enqueue(new RankListCallback(idolRankFragment, "getUserInfo"));
    }

    /**
     * Requests the page held in monthPage and appends the parsed rows to monthRankList; a response
     * that is not a JSONObject is ignored and leaves the list and flags unchanged.
     */
    public final void loadMonthRank() {
        commonApi.getMonthIndex(monthPage, MacAddressUtils.getMacAddress()).enqueue(new DataCallback("getUserInfo") {
            @Override
            public void onData(Object data) {
                try {
                    if (data == null) {
                        Intrinsics.checkNotNullParameter(null, "data");
                        throw null;
                    }
                    // A non-JSONObject payload becomes null here, so array stays null and the
                    // block below is skipped.
                    JSONObject object = (JSONObject) (!(data instanceof JSONObject) ? null : data);
                    JSONArray array;
                    if (object != null) {
                        // getJSONArray throws when the key is missing. That exception is rethrown
                        // below, not swallowed.
                        array = object.getJSONArray("idol_list");
                    } else {
                        array = null;
                    }
                    String banner;
                    if (object != null) {
                        // Missing banner gives null and falls through to the default banner
                        // further down.
                        banner = object.optString("banner", null);
                    } else {
                        banner = null;
                    }
                    if (array != null) {
                        if (RetrofitHelper.builder("it-->").append(array.length()).toString() == null) {
                            Intrinsics.checkNotNullParameter(null, "message");
                            throw null;
                        }
                        ArrayList<IdolRankData> arrayList = new ArrayList<>();
                        int length = array.length();
                        // Each entry becomes one IdolRankData; optString and optInt give an empty
                        // string or 0 for absent fields, so a row missing month_rank shows rank 0
                        // rather than failing.
                        for (int index = 0; index < length; index++) {
                            String optString = array.getJSONObject(index).optString("id");
                            int optInt = array.getJSONObject(index).optInt("month_rank");
                            int optInt2 = array.getJSONObject(index).optInt("last_month_rank");
                            int optInt3 = array.getJSONObject(index).optInt("year_rank");
                            int optInt4 = array.getJSONObject(index).optInt("last_year_rank");
                            String optString2 = array.getJSONObject(index).optString("name");
                            String optString3 = array.getJSONObject(index).optString("pic_url");
                            long optLong = array.getJSONObject(index).optLong("year_count");
                            long optLong2 = array.getJSONObject(index).optLong("month_count");
                            long optLong3 = array.getJSONObject(index).optLong("total_count");
                            int optInt5 = array.getJSONObject(index).optInt("no");
                            Intrinsics.checkExpressionValueIsNotNull(optString, "id");
                            Intrinsics.checkExpressionValueIsNotNull(optString2, "name");
                            Intrinsics.checkExpressionValueIsNotNull(optString3, "main_image");
                            arrayList.add(new IdolRankData(optString, optInt, optInt2, optInt3, optInt4, optString2,
                                    optString3, optLong, optLong2, optLong3, optInt5));
                        }
                        // monthRankList is the list handed to the month adapter at creation, so
                        // rows are added there and the adapter is told to redraw afterwards.
                        IdolRankFragment.this.monthRankList.addAll(arrayList);
                        access$getMonthRankAdapter$p(IdolRankFragment.this).notifyDataSetChanged();
                        if (banner != null && !StringsKt.isBlank(banner)) {
                            access$getMonthRankAdapter$p(IdolRankFragment.this).setBannerUrl(banner);
                        } else {
                            access$getMonthRankAdapter$p(IdolRankFragment.this).setBannerUrl("http://cdn.example/banner/banner_1.png");
                        }
                        // A full page of 10 keeps load-more going; 7 rows set hasMoreMonth false,
                        // and so does an empty array.
                        IdolRankFragment.this.hasMoreMonth = arrayList.size() >= IdolRankFragment.this.pageSize;
                    }
                } catch (Throwable throwable) {
                    // Any failure while parsing, including a JSONException for a missing
                    // idol_list, leaves the callback through this rethrow instead of being
                    // swallowed.
                    throw sneakyThrow(throwable);
                }
            }

            // Rethrows checked JSON exceptions without declaring them
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
    }

    /**
     * Getters used by the listener classes; each throws if its field has not been set yet.
     */
    public static final MainActivity access$getHostActivity$p(IdolRankFragment idolRankFragment) {
        MainActivity mainActivity = idolRankFragment.activity;
        if (mainActivity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        return mainActivity;
    }

    public static final RankingAdapter access$getMonthRankAdapter$p(IdolRankFragment idolRankFragment) {
        RankingAdapter rankingAdapter = idolRankFragment.monthRankAdapter;
        if (rankingAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("monthRankAdapter");
            throw null;
        }
        return rankingAdapter;
    }

    public static final RankingAdapter access$getYearRankAdapter$p(IdolRankFragment idolRankFragment) {
        RankingAdapter rankingAdapter = idolRankFragment.yearRankAdapter;
        if (rankingAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("yearRankAdapter");
            throw null;
        }
        return rankingAdapter;
    }

    /**
     * Redraws the adapter of the visible tab; a currentTab other than 1 or 2 returns without doing
     * anything.
     */
    public final void notifyCurrentAdapter() {
        RecyclerView.Adapter rankingAdapter;
        int i = this.currentTab;
        if (i != 1) {
            if (i != 2) {
                return;
            }
            rankingAdapter = this.yearRankAdapter;
            if (rankingAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("yearRankAdapter");
                throw null;
            }
        } else {
            rankingAdapter = this.monthRankAdapter;
            if (rankingAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("monthRankAdapter");
                throw null;
            }
        }
        rankingAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(Context context) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        super.onAttach(context);
        // The cast throws ClassCastException unless the fragment is hosted by MainActivity.
        this.activity = (MainActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (layoutInflater != null) {
            // rank page layout
            return layoutInflater.inflate(R.layout.fragment_idol_rank, viewGroup, false);
        }
        Intrinsics.checkNotNullParameter(null, "inflater");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // viewCache may still be null if findCachedView was never called.
        HashMap hashMap = this.viewCache;
        if (hashMap == null) {
            return;
        }
        hashMap.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws only when the fragment counts as visible, so rows changed while it was hidden
        // appear once it is shown.
        if (getUserVisibleHint()) {
            notifyCurrentAdapter();
        }
    }

    @Override
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        if (z) {
            notifyCurrentAdapter();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }
        super.onViewCreated(view, bundle);
        // Every findCachedView call below needs getView to be non-null, which holds once
        // onCreateView has returned.
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) findCachedView(R.id.refreshLayout);
        MainActivity mainActivity = this.activity;
        if (mainActivity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        ClassicsHeader header = new ClassicsHeader(mainActivity);
        header.setSpinnerStyle(SpinnerStyle.Scale);
        smartRefreshLayout.setRefreshHeader(header);
        SmartRefreshLayout smartRefreshLayout2 = (SmartRefreshLayout) findCachedView(R.id.refreshLayout);
        MainActivity mainActivity2 = this.activity;
        if (mainActivity2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        ClassicsFooter footer = new ClassicsFooter(mainActivity2);
        smartRefreshLayout2.setRefreshFooter(footer);
        SmartRefreshLayout smartRefreshLayout3 = (SmartRefreshLayout) findCachedView(R.id.refreshLayout);
        // color resources applied to the refresh header and footer
        int[] colorIds = {R.color.refresh_primary, R.color.refresh_accent};
        if (smartRefreshLayout3 == null) {
            throw null;
        }
        // Resolves each color resource through the layout's context into the two-entry array
        // setPrimaryColors takes.
        int[] colors = new int[2];
        for (int index = 0; index < 2; index++) {
            colors[index] = ContextCompat.getColor(smartRefreshLayout3.getContext(), colorIds[index]);
        }
        smartRefreshLayout3.setPrimaryColors(colors);
        ((SmartRefreshLayout) findCachedView(R.id.refreshLayout)).setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (refreshLayout == null) {
                    Intrinsics.checkNotNullParameter(null, "refreshLayout");
                    throw null;
                }
                IdolRankFragment idolRankFragment = IdolRankFragment.this;
                int tab = idolRankFragment.currentTab;
                if (tab != 1) {
                    if (tab == 2 && idolRankFragment.hasMoreYear) {
                        // The page counter is advanced before the request, because loadYearRank
                        // and loadMonthRank read it at call time.
                        idolRankFragment.yearPage++;
                        loadYearRank(idolRankFragment);
                    }
                } else if (idolRankFragment.hasMoreMonth) {
                    idolRankFragment.monthPage++;
                    idolRankFragment.loadMonthRank();
                }
                refreshLayout.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (refreshLayout == null) {
                    Intrinsics.checkNotNullParameter(null, "refreshLayout");
                    throw null;
                }
                IdolRankFragment idolRankFragment = IdolRankFragment.this;
                int tab = idolRankFragment.currentTab;
                if (tab != 1) {
                    if (tab == 2) {
                        idolRankFragment.hasMoreYear = true;
                        idolRankFragment.yearPage = idolRankFragment.firstPage;
                        idolRankFragment.yearRankList.clear();
                        loadYearRank(IdolRankFragment.this);
                    }
                } else {
                    idolRankFragment.hasMoreMonth = true;
                    idolRankFragment.monthPage = idolRankFragment.firstPage;
                    idolRankFragment.monthRankList.clear();
                    IdolRankFragment.this.loadMonthRank();
                }
                refreshLayout.finishRefresh(1000);
            }
        });
        MainActivity mainActivity3 = this.activity;
        if (mainActivity3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        // Adapters must exist before the click handlers below are attached and before the final
        // loadMonthRank, whose callback reads the month adapter.
        this.monthRankAdapter = new RankingAdapter(mainActivity3, this.monthRankList, RankPeriod.MONTH_RANKING);
        MainActivity mainActivity4 = this.activity;
        if (mainActivity4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        this.yearRankAdapter = new RankingAdapter(mainActivity4, this.yearRankList, RankPeriod.YEAR_RANKING);
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.rankRecyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "rankRecyclerView");
        MainActivity mainActivity5 = this.activity;
        if (mainActivity5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mainActivity5));
        RecyclerView recyclerView2 = (RecyclerView) findCachedView(R.id.rankRecyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "rankRecyclerView");
        RankingAdapter rankingAdapter = this.monthRankAdapter;
        if (rankingAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("monthRankAdapter");
            throw null;
        }
        // The month adapter is shown first, matching the initial currentTab of 1.
        recyclerView2.setAdapter(rankingAdapter);
        RecyclerView recyclerView3 = (RecyclerView) findCachedView(R.id.rankRecyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView3, "rankRecyclerView");
        recyclerView3.setFocusable(false);
        MiniTwoTabBar miniTwoTabBar = (MiniTwoTabBar) findCachedView(R.id.rankTab);
        // textsSet keeps the tab labels from being written again when the view is rebuilt.
        if (!miniTwoTabBar.textsSet) {
            TextView textView = (TextView) miniTwoTabBar.findCachedViewById(R.id.tabOneTv);
            if (textView == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            textView.setText("月榜");
            TextView textView2 = (TextView) miniTwoTabBar.findCachedViewById(R.id.tabTwoTv);
            if (textView2 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            textView2.setText("年榜");
            miniTwoTabBar.textsSet = true;
        }
        ((MiniTwoTabBar) findCachedView(R.id.rankTab)).setBarClickListener(new HorizonalTwoTabBar.BarClickListener() {
            @Override
            public void onTabChanged(int i) {
                // 1001 is the month tab, 1002 the year tab
                if (i != 1001) {
                    // Besides switching the adapter, a tab loads its first page only while its
                    // list is empty, so switching back and forth does not duplicate rows.
                    if (i == 1002) {
                        IdolRankFragment idolRankFragment = IdolRankFragment.this;
                        idolRankFragment.currentTab = 2;
                        RecyclerView recyclerView4 = (RecyclerView) idolRankFragment.findCachedView(R.id.rankRecyclerView);
                        Intrinsics.checkExpressionValueIsNotNull(recyclerView4, "rankRecyclerView");
                        recyclerView4.setAdapter(access$getYearRankAdapter$p(IdolRankFragment.this));
                        if (IdolRankFragment.this.yearRankList.size() == 0) {
                            loadYearRank(IdolRankFragment.this);
                        }
                    }
                } else {
                    IdolRankFragment idolRankFragment = IdolRankFragment.this;
                    idolRankFragment.currentTab = 1;
                    RecyclerView recyclerView4 = (RecyclerView) idolRankFragment.findCachedView(R.id.rankRecyclerView);
                    Intrinsics.checkExpressionValueIsNotNull(recyclerView4, "rankRecyclerView");
                    recyclerView4.setAdapter(access$getMonthRankAdapter$p(IdolRankFragment.this));
                    if (IdolRankFragment.this.monthRankList.size() == 0) {
                        IdolRankFragment.this.loadMonthRank();
                    }
                }
            }
        });
        RankingAdapter rankingAdapter2 = this.monthRankAdapter;
        if (rankingAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("monthRankAdapter");
            throw null;
        }
        // Row clicks open the idol's detail screen, or the login choice when no one is logged in.
        rankingAdapter2.onItemClick = new RankIdolClick(0, this);
        RankingAdapter rankingAdapter3 = this.yearRankAdapter;
        if (rankingAdapter3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("yearRankAdapter");
            throw null;
        }
        rankingAdapter3.onItemClick = new RankIdolClick(1, this);
        RankingAdapter rankingAdapter4 = this.monthRankAdapter;
        if (rankingAdapter4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("monthRankAdapter");
            throw null;
        }
        // A logged-out user is sent to the login choice. Otherwise a coin picker opens, and its
        // chosen amount goes to SelectTabListener for this idol.
        final class MonthUserClick extends TabListener {
            @Override
            public Unit invoke(String idolId) {
                if (idolId == null) {
                    Intrinsics.checkNotNullParameter(null, "idolId");
                    throw null;
                }
                if (!SessionState.isLoggedIn()) {
                    MainActivity hostActivity = access$getHostActivity$p(IdolRankFragment.this);
                    if (hostActivity == null) {
                        Intrinsics.checkNotNullParameter(null, "activity");
                        throw null;
                    }
                    RetrofitHelper.startActivity(hostActivity, LoginPathChooseActivity.class);
                } else {
                    CoinPickerDialog coinPickerDialog = new CoinPickerDialog(access$getHostActivity$p(IdolRankFragment.this));
                    coinPickerDialog.onAmountSelected = new SelectTabListener(this, idolId);
                    coinPickerDialog.show();
                }
                return Unit.INSTANCE;
            }

            public MonthUserClick() {
                super(IdolRankFragment.this);
            }
        }
        rankingAdapter4.onUserClick = new MonthUserClick();
        RankingAdapter rankingAdapter5 = this.monthRankAdapter;
        if (rankingAdapter5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("monthRankAdapter");
            throw null;
        }
        // The month benefit action opens the monthly reward rules and the year one opens the
        // yearly rules; both rule actions open the idol search screen.
        rankingAdapter5.onBenefitClick = new RankNavigation(1, this);
        RankingAdapter rankingAdapter6 = this.yearRankAdapter;
        if (rankingAdapter6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("yearRankAdapter");
            throw null;
        }
        rankingAdapter6.onBenefitClick = new RankNavigation(2, this);
        RankingAdapter rankingAdapter7 = this.yearRankAdapter;
        if (rankingAdapter7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("yearRankAdapter");
            throw null;
        }
        // Same flow as the month handler, but the picked amount goes to SelectTypeListener.
        final class YearUserClick extends TabListener {
            @Override
            public Unit invoke(String idolId) {
                if (idolId == null) {
                    Intrinsics.checkNotNullParameter(null, "idolId");
                    throw null;
                }
                if (!SessionState.isLoggedIn()) {
                    MainActivity hostActivity = access$getHostActivity$p(IdolRankFragment.this);
                    if (hostActivity == null) {
                        Intrinsics.checkNotNullParameter(null, "activity");
                        throw null;
                    }
                    RetrofitHelper.startActivity(hostActivity, LoginPathChooseActivity.class);
                } else {
                    CoinPickerDialog coinPickerDialog = new CoinPickerDialog(access$getHostActivity$p(IdolRankFragment.this));
                    coinPickerDialog.onAmountSelected = new SelectTypeListener(this, idolId);
                    coinPickerDialog.show();
                }
                return Unit.INSTANCE;
            }

            public YearUserClick() {
                super(IdolRankFragment.this);
            }
        }
        rankingAdapter7.onUserClick = new YearUserClick();
        RankingAdapter rankingAdapter8 = this.monthRankAdapter;
        if (rankingAdapter8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("monthRankAdapter");
            throw null;
        }
        rankingAdapter8.onRuleClick = new RankNavigation(3, this);
        RankingAdapter rankingAdapter9 = this.yearRankAdapter;
        if (rankingAdapter9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("yearRankAdapter");
            throw null;
        }
        rankingAdapter9.onRuleClick = new RankNavigation(0, this);
        ((ImageView) findCachedView(R.id.search)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                IdolSearchActivity.start(access$getHostActivity$p(IdolRankFragment.this));
            }
        });
        // Initial load of the month tab, the one shown first.
        loadMonthRank();
    }

    /**
     * Returns the view for id i, looking it up once and caching it; returns null without caching
     * when the fragment has no view.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            // A null lookup result is stored too, but a null from get makes the next call search
            // again.
            this.viewCache.put(i, view);
        }
        return view;
    }
}
