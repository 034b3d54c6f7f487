package cn.torlador.idol.modules.me;

import cn.torlador.idol.R;

/**
 * Shows the service terms the app ships (R.string.service_text); the toolbar closes it.
 */
public final class ServiceActivity extends PrivacyPolicyActivity {
    public ServiceActivity() {
        title = R.string.service_title;
        text = R.string.service_text;
    }
}
