package com.ixlefen;

import static org.junit.Assert.assertEquals;

import com.sollalix.zhuishushenqi.ui.category.FilterCondition;

import java.util.List;

import org.junit.Test;

public class FilterHolderTest {

    @Test
    public void rowSelectsTheChosenLabelElseTheAllEntry() {
        FilterHolder holder = new FilterHolder();
        holder.setFinishSelection("连载");
        List<FilterCondition> finish = holder.getFinishTags();
        assertEquals(4, finish.size());
        assertEquals(FilterCondition.State.CANSELECTED, finish.get(0).getState());
        assertEquals(FilterCondition.State.SELECTED, finish.get(2).getState());

        holder.setChargeSelection(null);
        assertEquals(FilterCondition.State.SELECTED, holder.getChargeTags().get(0).getState());

        holder.initSortTags(false, "评分");
        assertEquals(FilterCondition.State.SELECTED, holder.getSortTags().get(2).getState());
    }
}
