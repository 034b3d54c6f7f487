package app.idol.rank;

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
import app.support.RetrofitHelper;
import app.util.SessionState;

import cn.torlador.idol.MainActivity;
import cn.torlador.idol.R;
import cn.torlador.idol.common.view.HorizonalTwoTabBar;
import cn.torlador.idol.common.view.MiniTwoTabBar;
import cn.torlador.idol.modules.idol.IdolSearchActivity;
import cn.torlador.idol.modules.login.LoginPathChooseActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import f.x;

import i.e0;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Rank screen showing the month and year lists in one RecyclerView by swapping adapters.
 * currentTab 1 is month and 2 is year; any other value makes refresh, load-more and
 * notifyCurrentAdapter do nothing.
 */
public final class IdolRankFragment extends Fragment {
    public MainActivity activity;
    public RankingAdapter monthRankAdapter;
    public RankingAdapter yearRankAdapter;
    public HashMap viewCache;
    public final CommonApi commonApi;
    public final IdolApi idolApi;
    public final UserApi userApi;
    /**
     * The adapters built in onViewCreated hold these exact list instances, so the lists are only
     * cleared and appended to, never reassigned.
     */
    public final List<IdolRankData> monthRankList;
    public final List<IdolRankData> yearRankList;
    /**
     * Pages are 1-based. pageSize is never sent with a request; it only decides whether another
     * page is expected.
     */
    public final int firstPage;
    public final int pageSize;
    public int monthPage;
    public int yearPage;
    public boolean hasMoreMonth;
    public boolean hasMoreYear;
    public int currentTab;

