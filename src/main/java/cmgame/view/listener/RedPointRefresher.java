/*
 * Runnable that copies fresh red-point counts onto the header's tabs. The "change" tab gets one
 * count and the "integral" tab gets the other, and only the rows that changed are refreshed.
 */
package cmgame.view.listener;

import com.cmcm.cmgame.view.CmGameHeaderView;

public class RedPointRefresher implements Runnable {
        public final int changeRedPoint;
        public final int integralRedPoint;
        public final CmGameHeaderView.RedPointCallback header;

        public RedPointRefresher(CmGameHeaderView.RedPointCallback header, int changeRedPoint, int integralRedPoint) {
            this.header = header;
            this.changeRedPoint = changeRedPoint;
            this.integralRedPoint = integralRedPoint;
        }


        @Override
        public void run() {
            // Every tab is checked, so duplicate "change" or "integral" entries all get the value.
            // Tabs of other types are left as they are.
            for (int i = 0; i < header.outer.tabInfoList.size(); i++) {
                if ("change".equals(header.outer.tabInfoList.get(i).getType())) {
                    header.outer.tabInfoList.get(i).setRedpoint(changeRedPoint);
                    // Notifying per index redraws just this row instead of the whole list.
                    header.outer.tabAdapter.notifyItemChanged(i);
                } else if ("integral".equals(header.outer.tabInfoList.get(i).getType())) {
                    header.outer.tabInfoList.get(i).setRedpoint(integralRedPoint);
                    header.outer.tabAdapter.notifyItemChanged(i);
                }
            }
        }
    }
