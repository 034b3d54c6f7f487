package cn.torlador.idol;

import stub.StubServer;

/** The app as Robolectric boots it in every test: the stub server is up before the app's start calls it. */
public class TestWPApplication extends WPApplication {
    @Override
    public void onCreate() {
        try {
            StubServer.start();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
