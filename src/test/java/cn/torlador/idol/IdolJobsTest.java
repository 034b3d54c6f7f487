package cn.torlador.idol;

import static cn.torlador.idol.Start.follow;
import static cn.torlador.idol.Start.row;
import static cn.torlador.idol.Start.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.checkin.ad.CheckInDialog;
import app.idol.rank.IdolRankFragment;
import app.idol.search.dialog.CloseCountdownDialog;
import app.idol.search.dialog.CoinPickerDialog;
import app.idol.search.dialog.CoinSuccessDialog;
import app.util.SessionState;

import cn.torlador.idol.modules.idol.BeniftDetailActivity;
import cn.torlador.idol.modules.idol.IdolDetailActivity;
import cn.torlador.idol.modules.idol.IdolSearchActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.IdolEndpoints;
import stub.State;

/** Jobs, each from the app's start: the rank tab, spending coins, idol detail, search, benefits. */
@RunWith(RobolectricTestRunner.class)
public class IdolJobsTest {
    State.User user;

    @Before
    public void login() throws Exception {
        user = State.newUser();
        user.coins = 150;
        SessionState.token = State.login(user);
    }

    /** Starts the app and opens the idol rank tab once its month list has come. */
    static IdolRankFragment rankTab() throws Exception {
        MainActivity main = (MainActivity) Start.run();
        main.findViewById(R.id.rankTabText).performClick();
        IdolRankFragment rank = (IdolRankFragment) main.fragments[1];
        until(() -> rank.monthRankList.size() == 10);
        return rank;
    }

    @Test
    public void rankTabListsMonthAndYearWithRefreshAndLoadMore() throws Exception {
        IdolRankFragment rank = rankTab();
        assertEquals(10, rank.monthRankList.size());
        assertEquals("1", String.valueOf(rank.monthRankList.get(0).no));
        SmartRefreshLayout refresh = rank.getView().findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        until(() -> rank.monthRankList.size() == 12);
        assertEquals(12, rank.monthRankList.size());
        assertFalse(rank.hasMoreMonth);
        Start.idle(1500);
        refresh.autoRefresh();
        until(() -> rank.monthRankList.size() == 10);
        assertEquals(10, rank.monthRankList.size());

        rank.getView().findViewById(R.id.tabTwoLayout).performClick();
        until(() -> rank.yearRankList.size() == 10);
        assertEquals(2, rank.currentTab);
        assertEquals(10, rank.yearRankList.size());
        RecyclerView list = rank.getView().findViewById(R.id.rankRecyclerView);
        View header = row(list, 0).itemView;
        assertEquals("年榜福利", ((TextView) header.findViewById(R.id.fuliTv)).getText().toString());
        assertEquals(rank.yearRankList.get(0).name, ((TextView) header.findViewById(R.id.userName)).getText().toString());
    }

