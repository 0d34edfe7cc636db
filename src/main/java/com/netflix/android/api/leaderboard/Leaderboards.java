/*
 * Declares leaderboard reads that answer through one of three callback types. Each result has
 * final fields pairing the data (info, a page of entries or one entry) with a LeaderboardStatus.
 * Every read comes in two overloads, one taking a LeaderboardOption and one without it. Which
 * occurrence the shorter form reads is not fixed by this interface.
 */
package com.netflix.android.api.leaderboard;

import com.netflix.android.api.common.FetchDirection;

/**
 * The game's leaderboards: their info and pages of their entries, of the current occurrence or the
 * previous one. Each answer comes to its callback on the main thread.
 */
public interface Leaderboards {

    void getLeaderboardInfo(String leaderboardName, LeaderboardOption option, LeaderboardInfoCallback callback);

    void getLeaderboardInfo(String leaderboardName, LeaderboardInfoCallback callback);

    /**
     * The LeaderboardPage in the result carries start and end cursors, which getMoreEntries takes
     * to continue from either edge of the page.
     */
    void getTopEntries(String leaderboardName, int maxEntries, LeaderboardOption option, LeaderboardEntriesCallback callback);

    void getTopEntries(String leaderboardName, int maxEntries, LeaderboardEntriesCallback callback);

    /**
     * cursor comes from an earlier page; direction BEFORE or AFTER picks the side, matching that
     * page's hasMoreBeforeStart and hasMoreAfterEnd.
     */
    void getMoreEntries(String leaderboardName, String cursor, int maxEntries, FetchDirection direction,
                        LeaderboardOption option, LeaderboardEntriesCallback callback);

    void getMoreEntries(String leaderboardName, String cursor, int maxEntries, FetchDirection direction,
                        LeaderboardEntriesCallback callback);

    /**
     * Answers with a single LeaderboardEntry, holding position, rank, score and the player's
     * identity, rather than a page.
     */
    void getCurrentPlayerEntry(String leaderboardName, LeaderboardOption option, LeaderboardEntryCallback callback);

    void getCurrentPlayerEntry(String leaderboardName, LeaderboardEntryCallback callback);

    /**
     * Unlike the other pairs, the shorter overload is declared first here, and the option-taking
     * one puts option between maxEntries and the callback.
     */
    void getEntriesAroundCurrentPlayer(String leaderboardName, int maxEntries, LeaderboardEntriesCallback callback);

    void getEntriesAroundCurrentPlayer(String leaderboardName, int maxEntries, LeaderboardOption option,
                                       LeaderboardEntriesCallback callback);

    interface LeaderboardInfoCallback {
        void onResult(LeaderboardInfoResult result);
    }

    interface LeaderboardEntriesCallback {
        void onResult(LeaderboardEntriesResult result);
    }

    interface LeaderboardEntryCallback {
        void onResult(LeaderboardEntryResult result);
    }

    final class LeaderboardInfoResult {
        private final LeaderboardInfo info;
        private final LeaderboardStatus status;

        public LeaderboardInfoResult(LeaderboardInfo info, LeaderboardStatus status) {
            this.info = info;
            this.status = status;
        }

        public LeaderboardInfo getInfo() {
            return info;
        }

        public LeaderboardStatus getStatus() {
            return status;
        }
    }

    final class LeaderboardEntriesResult {
        private final LeaderboardPage page;
        private final LeaderboardStatus status;

        public LeaderboardEntriesResult(LeaderboardPage page, LeaderboardStatus status) {
            this.page = page;
            this.status = status;
        }

        public LeaderboardPage getPage() {
            return page;
        }

        public LeaderboardStatus getStatus() {
            return status;
        }
    }

    final class LeaderboardEntryResult {
        private final LeaderboardEntry leaderboardEntry;
        private final LeaderboardStatus status;

        public LeaderboardEntryResult(LeaderboardEntry leaderboardEntry, LeaderboardStatus status) {
            this.leaderboardEntry = leaderboardEntry;
            this.status = status;
        }

        public LeaderboardEntry getLeaderboardEntry() {
            return leaderboardEntry;
        }

        public LeaderboardStatus getStatus() {
            return status;
        }
    }
}
