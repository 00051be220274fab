package com.ixlefen;

/**
 * The A/B test group this install belongs to; none until a group is assigned.
 */
public class AbTestManager {
    private static final AbTestManager INSTANCE = new AbTestManager();
    public String groupName;

    public static AbTestManager getInstance() {
        return INSTANCE;
    }

    public String getGroupName() {
        return groupName;
    }
}
