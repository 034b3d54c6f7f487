/*
 * Holds the login state for the whole process in static fields. The token comes from the in-memory
 * field when that is non-empty; otherwise it is read from the default MMKV store.
 */
package app.util;

import app.idol.detail.IdolInfoData;

import com.tencent.mmkv.MMKV;

public final class SessionState {
   public static int userStatus;
   public static int  unionStatus;
   public static int pageIndex;

   public static final String getTokenText() {
       // String.valueOf turns a missing token into the text "null" instead of returning null.
       return String.valueOf(loadToken());
   }

   public static final String loadToken() {
       CharSequence tokenText = token;
       if (tokenText != null && tokenText.length() > 0) {
           return token;
       }
       return MMKV.defaultMMKV().decodeString("MMKV_KEY_USER_LOGIN_TOKEN", null);
   }

   /**
    * Counts as logged in only when a non-empty token is found, either in memory or in the store.
    */
   public static final boolean isLoggedIn() {
       CharSequence tokenText = loadToken();
       return tokenText != null && tokenText.length() > 0;
   }

   public static UserInfo currentUser;
   public static UnionInfo currentUnion;
   public static String token;
   public static IdolInfoData meta;
}
