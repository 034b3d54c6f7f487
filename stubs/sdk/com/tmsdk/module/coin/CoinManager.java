// Stand-in for Tencent TMSDK's coin manager: hands out the coin-task types the task wall handles (103 app,
// 104 video); the tasks of those types come from the wall's server (usertask).
package com.tmsdk.module.coin;

import java.util.ArrayList;

public class CoinManager {
    public int GetTasks(CoinRequestInfo info, ArrayList<Integer> taskTypes, ArrayList out) {
        if (info == null) return -1;
        out.add(103);
        out.add(104);
        return 0;
    }
}
