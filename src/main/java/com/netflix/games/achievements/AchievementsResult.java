/*
 * Holds the outcome of listing achievements as one of two nested subclasses. Because the
 * constructor is private, only Success and Failure can extend the class. Success always carries
 * AchievementStatus.OK with its list, and Failure always carries a null list with whatever status
 * it was given. Callers should read getStatus() before getAchievements().
 */
package com.netflix.games.achievements;

import java.util.List;

/**
 * Result of listing the achievements: {@link Success} with the list, or {@link Failure} with its status.
 */
public abstract class AchievementsResult {
    private final AchievementStatus status;
    private final List<Achievement> achievements;

    /**
     * Private, so the status and list pairing is fixed by the two subclasses below.
     */
    private AchievementsResult(AchievementStatus status, List<Achievement> achievements) {
        this.status = status;
        this.achievements = achievements;
    }

    public AchievementStatus getStatus() {
        return status;
    }

    /** The achievements; null on failure. */
    public List<Achievement> getAchievements() {
        return achievements;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(status=" + status + ", achievements=" + achievements + ")";
    }

    public static final class Success extends AchievementsResult {
        public Success(List<Achievement> achievements) {
            super(AchievementStatus.OK, achievements);
        }
    }

    public static final class Failure extends AchievementsResult {
        public Failure(AchievementStatus status) {
            // The list is always null here, so getAchievements() on a Failure returns null.
            super(status, null);
        }
    }
}
