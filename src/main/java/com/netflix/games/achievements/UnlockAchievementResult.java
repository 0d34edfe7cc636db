package com.netflix.games.achievements;

/**
 * Result of unlocking an achievement: {@link Success} with the achievement, or {@link Failure} with its status and
 * the achievement it was about.
 */
public abstract class UnlockAchievementResult {
    private final AchievementStatus status;
    private final Achievement achievement;

    private UnlockAchievementResult(AchievementStatus status, Achievement achievement) {
        this.status = status;
        this.achievement = achievement;
    }

    public AchievementStatus getStatus() {
        return status;
    }

    public Achievement getAchievement() {
        return achievement;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(status=" + status + ", achievement=" + achievement + ")";
    }

    public static final class Success extends UnlockAchievementResult {
        public Success(Achievement achievement) {
            super(AchievementStatus.OK, achievement);
        }
    }

    public static final class Failure extends UnlockAchievementResult {
        public Failure(AchievementStatus status, Achievement achievement) {
            super(status, achievement);
        }
    }
}
