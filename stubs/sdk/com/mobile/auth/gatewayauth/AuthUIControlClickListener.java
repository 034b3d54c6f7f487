// Stand-in for the one-key (carrier) login SDK, a sign-in service no registry serves: only the members the app calls.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import com.alibaba.fastjson.JSONObject;

public interface AuthUIControlClickListener {
    void onClick(String code, Context context, JSONObject jsonObject);
}
