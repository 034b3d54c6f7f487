/*
 * Shows a union's income and expense records in one RecyclerView and switches between them with a
 * two-tab bar. Each record list belongs to the activity and is handed to its adapter in the
 * constructor. Code therefore fills or clears a list, then calls notifyDataSetChanged so the view
 * follows. Selecting a tab clears that tab's list, puts its adapter on the RecyclerView and
 * requests page 1 again. Income rows are parsed in loadRecords; the expense request is enqueued
 * with UnionInOutCallback, which is given this activity. The income tab is attached and loaded
 * when the screen opens.
 */
package cn.torlador.idol.modules.union;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.splash.BaseActivity;
import app.api.DataCallback;
import app.api.MacAddressUtils;
import app.api.SignInterceptor;
import app.api.UnionApi;
import app.union.UnionInOutCallback;
import app.union.UnionInRecord;
import app.union.UnionOutRecord;
import app.union.record.ProgressAdapter;
import app.union.record.RecordAdapter;
import app.util.SessionState;

import common.text.RetrofitHelper;

import cn.torlador.idol.R;
import cn.torlador.idol.common.view.HorizonalTwoTabBar;

import com.gyf.barlibrary.ImmersionBar;

import kotlin.jvm.internal.Intrinsics;



import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public final class UnionInOutActivity extends BaseActivity {
    /**
     * Backing list for incomeAdapter. loadRecords only appends to it, so callers clear it before a
     * reload.
     */
    public final List<UnionInRecord> incomeList = new ArrayList();
    public final List<UnionOutRecord> expenseList = new ArrayList();
    public final RecordAdapter incomeAdapter;
    public final ProgressAdapter expenseAdapter;
    public HashMap viewCache;
    public final UnionApi api;

    /**
     * Same per-id view cache as the detail screen: views that were found are reused, and a null
     * result is looked up again on the next call.
     */
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_in_out);
        setSupportActionBar((Toolbar) _$_findCachedViewById(R.id.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        ((Toolbar) _$_findCachedViewById(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                UnionInOutActivity.this.finish();
            }
        });
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.inOutRecyclerView);
        Intrinsics.checkExpressionValueIsNotNull((Object) recyclerView, "inOutRecyclerView");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView adapterView = (RecyclerView) _$_findCachedViewById(R.id.inOutRecyclerView);
        Intrinsics.checkExpressionValueIsNotNull((Object) adapterView, "inOutRecyclerView");
        // Income is the starting tab, so its adapter is attached before any data arrives, and
        // loadRecords below fills the list.
        adapterView.setAdapter(this.incomeAdapter);
        ((HorizonalTwoTabBar) _$_findCachedViewById(R.id.unionTab)).setTabTitles("收入", "支出");
        ((HorizonalTwoTabBar) _$_findCachedViewById(R.id.unionTab)).setBarClickListener(new HorizonalTwoTabBar.BarClickListener() {
            @Override
            public void onTabChanged(int i) {
                // Code 1001 selects income and 1002 selects expense. Any other code leaves the
                // list and the adapter as they are.
                if (i != 1001) {
                    if (i == 1002) {
                        // Clearing and notifying before the request empties the view at once, so
                        // rows from an earlier load are not shown while the new page is fetched.
                        UnionInOutActivity.this.expenseList.clear();
                        RecyclerView recyclerView = (RecyclerView) UnionInOutActivity.this._$_findCachedViewById(R.id.inOutRecyclerView);
                        Intrinsics.checkExpressionValueIsNotNull((Object) recyclerView, "inOutRecyclerView");
                        recyclerView.setAdapter(UnionInOutActivity.this.expenseAdapter);
                        UnionInOutActivity.this.expenseAdapter.notifyDataSetChanged();
                        UnionInOutActivity unionInOutActivity = UnionInOutActivity.this;
                        unionInOutActivity.api.listOutcoming(SessionState.getTokenText(), 1, MacAddressUtils.getMacAddress()).enqueue(new UnionInOutCallback(unionInOutActivity, "getUserInfo"));
                        return;
                    }
                    return;
                }
                // Clearing first stops loadRecords, which only appends, from repeating rows that
                // are already listed.
                UnionInOutActivity.this.incomeList.clear();
                RecyclerView incomeView = (RecyclerView) UnionInOutActivity.this._$_findCachedViewById(R.id.inOutRecyclerView);
                Intrinsics.checkExpressionValueIsNotNull((Object) incomeView, "inOutRecyclerView");
                incomeView.setAdapter(UnionInOutActivity.this.incomeAdapter);
                UnionInOutActivity.this.incomeAdapter.notifyDataSetChanged();
                UnionInOutActivity.this.loadRecords();
            }
        });
        // No clear is needed here, because the list has been empty since construction.
        loadRecords();
        TextView textView = (TextView) _$_findCachedViewById(R.id.toolbarTitle);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView, "toolbarTitle");
        textView.setText("收支记录");
    }

    public final void loadRecords() {
        // Requests page 1 of the income records with the session token and the MAC address. Rows
        // reach incomeList through onData.
        this.api.listIncoming(SessionState.getTokenText(), 1, MacAddressUtils.getMacAddress()).enqueue(new DataCallback("getUserInfo") {
            @Override
            public void onData(Object data) {
                try {
                    // A null payload throws here. A payload that is not a JSONArray becomes null
                    // below and is treated as having no rows.
                    if (data == null) {
                        Intrinsics.checkNotNullParameter(null, "data");
                        throw null;
                    }
                    JSONArray array = (JSONArray) (!(data instanceof JSONArray) ? null : data);
                    // Both placeholders are set to GONE before parsing and made visible again only
                    // if the list ends up empty. For example, an array of 3 rows leaves 3 records
                    // and hidden placeholders, while [] or a non-array leaves 0 records and shows
                    // them.
                    ImageView noRecordImage = (ImageView) UnionInOutActivity.this._$_findCachedViewById(R.id.noRecordImageView);
                    Intrinsics.checkExpressionValueIsNotNull((Object) noRecordImage, "noRecordImageView");
                    noRecordImage.setVisibility(8);
                    TextView noRecordText = (TextView) UnionInOutActivity.this._$_findCachedViewById(R.id.noRecordTextView);
                    Intrinsics.checkExpressionValueIsNotNull((Object) noRecordText, "noRecordTextView");
                    noRecordText.setVisibility(8);
                    if (array != null && array.length() > 0) {
                        int length = array.length();
                        for (int index = 0; index < length; index++) {
                            // Missing fields fall back to the opt defaults: 0 for create_time and
                            // coins, and an empty string for the user name and header.
                            long optLong = array.getJSONObject(index).optLong("create_time");
                            int optInt = array.getJSONObject(index).optInt("coins");
                            String userName = array.getJSONObject(index).optString("donate_user_name");
                            String userHeader = array.getJSONObject(index).optString("donate_user_header");
                            List<UnionInRecord> records = UnionInOutActivity.this.incomeList;
                            Intrinsics.checkExpressionValueIsNotNull((Object) userHeader, "donate_user_header");
                            Intrinsics.checkExpressionValueIsNotNull((Object) userName, "donate_user_name");
                            // The constructor takes time, header, coins and name in that order,
                            // which differs from the order the fields are read above.
                            records.add(new UnionInRecord(optLong, userHeader, optInt, userName));
                        }
                    }
                    if (UnionInOutActivity.this.incomeList.size() == 0) {
                        ImageView emptyImage = (ImageView) UnionInOutActivity.this._$_findCachedViewById(R.id.noRecordImageView);
                        Intrinsics.checkExpressionValueIsNotNull((Object) emptyImage, "noRecordImageView");
                        emptyImage.setVisibility(0);
                        TextView emptyText = (TextView) UnionInOutActivity.this._$_findCachedViewById(R.id.noRecordTextView);
                        Intrinsics.checkExpressionValueIsNotNull((Object) emptyText, "noRecordTextView");
                        emptyText.setVisibility(0);
                    }
                    // Notifies even when no rows were added, so after a response that parses
                    // without error the adapter matches incomeList.
                    UnionInOutActivity.this.incomeAdapter.notifyDataSetChanged();
                } catch (Throwable error) {
                    throw sneakyThrow(error);
                }
            }

            // rethrows checked JSON errors without declaring them
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
    }

    /**
     * Field initialisers run before this body, so both adapters are bound to the same list objects
     * that the tab handler and loadRecords later clear and fill.
     */
    public UnionInOutActivity() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        SignInterceptor interceptor = SignInterceptor.instance;
        builder.addInterceptor(interceptor);
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.client(builder.build());
        this.api = RetrofitHelper.createService(retrofitBuilder, "http://backend.example/",
                "Retrofit.Builder().clien\u2026backend.example/\").build()", UnionApi.class);
        this.incomeAdapter = new RecordAdapter(this.incomeList);
        this.expenseAdapter = new ProgressAdapter(this.expenseList);
    }
}
