/*
 * Declares two stat calls, each answering through its own callback with a result that pairs a
 * StatsStatus with an AggregatedStat. A submit result also carries a StatItem.
 */
package com.netflix.android.api.stats;

/**
 * The game's stats: a submitted value is kept on the device until the server has it, and the
 * server's aggregate of a stat can be read back.
 */
public interface Stats {

    void submitStat(StatItem statItem, SubmitStatCallback callback);

    /**
     * Looks the stat up by name, the same name a StatItem carries when it is submitted.
     */
    void getAggregatedStat(String statName, AggregatedStatCallback callback);

    interface SubmitStatCallback {
        void onResult(SubmitStatResult result);
    }

    interface AggregatedStatCallback {
        void onResult(AggregatedStatResult result);
    }

    /**
     * Holds both a StatItem and the aggregate, so a caller can compare a submitted value with the
     * server's aggregate in one answer.
     */
    final class SubmitStatResult {
        private final StatsStatus status;
        private final StatItem statItem;
        private final AggregatedStat aggregatedStat;

        public SubmitStatResult(StatsStatus status, StatItem statItem, AggregatedStat aggregatedStat) {
            this.status = status;
            this.statItem = statItem;
            this.aggregatedStat = aggregatedStat;
        }

        public StatsStatus getStatus() {
            return status;
        }

        public StatItem getStatItem() {
            return statItem;
        }

        public AggregatedStat getAggregatedStat() {
            return aggregatedStat;
        }
    }

    final class AggregatedStatResult {
        private final StatsStatus status;
        private final AggregatedStat aggregatedStat;

        public AggregatedStatResult(StatsStatus status, AggregatedStat aggregatedStat) {
            this.status = status;
            this.aggregatedStat = aggregatedStat;
        }

        public StatsStatus getStatus() {
            return status;
        }

        public AggregatedStat getAggregatedStat() {
            return aggregatedStat;
        }
    }
}
