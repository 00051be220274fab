/*
 * Collects the lines and border entries of one page, together with its start and end markers. The
 * getters hand out the live lists, so a caller that modifies them changes the page.
 */
package net.nightwhistler.htmlspanner.ui;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

import net.nightwhistler.htmlspanner.style.Style;

public class BLTextPage {
    public List<Pair<Pair<Integer, Integer>, Style>> borderList = new ArrayList<Pair<Pair<Integer, Integer>, Style>>(); // 存放边框
    private List<BLTextLine> lineList = new ArrayList<BLTextLine>(); // 文本行列表
    public int start;
    public int end;
    public int endY;
    private String text; // 页面内容
    public boolean isCoverPage = false; // 是否是封面

    public void addBorder(Pair<Pair<Integer, Integer>, Style> data) {
        borderList.add(data);
    }

    /**
     * Appends after any existing lines in the given order; a null list makes addAll throw.
     */
    public void addLine(List<BLTextLine> lineList) {
        this.lineList.addAll(lineList);
    }

    public void addLine(BLTextLine line) {
        this.lineList.add(line);
    }

    public void clearLineList() {
        lineList.clear();
    }

    public List<Pair<Pair<Integer, Integer>, Style>> getBorderList() {
        return  borderList;
    }

    public List<BLTextLine> getTextLineList() {
        return lineList;
    }

    public boolean isEmptyPage() {
        return lineList == null || lineList.isEmpty();
    }

    /**
     * endY, text and isCoverPage keep their values, so a reused page must set them again.
     */
    public void reset() {
        if (borderList != null) {
            borderList.clear();
        }
        if (lineList != null) {
            lineList.clear();
        }
        start = 0;
        end = 0;
    }
}
