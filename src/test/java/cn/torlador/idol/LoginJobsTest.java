package cn.torlador.idol;

import static cn.torlador.idol.Start.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.TextView;

import app.config.AppConfig;
import app.login.LoginEvent;
import app.util.SessionState;

import cn.torlador.idol.modules.login.LoginPathChooseActivity;
import cn.torlador.idol.modules.login.PhoneNumOperationActivity;
import cn.torlador.idol.wxapi.WXEntryActivity;

import com.mobile.auth.gatewayauth.AuthPageActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.nio.file.Files;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.LoginEndpoints;
import stub.State;

/** Jobs from the app's start: the login paths, binding, WeChat, logout and the app config. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    int loginEvents;

    @Subscribe
    public void onLogin(LoginEvent event) {
        loginEvents++;
    }

    @Before
    public void setUp() throws Exception {
        SessionState.token = null;
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        MMKV.defaultMMKV().putString("MMKV_KEY_USER_LOGIN_TOKEN", null);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        LoginEndpoints.appConfig = new JSONObject();
    }

    /** The app started logged out, then the home tab's login button. */
    static LoginPathChooseActivity loginScreen() throws Exception {
        Activity main = Start.run();
        main.findViewById(R.id.loginButton).performClick();
        return follow(main, LoginPathChooseActivity.class);
    }

    static String askCode(PhoneNumOperationActivity screen, String phone) throws Exception {
        String sign = screen.codeSign;
        ((EditText) screen.findViewById(R.id.phoneNumEditText)).setText(phone);
        screen.findViewById(R.id.getVerifyCodeButton).performClick();
        Start.until(() -> !screen.codeSign.equals(sign));
        return State.lastCode.get(phone);
    }

    @Test
    public void phoneLoginRefusesAWrongCodeAndLogsInWithTheSentOne() throws Exception {
        LoginPathChooseActivity login = loginScreen();
        login.findViewById(R.id.phoneLoginButton).performClick();
        PhoneNumOperationActivity screen = follow(login, PhoneNumOperationActivity.class);
        String code = askCode(screen, "13912345678");
        ((EditText) screen.findViewById(R.id.verifyCodeEditText)).setText(code.equals("0000") ? "1111" : "0000");
        screen.findViewById(R.id.confirmButton).performClick();
        Start.until(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(SessionState.token);

        ((EditText) screen.findViewById(R.id.verifyCodeEditText)).setText(code);
        screen.findViewById(R.id.confirmButton).performClick();
        Start.until(() -> SessionState.token != null);
        assertEquals(State.byPhone.get("13912345678").token, SessionState.token);
        assertEquals(SessionState.token, MMKV.defaultMMKV().decodeString("MMKV_KEY_USER_LOGIN_TOKEN", null));
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, loginEvents);
    }

    @Test
    public void bindPhoneRefusesAPhoneOfAnotherUser() throws Exception {
        Start.run();
        State.User other = State.newUser();
        other.phone = "13800000002";
        State.byPhone.put(other.phone, other);
        State.User user = State.newUser();
        SessionState.token = State.login(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhoneNumOperationActivity.class)
                .putExtra("EXTRA_BIND_PHONE_NUM", true);
        PhoneNumOperationActivity screen = Robolectric.buildActivity(PhoneNumOperationActivity.class, intent).setup().get();

        ((EditText) screen.findViewById(R.id.verifyCodeEditText)).setText(askCode(screen, other.phone));
        screen.findViewById(R.id.confirmButton).performClick();
        Start.until(() -> "绑定失败，该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        Start.idle(60000); // the resend delay
        assertEquals("重新发送", ((TextView) screen.findViewById(R.id.getVerifyCodeButton)).getText().toString());

        ((EditText) screen.findViewById(R.id.verifyCodeEditText)).setText(askCode(screen, "13800000003"));
        screen.findViewById(R.id.confirmButton).performClick();
        Start.until(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("13800000003", user.phone);
    }

    @Test
    public void oneKeyLoginClosedGivesNoTokenConfirmedLogsIn() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("13700000001");
        LoginPathChooseActivity login = loginScreen();
        login.findViewById(R.id.privacyCheckBox).performClick();

        login.findViewById(R.id.oneKeyLoginButton).performClick();
        Intent page = shadowOf(login).getNextStartedActivity();
        assertNotNull(page);
        org.robolectric.android.controller.ActivityController<AuthPageActivity> closed =
                Robolectric.buildActivity(AuthPageActivity.class, page).setup();
        closed.get().findViewById(R.id.cl_privacy).performClick();
        closed.pause().stop().destroy();
        Start.idle(100);
        assertNull(SessionState.token);
        assertTrue(!login.progressShowing);

        login.findViewById(R.id.oneKeyLoginButton).performClick();
        AuthPageActivity auth = follow(login, AuthPageActivity.class);
        auth.confirm.performClick();
        Start.until(() -> SessionState.token != null);
        assertEquals(State.byPhone.get("13700000001").token, SessionState.token);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, loginEvents);
    }

    static WXEntryActivity weixinAnswer(String code, String state) {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = state;
        entry.onResp(resp);
        return entry;
    }

    @Test
    public void weixinLoginThenBindRefusesATakenAccount() throws Exception {
        loginScreen().findViewById(R.id.weixinLoginButton).performClick();
        assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast());
        // WeChat's answer to an authorisation request, as it comes back to the app
        WXEntryActivity entry = weixinAnswer("wx-alice", "login");
        Start.until(() -> SessionState.token != null);
        assertEquals(State.byWeixin.get("wx-alice").token, SessionState.token);
        assertEquals(MainActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, loginEvents);

        State.User user = State.newUser();
        SessionState.token = State.login(user);
        weixinAnswer("wx-alice", "bind");
        Start.until(() -> "绑定失败，该微信号已注册".equals(ShadowToast.getTextOfLatestToast()));
        weixinAnswer("wx-bob", "bind");
        Start.until(() -> "微信绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("wx-bob", user.weixinId);
    }

    @Test
    public void configFallsBackToTheBundledFileThenDownloadsAndOffersTheUpdate() throws Exception {
        Start.run();
        Context app = RuntimeEnvironment.getApplication();
        AppConfig.INSTANCE.loadConfig(app);
        assertEquals(0, AppConfig.INSTANCE.getConfigInt("min_version_code", 0));

        int target = app.getApplicationInfo().targetSdkVersion;
        LoginEndpoints.appConfig = new JSONObject().put("min_version_code", 99)
                .put(target + "_apk_url", "http://cdn.example/app/latest.apk");
        AppConfig.INSTANCE.fetchDoubleCoinsConfig(app);
        Start.until(() -> AppConfig.INSTANCE.getConfigInt("min_version_code", 0) == 99);
        AppConfig.configJson = null;
        AppConfig.INSTANCE.loadConfig(app);
        assertEquals(99, AppConfig.INSTANCE.getConfigInt("min_version_code", 0));

        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmButton).performClick();
        File apk = new File(app.getCacheDir(), "Download/app-99.apk");
        Start.until(() -> shadowOf(main).peekNextStartedActivity() != null
                && Intent.ACTION_VIEW.equals(shadowOf(main).peekNextStartedActivity().getAction()));
        assertEquals("APK version 99", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
    }
}
