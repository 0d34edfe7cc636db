package com.netflix.android.api.stats;

/** A stat's value as the server aggregates the submitted values. */
public final class AggregatedStat {
    private final String name;
    private final long value;

    public AggregatedStat(String name, long value) {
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
