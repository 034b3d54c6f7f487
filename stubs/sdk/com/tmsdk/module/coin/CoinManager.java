// Stand-in for Tencent TMSDK's coin manager: without the vendor's server it has no coin tasks to
// hand out, so GetTasks answers 0 (done) and leaves the list empty.
package com.tmsdk.module.coin;

import java.util.ArrayList;

public class CoinManager {
    public int GetTasks(CoinRequestInfo info, ArrayList<Integer> taskTypes, ArrayList out) {
        return info == null ? -1 : 0;
    }
}
