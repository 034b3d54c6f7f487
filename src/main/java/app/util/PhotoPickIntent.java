/*
 * Builds an Intent for a given activity class and adds combined task flags, so that an instance
 * already in the stack is brought forward.
 */
package app.util;

import android.content.Context;
import android.content.Intent;

/**
 * 复用栈中已存在的 Activity 的 Intent
 */
public final class PhotoPickIntent extends Intent {


    public PhotoPickIntent(Context context, Class<?> cls) {
        super(context, cls);
        // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
        this.addFlags(603979776);
    }
}
