package com.ixlefen;

import com.sollalix.zhuishushenqi.ui.category.FilterCondition;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter rows of a category book list: minor categories, features, price, status, update
 * time, last chapter and sort. The single-choice rows are built from the labels the presenter
 * maps to query values; the chosen label is SELECTED, the others CANSELECTED.
 */
public class FilterHolder {
    private static final String ALL = "全部";

    private List<FilterCondition> minorTags;
    private final List<FilterCondition> featureTags = new ArrayList<>();
    private final List<FilterCondition> lastChapterTags = new ArrayList<>();
    private List<FilterCondition> chargeTags;
    private List<FilterCondition> finishTags;
    private List<FilterCondition> updateTags;
    private List<FilterCondition> sortTags;

    public List<FilterCondition> getMinorTags() {
        return minorTags;
    }

    public void setMinorTags(List<FilterCondition> minorTags) {
        this.minorTags = minorTags;
    }

    public List<FilterCondition> getFeatureTags() {
        return featureTags;
    }

    public List<FilterCondition> getLastChapterTags() {
        return lastChapterTags;
    }

    public List<FilterCondition> getChargeTags() {
        return chargeTags;
    }

    public List<FilterCondition> getFinishTags() {
        return finishTags;
    }

    public List<FilterCondition> getUpdateTags() {
        return updateTags;
    }

    public List<FilterCondition> getSortTags() {
        return sortTags;
    }

    /** The sort row, with sort chosen (the first when it is not one of them). */
    public void initSortTags(boolean showLoading, String sort) {
        sortTags = buildRow(sort, false, "人气", "留存", "评分", "字数");
    }

    public void setFinishSelection(String finish) {
        finishTags = buildRow(finish, true, "完结", "连载", "新书");
    }

    public void setChargeSelection(String charge) {
        chargeTags = buildRow(charge, true, "VIP", "免费", "付费");
    }

    public void setDurationSelection(String duration) {
        updateTags = buildRow(duration, true, "3天内", "7天内", "15天内", "30天内");
    }

    /** A single-choice row, led by the all entry when withAll is set. */
    private static List<FilterCondition> buildRow(String chosen, boolean withAll, String... labels) {
        List<FilterCondition> row = new ArrayList<>();
        if (withAll) {
            row.add(new FilterCondition(FilterCondition.State.CANSELECTED, ALL, true));
        }
        for (String label : labels) {
            row.add(new FilterCondition(FilterCondition.State.CANSELECTED, label, false));
        }
        int index = 0;
        for (int i = 0; i < row.size(); i++) {
            if (row.get(i).getTitle().equals(chosen)) {
                index = i;
            }
        }
        row.get(index).setState(FilterCondition.State.SELECTED);
        return row;
    }
}
