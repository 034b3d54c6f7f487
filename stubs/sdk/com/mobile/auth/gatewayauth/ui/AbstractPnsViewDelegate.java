// Stand-in for the one-key (carrier) login SDK, a sign-in service no registry serves: only the members the app calls.
// The app's delegate for its own views on the auth page; the page hands it the inflated view.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {
    private View root;

    public abstract void onViewCreated(View view);

    public View findViewById(int id) {
        return root == null ? null : root.findViewById(id);
    }

    /** Called by the auth page once the app's layout is inflated. */
    public void attach(View view) {
        root = view;
        onViewCreated(view);
    }
}
