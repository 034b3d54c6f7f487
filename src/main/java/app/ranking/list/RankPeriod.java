/*
 * Selects whether the ranking adapter shows month or year counts and ranks.
 */
package app.ranking.list;

public enum RankPeriod {
    MONTH_RANKING,
    YEAR_RANKING
}
