package app.dorbelix.log.sdk;

import c.e.a.log.sdk.BaseLogger;

/**
 * The game SDK's current logger (CmGameSdk.init replaces it).
 */
public class LogUtils {
    public static BaseLogger logger = BaseLogger.instance;
}