    @Test
    public void spendingCoinsMovesThemToTheIdolAndRefusesTooMany() throws Exception {
        IdolRankFragment rank = rankTab();
        assertEquals(150, SessionState.userStatus);
        RecyclerView list = rank.getView().findViewById(R.id.rankRecyclerView);
        String idolId = rank.monthRankList.get(3).id;
        long before = IdolEndpoints.idols.get(idolId).month;
        row(list, 1).itemView.findViewById(R.id.help).performClick();
        CoinPickerDialog picker = (CoinPickerDialog) ShadowDialog.getLatestDialog();
        assertEquals("150", ((TextView) picker.findViewById(R.id.coinCount)).getText().toString());
        picker.findViewById(R.id.denota100).performClick();
        picker.findViewById(R.id.ensureBtn).performClick();
        until(() -> SessionState.userStatus == 50);
        assertEquals(50, user.coins);
        assertEquals(before + 100, IdolEndpoints.idols.get(idolId).month);
        assertEquals(50, SessionState.userStatus);
        CloseCountdownDialog done = (CloseCountdownDialog) ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        Start.idle(3500);
        done.findViewById(R.id.closeButton).performClick();
        assertFalse(done.isShowing());
        until(() -> rank.monthRankList.size() == 10);

        row(list, 1).itemView.findViewById(R.id.help).performClick();
        picker = (CoinPickerDialog) ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.denota500).performClick();
        picker.findViewById(R.id.ensureBtn).performClick();
        Start.idle(500);
        assertEquals("爱豆不足", ShadowToast.getTextOfLatestToast());
        assertEquals(50, user.coins);
    }

    @Test
    public void idolDetailFollowsAndChecksIn() throws Exception {
        IdolRankFragment rank = rankTab();
        SessionState.meta = null;
        RecyclerView list = rank.getView().findViewById(R.id.rankRecyclerView);
        String idolId = rank.monthRankList.get(3).id;
        row(list, 1).itemView.performClick();
        IdolDetailActivity detail = follow(rank.getActivity(), IdolDetailActivity.class);
        until(() -> ShadowDialog.getLatestDialog() instanceof CoinSuccessDialog);
        assertEquals(rank.monthRankList.get(3).name, ((TextView) detail.findViewById(R.id.idolName)).getText().toString());
        assertEquals("第4名", ((TextView) detail.findViewById(R.id.rankNum)).getText().toString());

        CoinSuccessDialog follow = (CoinSuccessDialog) ShadowDialog.getLatestDialog();
        follow.findViewById(R.id.confirmButton).performClick();
        until(() -> detail.findViewById(R.id.checkinIdolTv).isShown());
        assertEquals(idolId, IdolEndpoints.attention.get(user.id));
        assertEquals(idolId, SessionState.meta.idolId);
        View checkin = detail.findViewById(R.id.checkinIdolTv);
        assertTrue(checkin.isShown());
        // lets the user's own figures (requested with the follow) arrive before checking in
        for (int i = 0; i < 50; i++) Start.idle(20);
        checkin.performClick();
        until(() -> ShadowDialog.getLatestDialog() instanceof CheckInDialog);
        assertTrue(ShadowDialog.getLatestDialog() instanceof CheckInDialog);
        assertEquals(160, user.coins);
        assertEquals("守护天数：1天", ((TextView) detail.findViewById(R.id.totalCheckin)).getText().toString());

        detail.findViewById(R.id.tabTwo).performClick();
        RecyclerView fans = detail.findViewById(R.id.fansRecyclerView);
        until(() -> fans.getAdapter().getItemCount() == 1);
        assertEquals(1, fans.getAdapter().getItemCount());
    }

    @Test
    public void searchReplacesResultsAndOpensTheIdol() throws Exception {
        IdolRankFragment rank = rankTab();
        rank.getView().findViewById(R.id.search).performClick();
        IdolSearchActivity search = follow(rank.getActivity(), IdolSearchActivity.class);
        EditText box = search.findViewById(R.id.toolbarTitle);
        box.setText("星");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until(() -> search.searchResults.size() == 2);
        assertEquals(2, search.searchResults.size());
        box.setText("白鹿");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until(() -> search.searchResults.size() == 1);
        assertEquals(1, search.searchResults.size());
        RecyclerView list = search.findViewById(R.id.recyclerView);
        row(list, 0).itemView.performClick();
        IdolDetailActivity detail = follow(search, IdolDetailActivity.class);
        until(() -> ((TextView) detail.findViewById(R.id.idolName)).length() > 0);
        assertEquals("白鹿", ((TextView) detail.findViewById(R.id.idolName)).getText().toString());
    }

    @Test
    public void benefitDetailFromTheRankHeader() throws Exception {
        IdolRankFragment rank = rankTab();
        RecyclerView list = rank.getView().findViewById(R.id.rankRecyclerView);
        row(list, 0).itemView.findViewById(R.id.fuliTv).performClick();
        Activity rules = follow(rank.getActivity(), cn.torlador.idol.modules.rank.RewardRuleMonthActivity.class);
        rules.findViewById(R.id.benefitDetail).performClick();
        BeniftDetailActivity detail = follow(rules, BeniftDetailActivity.class);
        until(() -> ((RecyclerView) detail.findViewById(R.id.recyclerView)).getAdapter() != null);
        assertEquals("月榜福利：地铁灯箱广告", ((TextView) detail.findViewById(R.id.toolbarTitle)).getText().toString());
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
