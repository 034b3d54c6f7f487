/*
 * Click handler that, when its owner's container is non-null, makes that container invisible and
 * then calls the owner's hide method; a null container does nothing.
 */
package c.e.a.ad.config;

import android.view.View;
import android.view.ViewGroup;

/**
 * 点击时隐藏容器
 */
public class CloseClickListener implements View.OnClickListener {
    public final CloseHost owner;

    @Override
    public void onClick(View v) {
        ViewGroup container = owner.container;
        if(container != null) {
            container.setVisibility(View.INVISIBLE);
            owner.hide();
        }
    }

    public CloseClickListener(CloseHost obj) {
        this.owner = obj;
    }
}
