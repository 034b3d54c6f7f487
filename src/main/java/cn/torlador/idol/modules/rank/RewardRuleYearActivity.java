package cn.torlador.idol.modules.rank;

/**
 * The 年榜 benefit rules, opened from the rank header's benefit text; its button shows the 年榜
 * benefit's detail (benefit 2).
 */
public final class RewardRuleYearActivity extends RewardRuleMonthActivity {
    public RewardRuleYearActivity() {
        rank = "年榜";
        benefitId = 2;
    }
}
