/*
 * Static holders for shared config state; serverUrl starts empty and the rest stay null until
 * assigned.
 */
package c.e.a.cloudcfg.state;

import android.content.Context;

public class CloudConfigState {
    public static String serverUrl = "";

    public static Context appContext;

    public static String token;

    public static String appId, product;
}
