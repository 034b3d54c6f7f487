/*
 * Plain prize record with public fields; RewardSeeder creates rows with the no-argument
 * constructor, setting title, rewardId and remaining, and later updates remaining.
 */
package app.idol.reward;

/**
 * 抽奖信息
 */
public class TurnReward {
    public TurnReward(){}
    public TurnReward(Long rowId, String title, int rewardId, int remaining) {
        this.rowId = rowId;
        this.title = title;
        this.rewardId = rewardId;
        this.remaining = remaining;
    }

    public Long rowId;

    /**
     * 奖品标题
     */
    public String title;

    /**
     * 剩余次数
     */
    public int remaining;

    /**
     * 奖品类型
     */
    public int rewardId;
}