    public IdolRankFragment() {
        // Each API gets its own client with the signing interceptor added, all built the same way
        // against the same base URL.
        x.b_2 client = new x.b_2();
        SignInterceptor signInterceptor = SignInterceptor.INSTANCE;
        client.t = RetrofitHelper.addInterceptor(client.e, signInterceptor);
        e0.b_2 builder = new e0.b_2();
        builder.b = RetrofitHelper.buildClient(client, "client == null", "factory == null");
        this.commonApi = (CommonApi) RetrofitHelper.createService(builder, "https://api.example/",
                "Retrofit.Builder().clien\u2026api.example/\").build()", CommonApi.class);
        x.b_2 client2 = new x.b_2();
        SignInterceptor signInterceptor2 = SignInterceptor.INSTANCE;
        client2.t = RetrofitHelper.addInterceptor(client2.e, signInterceptor2);
        e0.b_2 builder2 = new e0.b_2();
        builder2.b = RetrofitHelper.buildClient(client2, "client == null", "factory == null");
        this.idolApi = (IdolApi) RetrofitHelper.createService(builder2, "https://api.example/",
                "Retrofit.Builder().clien\u2026api.example/\").build()", IdolApi.class);
        x.b_2 client3 = new x.b_2();
        SignInterceptor signInterceptor3 = SignInterceptor.INSTANCE;
        client3.t = RetrofitHelper.addInterceptor(client3.e, signInterceptor3);
        e0.b_2 builder3 = new e0.b_2();
        builder3.b = RetrofitHelper.buildClient(client3, "client == null", "factory == null");
        this.userApi = (UserApi) RetrofitHelper.createService(builder3, "https://api.example/",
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
     * Spends amount for idolId after checking it against SessionState.userStatus. A null fragment
     * throws NullPointerException before anything else runs.
     */
    public static final void dabang(IdolRankFragment idolRankFragment, int amount, String idolId) {
        if (idolRankFragment == null) {
            throw null;
        }
        int userStatus = SessionState.userStatus;
        MainActivity mainActivity;
        String message;
        // A status of 0 never sends a request; it only shows the task hint.
        if (userStatus != 0) {
            // An amount equal to the status is sent: 50 against 50 sends, and 51 against 50 shows
            // the shortage message.
            if (amount <= userStatus) {
                idolRankFragment.idolApi.getDabang(SessionState.getTokenText(), idolId, amount,
                        MacAddressUtils.getMacAddress()).a(new RankRefreshCallback(idolRankFragment, "getBenefitList"));
                return;
            }
            mainActivity = idolRankFragment.activity;
            if (mainActivity == null) {
                e.l.b.d_2.b("activity");
                throw null;
            }
            message = "爱豆不足";
        } else {
            mainActivity = idolRankFragment.activity;
            if (mainActivity == null) {
                e.l.b.d_2.b("activity");
                throw null;
            }
            message = "做任务换取爱豆哦";
        }
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(mainActivity, message, 0).show();
    }

    /**
     * Requests whatever yearPage currently holds, so callers set the page first. RankListCallback
     * handles the response.
     */
    public static final void loadYearRank(IdolRankFragment idolRankFragment) {
        idolRankFragment.commonApi.getYearIndex(idolRankFragment.yearPage, MacAddressUtils.getMacAddress())
                .a(new RankListCallback(idolRankFragment, "getUserInfo"));
    }

    /**
     * Fetches monthPage and appends the parsed items to monthRankList. It never clears, so a
     * refresh must empty the list before calling this, or pages pile up.
     */
    public final void loadMonthRank() {
        commonApi.getMonthIndex(monthPage, MacAddressUtils.getMacAddress()).a(new DataCallback("getUserInfo") {
            @Override
            public void onSuccess(Object data) {
                try {
                    if (data == null) {
                        e.l.b.d_2.a("data");
                        throw null;
                    }
                    // A payload that is not a JSONObject leaves array null, so nothing is added
                    // and hasMoreMonth keeps its previous value.
                    JSONObject object = (JSONObject) (!(data instanceof JSONObject) ? null : data);
                    JSONArray array;
                    if (object != null) {
                        // getJSONArray and getString throw when the key is missing. That exception
                        // is rethrown below, not swallowed.
                        array = object.getJSONArray("idol_list");
                    } else {
                        array = null;
                    }
                    String banner;
                    if (object != null) {
                        banner = object.getString("banner");
                    } else {
                        banner = null;
                    }
                    if (array != null) {
                        if (RetrofitHelper.newStringBuilder("it-->").append(array.length()).toString() == null) {
                            e.l.b.d_2.a("message");
                            throw null;
                        }
                        ArrayList<IdolRankData> arrayList = new ArrayList<>();
                        int length = array.length();
                        // Missing fields fall back through optString, optInt and optLong to empty
                        // text or zero instead of failing the page.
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
                            e.l.b.d_2.a(optString, "id");
                            e.l.b.d_2.a(optString2, "name");
                            e.l.b.d_2.a(optString3, "main_image");
                            arrayList.add(new IdolRankData(optString, optInt, optInt2, optInt3, optInt4, optString2,
                                    optString3, optLong, optLong2, optLong3, optInt5));
                        }
                        // The addAll comes after the loop, so a failure while parsing any item
                        // leaves the list untouched.
                        IdolRankFragment.this.monthRankList.addAll(arrayList);
                        access$getMonthRankAdapter$p(IdolRankFragment.this).notifyDataSetChanged();
                        // A null banner, or one rejected by this check, falls back to the fixed
                        // default image.
                        if (banner != null && !e.q.f_2.b(banner)) {
                            access$getMonthRankAdapter$p(IdolRankFragment.this).setBannerUrl(banner);
                        } else {
                            access$getMonthRankAdapter$p(IdolRankFragment.this).setBannerUrl("http://cdn.example/banner/banner_1.png");
                        }
                        // A full page means more may follow. 10 items gives true; 7 gives false
                        // and stops load-more until the next refresh.
                        IdolRankFragment.this.hasMoreMonth = arrayList.size() >= IdolRankFragment.this.pageSize;
                    }
                } catch (Throwable throwable) {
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
     * Throws if called before onAttach has set activity.
     */
    public static final MainActivity access$getHostActivity$p(IdolRankFragment idolRankFragment) {
        MainActivity mainActivity = idolRankFragment.activity;
        if (mainActivity == null) {
            e.l.b.d_2.b("activity");
            throw null;
        }
        return mainActivity;
    }

    /**
     * The adapters exist only after onViewCreated; calling either getter earlier throws.
     */
    public static final RankingAdapter access$getMonthRankAdapter$p(IdolRankFragment idolRankFragment) {
        RankingAdapter rankingAdapter = idolRankFragment.monthRankAdapter;
        if (rankingAdapter == null) {
            e.l.b.d_2.b("monthRankAdapter");
            throw null;
        }
        return rankingAdapter;
    }

    public static final RankingAdapter access$getYearRankAdapter$p(IdolRankFragment idolRankFragment) {
        RankingAdapter rankingAdapter = idolRankFragment.yearRankAdapter;
        if (rankingAdapter == null) {
            e.l.b.d_2.b("yearRankAdapter");
            throw null;
        }
        return rankingAdapter;
    }

    /**
     * Redraws only the adapter of the visible tab. Tab values other than 1 and 2 return without
     * doing anything.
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
                e.l.b.d_2.b("yearRankAdapter");
                throw null;
            }
        } else {
            rankingAdapter = this.monthRankAdapter;
            if (rankingAdapter == null) {
                e.l.b.d_2.b("monthRankAdapter");
                throw null;
            }
        }
        rankingAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(Context context) {
        if (context == null) {
            e.l.b.d_2.a("context");
            throw null;
        }
        super.onAttach(context);
        // The host must be a MainActivity; any other context fails this cast.
        this.activity = (MainActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (layoutInflater != null) {
            // rank page layout
            return layoutInflater.inflate(2131427484, viewGroup, false);
        }
        e.l.b.d_2.a("inflater");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing drops views of the destroyed hierarchy, so a recreated view is looked up again
        // rather than served stale.
        HashMap hashMap = this.viewCache;
        if (hashMap == null) {
            return;
        }
        hashMap.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws on resume only while the fragment is marked visible.
        if (getUserVisibleHint()) {
            notifyCurrentAdapter();
        }
    }

    @Override
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        // Only the change to visible redraws; hiding does nothing.
        if (z) {
            notifyCurrentAdapter();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (view == null) {
            e.l.b.d_2.a("view");
            throw null;
        }
        super.onViewCreated(view, bundle);
        // The refresh header uses the Scale style, and the footer is attached to the same layout.
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) findCachedView(R.id.refreshLayout);
        MainActivity mainActivity = this.activity;
        if (mainActivity == null) {
            e.l.b.d_2.b("activity");
            throw null;
        }
        c.n.a.a.h.a header = new c.n.a.a.h.a(mainActivity);
        header.b = c.n.a.a.g.c_2.Scale;
        smartRefreshLayout.a(header);
        SmartRefreshLayout smartRefreshLayout2 = (SmartRefreshLayout) findCachedView(R.id.refreshLayout);
        MainActivity mainActivity2 = this.activity;
        if (mainActivity2 == null) {
            e.l.b.d_2.b("activity");
            throw null;
        }
        c.n.a.a.i.a footer = new c.n.a.a.i.a(mainActivity2);
        footer.i = true;
        smartRefreshLayout2.a(footer);
        SmartRefreshLayout smartRefreshLayout3 = (SmartRefreshLayout) findCachedView(R.id.refreshLayout);
        // color resources applied to the refresh header and footer
        int[] colorIds = {2131034139, 2131034385};
        if (smartRefreshLayout3 == null) {
            throw null;
        }
        // Each color id is resolved with the layout's context. A header and footer already present
        // are recoloured, and the array is also kept on the layout.
        int[] colors = new int[2];
        for (int index = 0; index < 2; index++) {
            colors[index] = ContextCompat.getColor(smartRefreshLayout3.getContext(), colorIds[index]);
        }
        c.n.a.a.f.g_2 refreshHeader = smartRefreshLayout3.r0;
        if (refreshHeader != null) {
            refreshHeader.setPrimaryColors(colors);
        }
        c.n.a.a.f.g_2 refreshFooter = smartRefreshLayout3.s0;
        if (refreshFooter != null) {
            refreshFooter.setPrimaryColors(colors);
        }
        smartRefreshLayout3.z = colors;
        ((SmartRefreshLayout) findCachedView(R.id.refreshLayout)).b0 = new c.n.a.a.l.e_2() {
            // Load-more advances the page only while the current tab reports more data, so after a
            // short page further pulls send no request.
            @Override
            public void a(c.n.a.a.f.i_2 refreshLayout) {
                if (refreshLayout == null) {
                    e.l.b.d_2.a("refreshLayout");
                    throw null;
                }
                IdolRankFragment idolRankFragment = IdolRankFragment.this;
                int tab = idolRankFragment.currentTab;
                if (tab != 1) {
                    if (tab == 2 && idolRankFragment.hasMoreYear) {
                        idolRankFragment.yearPage++;
                        loadYearRank(idolRankFragment);
                    }
                } else if (idolRankFragment.hasMoreMonth) {
                    idolRankFragment.monthPage++;
                    idolRankFragment.loadMonthRank();
                }
                // The indicator closes on a fixed 1000, whether or not the request has returned.
                refreshLayout.b(1000);
            }

            // Pull-to-refresh resets the current tab to firstPage, re-enables load-more and
            // empties the list before requesting again.
            @Override
            public void b(c.n.a.a.f.i_2 refreshLayout) {
                if (refreshLayout == null) {
                    e.l.b.d_2.a("refreshLayout");
                    throw null;
                }
                IdolRankFragment idolRankFragment = IdolRankFragment.this;
                int tab = idolRankFragment.currentTab;
                if (tab != 1) {
                    if (tab == 2) {
                        idolRankFragment.hasMoreYear = true;
                        idolRankFragment.yearPage = idolRankFragment.firstPage;
                        // The list must be cleared here because loading appends.
                        idolRankFragment.yearRankList.clear();
                        loadYearRank(IdolRankFragment.this);
                    }
                } else {
                    idolRankFragment.hasMoreMonth = true;
                    idolRankFragment.monthPage = idolRankFragment.firstPage;
                    idolRankFragment.monthRankList.clear();
                    IdolRankFragment.this.loadMonthRank();
                }
                refreshLayout.a(1000);
            }
        };
        MainActivity mainActivity3 = this.activity;
        if (mainActivity3 == null) {
            e.l.b.d_2.b("activity");
            throw null;
        }
        // Each adapter keeps a reference to its list, which is why the lists are mutated in place.
        this.monthRankAdapter = new RankingAdapter(mainActivity3, this.monthRankList, RankPeriod.MONTH_RANKING);
        MainActivity mainActivity4 = this.activity;
        if (mainActivity4 == null) {
            e.l.b.d_2.b("activity");
            throw null;
        }
        this.yearRankAdapter = new RankingAdapter(mainActivity4, this.yearRankList, RankPeriod.YEAR_RANKING);
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.rankRecyclerView);
        e.l.b.d_2.a(recyclerView, "rankRecyclerView");
        MainActivity mainActivity5 = this.activity;
        if (mainActivity5 == null) {
            e.l.b.d_2.b("activity");
            throw null;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mainActivity5));
        RecyclerView recyclerView2 = (RecyclerView) findCachedView(R.id.rankRecyclerView);
        e.l.b.d_2.a(recyclerView2, "rankRecyclerView");
        RankingAdapter rankingAdapter = this.monthRankAdapter;
        if (rankingAdapter == null) {
            e.l.b.d_2.b("monthRankAdapter");
            throw null;
        }
        // The month adapter is shown first, matching the initial currentTab of 1.
        recyclerView2.setAdapter(rankingAdapter);
        RecyclerView recyclerView3 = (RecyclerView) findCachedView(R.id.rankRecyclerView);
        e.l.b.d_2.a(recyclerView3, "rankRecyclerView");
        recyclerView3.setFocusable(false);
        MiniTwoTabBar miniTwoTabBar = (MiniTwoTabBar) findCachedView(R.id.rankTab);
        // textsSet guards the tab labels so they are set only once per bar.
        if (!miniTwoTabBar.textsSet) {
            TextView textView = (TextView) miniTwoTabBar.findCachedView(R.id.tabOneTv);
            if (textView == null) {
                e.l.b.d_2.a();
                throw null;
            }
            textView.setText("月榜");
            TextView textView2 = (TextView) miniTwoTabBar.findCachedView(R.id.tabTwoTv);
            if (textView2 == null) {
                e.l.b.d_2.a();
                throw null;
            }
            textView2.setText("年榜");
            miniTwoTabBar.textsSet = true;
        }
        ((MiniTwoTabBar) findCachedView(R.id.rankTab)).setBarClickListener(new HorizonalTwoTabBar.BarClickListener() {
            // Switching tabs swaps the adapter and loads only when that list is empty. The year
            // list is first requested the first time its tab is picked, and each list keeps its
            // page position across switches.
            @Override
            public void onTabChanged(int i) {
                // 1001 is the month tab, 1002 the year tab
                if (i != 1001) {
                    if (i == 1002) {
                        IdolRankFragment idolRankFragment = IdolRankFragment.this;
                        idolRankFragment.currentTab = 2;
                        RecyclerView recyclerView4 = (RecyclerView) idolRankFragment.findCachedView(R.id.rankRecyclerView);
                        e.l.b.d_2.a(recyclerView4, "rankRecyclerView");
                        recyclerView4.setAdapter(access$getYearRankAdapter$p(IdolRankFragment.this));
                        if (IdolRankFragment.this.yearRankList.size() == 0) {
                            loadYearRank(IdolRankFragment.this);
                        }
                    }
                } else {
                    IdolRankFragment idolRankFragment = IdolRankFragment.this;
                    idolRankFragment.currentTab = 1;
                    RecyclerView recyclerView4 = (RecyclerView) idolRankFragment.findCachedView(R.id.rankRecyclerView);
                    e.l.b.d_2.a(recyclerView4, "rankRecyclerView");
                    recyclerView4.setAdapter(access$getMonthRankAdapter$p(IdolRankFragment.this));
                    if (IdolRankFragment.this.monthRankList.size() == 0) {
                        IdolRankFragment.this.loadMonthRank();
                    }
                }
            }
        });
        RankingAdapter rankingAdapter2 = this.monthRankAdapter;
        if (rankingAdapter2 == null) {
            e.l.b.d_2.b("monthRankAdapter");
            throw null;
        }
        // Kinds 0 and 1 run the same idol-detail flow; they differ only in which adapter holds
        // them.
        rankingAdapter2.onIdolClick = new RankIdolClick(0, this);
        RankingAdapter rankingAdapter3 = this.yearRankAdapter;
        if (rankingAdapter3 == null) {
            e.l.b.d_2.b("yearRankAdapter");
            throw null;
        }
        rankingAdapter3.onIdolClick = new RankIdolClick(1, this);
        RankingAdapter rankingAdapter4 = this.monthRankAdapter;
        if (rankingAdapter4 == null) {
            e.l.b.d_2.b("monthRankAdapter");
            throw null;
        }
        // A logged-out user is sent to the login choice. Otherwise a coin picker opens, and its
        // chosen amount goes to MonthRankAmountListener for this idol.
        final class MonthUserClick extends e.l.b.e_2 implements e.l.a.b_2<String, e.g_2> {
            @Override
            public e.g_2 a(String idolId) {
                if (idolId == null) {
                    e.l.b.d_2.a("idolId");
                    throw null;
                }
                if (!SessionState.isLoggedIn()) {
                    MainActivity hostActivity = access$getHostActivity$p(IdolRankFragment.this);
                    if (hostActivity == null) {
                        e.l.b.d_2.a("activity");
                        throw null;
                    }
                    RetrofitHelper.startActivity(hostActivity, LoginPathChooseActivity.class);
                } else {
                    CoinPickerDialog coinPickerDialog = new CoinPickerDialog(access$getHostActivity$p(IdolRankFragment.this));
                    coinPickerDialog.onAmountSelected = new MonthRankAmountListener(this, idolId);
                    coinPickerDialog.show();
                }
                return e.g_2.a;
            }

            public MonthUserClick() {
                super(1);
            }
        }
        rankingAdapter4.onUserClick = new MonthUserClick();
        RankingAdapter rankingAdapter5 = this.monthRankAdapter;
        if (rankingAdapter5 == null) {
            e.l.b.d_2.b("monthRankAdapter");
            throw null;
        }
        // Benefit buttons open the reward rules for their period: kind 1 for month, kind 2 for
        // year.
        rankingAdapter5.onBenefitClick = new RankNavigation(1, this);
        RankingAdapter rankingAdapter6 = this.yearRankAdapter;
        if (rankingAdapter6 == null) {
            e.l.b.d_2.b("yearRankAdapter");
            throw null;
        }
        rankingAdapter6.onBenefitClick = new RankNavigation(2, this);
        RankingAdapter rankingAdapter7 = this.yearRankAdapter;
        if (rankingAdapter7 == null) {
            e.l.b.d_2.b("yearRankAdapter");
            throw null;
        }
        // Same flow as the month handler, but the picked amount goes to YearRankAmountListener.
        final class YearUserClick extends e.l.b.e_2 implements e.l.a.b_2<String, e.g_2> {
            @Override
            public e.g_2 a(String idolId) {
                if (idolId == null) {
                    e.l.b.d_2.a("idolId");
                    throw null;
                }
                if (!SessionState.isLoggedIn()) {
                    MainActivity hostActivity = access$getHostActivity$p(IdolRankFragment.this);
                    if (hostActivity == null) {
                        e.l.b.d_2.a("activity");
                        throw null;
                    }
                    RetrofitHelper.startActivity(hostActivity, LoginPathChooseActivity.class);
                } else {
                    CoinPickerDialog coinPickerDialog = new CoinPickerDialog(access$getHostActivity$p(IdolRankFragment.this));
                    coinPickerDialog.onAmountSelected = new YearRankAmountListener(this, idolId);
                    coinPickerDialog.show();
                }
                return e.g_2.a;
            }

            public YearUserClick() {
                super(1);
            }
        }
        rankingAdapter7.onUserClick = new YearUserClick();
        RankingAdapter rankingAdapter8 = this.monthRankAdapter;
        if (rankingAdapter8 == null) {
            e.l.b.d_2.b("monthRankAdapter");
            throw null;
        }
        // Rule buttons use kinds 3 and 0, and both open idol search.
        rankingAdapter8.onRuleClick = new RankNavigation(3, this);
        RankingAdapter rankingAdapter9 = this.yearRankAdapter;
        if (rankingAdapter9 == null) {
            e.l.b.d_2.b("yearRankAdapter");
            throw null;
        }
        rankingAdapter9.onRuleClick = new RankNavigation(0, this);
        ((ImageView) findCachedView(R.id.search)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                IdolSearchActivity.start(access$getHostActivity$p(IdolRankFragment.this));
            }
        });
        // Only the month list is requested at startup; the year list waits for its tab.
        loadMonthRank();
    }

    /**
     * Looks a view up by id and caches it. The map is created lazily because onDestroyView may
     * have left it null or empty.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            View view2 = getView();
            // Before the view exists, or after it is destroyed, this returns null without caching,
            // so a later call looks the view up again.
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }
}
