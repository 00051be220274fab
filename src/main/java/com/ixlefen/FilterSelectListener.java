package com.ixlefen;

import com.sollalix.zhuishushenqi.ui.category.FilterCondition;

import java.util.List;

/** Told which of a category filter row's conditions was picked. */
public interface FilterSelectListener {

    void onFilterSelected(List<FilterCondition> conditions, int position);
}
