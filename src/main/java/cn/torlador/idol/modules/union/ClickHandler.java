/*
 * Routes clicks from the union detail screen through one listener class, choosing the action from
 * the type code given at construction. Type 0 closes the screen. Type 1 sends a join request when
 * a session is logged in, and otherwise opens the login path chooser. Both types cast target to
 * UnionDetailActivity, so the target must be that activity.
 */
package cn.torlador.idol.modules.union;

import android.content.Context;
import android.view.View;

import app.api.MacAddressUtils;
import app.union.JoinUnionCallback;
import app.util.PhotoPickIntent;
import app.util.SessionState;

import cn.torlador.idol.modules.login.LoginPathChooseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ClickHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // A type other than 0 or 1 reaches the default branch, which throws a
        // NullPointerException.
        switch (type) {
            case 0:
                ((UnionDetailActivity) target).finish();
                break;
            case 1:
                if (SessionState.isLoggedIn()) {
                    UnionDetailActivity unionDetailActivity = (UnionDetailActivity) target;
                    String id = unionDetailActivity.unionId;
                    // unionId is only set in onCreate, so a click that comes before that throws
                    // here instead of sending a null id with the join request.
                    if (id == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("unionId");
                        throw null;
                    }
                    unionDetailActivity.api.joinUnion(SessionState.getTokenText(), id, MacAddressUtils.getMacAddress()).enqueue(new JoinUnionCallback(unionDetailActivity, id, "joinUnion"));
                } else {
                    Context context = (UnionDetailActivity) target;
                    if (context == null) {
                        Intrinsics.checkNotNullParameter(null, "activity");
                        throw null;
                    }
                    context.startActivity(new PhotoPickIntent(context, LoginPathChooseActivity.class));
                }
                break;
            default:
                throw null;
        }
    }
}
