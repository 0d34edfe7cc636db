package com.netflix.games.achievements;

/**
 * An achievement of the game, as the SDK hands it to the game: its name and whether the player has unlocked it.
 */
public interface Achievement {
    String getName();

    boolean isUnlocked();
}
