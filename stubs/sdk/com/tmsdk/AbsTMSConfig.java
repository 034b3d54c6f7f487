// Stand-in for Tencent TMSDK (no registry serves it): the app's subclass names the server address.
package com.tmsdk;

public abstract class AbsTMSConfig {
    public String getServerAddress() {
        return null;
    }
}
