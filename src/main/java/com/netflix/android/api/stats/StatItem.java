package com.netflix.android.api.stats;

/** A value the game submits for one of its stats. */
public final class StatItem {
    private final String name;
    private final long value;

    public StatItem(String name, long value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public long getValue() {
        return value;
    }
}
