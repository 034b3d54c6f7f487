package cn.torlador.idol;

import static cn.torlador.idol.Start.follow;
import static cn.torlador.idol.Start.row;
import static cn.torlador.idol.Start.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.notice.ConfirmDialog;
import app.notice.SingleButtonDialog;
import app.util.SessionState;

import cn.torlador.idol.modules.union.UnionCreateActivity;
import cn.torlador.idol.modules.union.UnionDetailActivity;
import cn.torlador.idol.modules.union.UnionInOutActivity;
import cn.torlador.idol.modules.union.UnionSearchActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.State;
import stub.UnionEndpoints;

/** Jobs, each from the app's start: union search, detail and join, create, records, leave. */
@RunWith(RobolectricTestRunner.class)
public class UnionJobsTest {
    State.User user;

    @Before
    public void login() throws Exception {
        user = State.newUser();
        user.coins = 100;
        SessionState.token = State.login(user);
    }

    static UnionEndpoints.Union union(String title) {
        for (UnionEndpoints.Union u : UnionEndpoints.unions.values()) if (u.title.equals(title)) return u;
        return null;
    }

    /** Starts the app and opens union search from the Me tab. */
    static UnionSearchActivity unionSearch() throws Exception {
        MainActivity main = MeJobsTest.meTab();
        MeJobsTest.clickMenu(main, "加入公会");
        return follow(main, UnionSearchActivity.class);
    }

    static UnionDetailActivity searchAndOpen(UnionSearchActivity search, String text) throws Exception {
        EditText box = search.findViewById(R.id.toolbarTitle);
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until(() -> search.searchResults.size() == 1);
        assertEquals(1, search.searchResults.size());
        row((RecyclerView) search.findViewById(R.id.recyclerView), 0).itemView.performClick();
        UnionDetailActivity detail = follow(search, UnionDetailActivity.class);
        until(() -> ((TextView) detail.findViewById(R.id.unionIdText)).length() > 0);
        return detail;
    }

    @Test
    public void searchDetailAndJoin() throws Exception {
        UnionDetailActivity detail = searchAndOpen(unionSearch(), "应援");
        UnionEndpoints.Union union = union("星河应援会");
        assertEquals("星河应援会", ((TextView) detail.findViewById(R.id.toolbarTitle)).getText().toString());
        assertEquals("ID:" + union.id, ((TextView) detail.findViewById(R.id.unionIdText)).getText().toString());
        detail.findViewById(R.id.joinUnionButton).performClick();
        until(() -> SessionState.currentUnion != null);
        assertEquals("已加入公会", ((TextView) detail.findViewById(R.id.joinUnionButton)).getText().toString());
        assertEquals(union.id, user.unionId);
        assertTrue(union.members.contains(user.id));
        assertEquals(union.id, SessionState.currentUnion.id);
    }

    @Test
    public void createRefusesAnEmptyNameThenCreatesWithAnIcon() throws Exception {
        UnionSearchActivity search = unionSearch();
        search.findViewById(R.id.createUnion).performClick();
        UnionCreateActivity create = follow(search, UnionCreateActivity.class);
        create.findViewById(R.id.createUnionButton).performClick();
        Start.idle(1000);
        assertEquals(0, user.unionId);
        assertFalse(create.isFinishing());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        create.findViewById(R.id.unionImage).performClick();
        until(() -> !create.uploadToken.isEmpty());
        Intent picker = shadowOf(create).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("icon", ".jpg");
        Files.write(photo.toPath(), new byte[] {1, 2, 3, 4});
        shadowOf(create).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("FLAG_IMAGE_PICK_PATH", photo.getPath()));
        until(() -> !create.getImageUrl().isEmpty());
        assertEquals(4, UnionEndpoints.files.get(create.getImageKey()).length);
        ((EditText) create.findViewById(R.id.unionName)).setText("新公会");
        create.findViewById(R.id.createUnionButton).performClick();
        until(() -> ShadowDialog.getLatestDialog() instanceof SingleButtonDialog);
        UnionEndpoints.Union union = union("新公会");
        assertNotNull(union);
        assertEquals(user.id, union.chairmanId);
        assertTrue(union.cover.endsWith(create.getImageKey()));
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done instanceof SingleButtonDialog);
        done.findViewById(R.id.ensureBtn).performClick();
        assertTrue(create.isFinishing());
    }

    @Test
    public void incomeAndExpenseRecordsWithTheirDates() throws Exception {
        UnionDetailActivity detail = searchAndOpen(unionSearch(), "林夏");
        assertFalse(detail.findViewById(R.id.unionRecords).isShown()); // not yet the user's union
        detail.findViewById(R.id.joinUnionButton).performClick();
        until(() -> SessionState.currentUnion != null);
        assertTrue(detail.findViewById(R.id.unionRecords).isShown());
        UnionEndpoints.donate(user, 30);
        detail.findViewById(R.id.unionRecords).performClick();
        UnionInOutActivity records = follow(detail, UnionInOutActivity.class);
        RecyclerView list = records.findViewById(R.id.inOutRecyclerView);
        until(() -> list.getAdapter().getItemCount() == 1);
        TextView time = row(list, 0).itemView.findViewById(R.id.inTime);
        assertTrue(time.getText().toString(), time.getText().toString().contains(LocalDate.now().toString()));
        assertEquals("+30", ((TextView) row(list, 0).itemView.findViewById(R.id.inCoinsCount)).getText().toString());

        records.findViewById(R.id.tabTwo).performClick();
        until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
        TextView spent = row(list, 0).itemView.findViewById(R.id.inTime);
        assertTrue(spent.getText().toString().contains(LocalDate.now().minusDays(1).toString()));
        assertEquals("进行中", ((TextView) row(list, 0).itemView.findViewById(R.id.progressState)).getText().toString());
    }

    @Test
    public void leaveFromTheMeTabAndTheChairmanIsRefused() throws Exception {
        UnionEndpoints.Union union = union("星河应援会");
        union.members.add(user.id);
        user.unionId = union.id;
        MainActivity main = (MainActivity) Start.run();
        main.findViewById(R.id.meTabText).performClick();
        until(() -> SessionState.currentUnion != null);
        Start.idle(1000);
        assertEquals(union.id, SessionState.currentUnion.id);
        MeJobsTest.clickMenu(main, "退出公会");
        ConfirmDialog confirm = (ConfirmDialog) ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.ensureBtn).performClick();
        until(() -> SessionState.currentUnion == null);
        assertEquals(0, user.unionId);
        assertFalse(union.members.contains(user.id));
        assertNull(SessionState.currentUnion);

        State.User chairman = State.users.get(union.chairmanId);
        SessionState.token = State.login(chairman);
        SessionState.currentUnion = null;
        main = (MainActivity) Start.run();
        main.findViewById(R.id.meTabText).performClick();
        until(() -> SessionState.currentUnion != null);
        Start.idle(1000);
        MeJobsTest.clickMenu(main, "退出公会");
        Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue(refused instanceof SingleButtonDialog);
        assertEquals(union.id, chairman.unionId);
    }
}
