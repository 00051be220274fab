/*
 * Arranges children in a flow layout. Children go left to right, and a new row starts when the
 * next child, counting its horizontal margins, no longer fits the width. onMeasure counts rows
 * only up to displayLinesCount (default 1) when sizing itself, and it stops measuring children
 * once that limit is passed. onLayout splits every child into rows again using the measured width,
 * stores them in lineViews and lineHeights, and places the rows top-down. Each row is as tall as
 * its tallest child plus that child's vertical margins. Both passes cast children's params to
 * MarginLayoutParams, which generateLayoutParams supplies for XML children.
 */
package com.android.zhuishushenqi.module.homebookcity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class BookListTagLayout extends ViewGroup {
    /**
     * lineViews and lineHeights are parallel lists indexed by row, cleared and rebuilt on every
     * onLayout.
     */
    public List<List<View>> lineViews=new ArrayList<>();
    public List<Integer> lineHeights=new ArrayList<>();
    /**
     * This is the maximum number of rows that onMeasure counts toward the measured height.
     */
    public int displayLinesCount=1;
    public BookListTagLayout(Context context) {
        super(context);
    }

    public BookListTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookListTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    ///用于向Chile传递自身的Margin属性，使其支持Margin属性的设置
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        lineViews.clear();
        lineHeights.clear();
        int lineWidthUsed = 0;//记录这一行已经使用了的宽度
        int lineHeight = 0;//一行的高度
        int childcount = getChildCount();///获取ChildView的个数
        List<View> lineView = new ArrayList<>();//记录当前行的view
        ViewGroup.MarginLayoutParams lp;//ChildView对应的LayoutParams
        int cWidth = 0;
        int cHeight = 0;
        int cl = 0, ct = 0, cr = 0, cb = 0;
        int selfWidth = getMeasuredWidth();//当前自身的宽度
        for (int i = 0; i < childcount; i++) {
            View child = getChildAt(i);
            //先得到对应的MeasuredWidth和MeasureHeight
            cWidth = child.getMeasuredWidth();
            cHeight = child.getMeasuredHeight();
            lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();///获取ChildView对应的Margin属性
            //如果加上当前的ChildView之后，已经超过了自身的测量宽度了，就需要另起一行
            if (lineWidthUsed + cWidth + lp.leftMargin + lp.rightMargin <= selfWidth) {
                lineView.add(child);
                lineWidthUsed += cWidth + lp.leftMargin + lp.rightMargin;
                lineHeight = Math.max(lineHeight, cHeight + lp.topMargin + lp.bottomMargin);
            } else {
                lineHeights.add(lineHeight);
                lineViews.add(lineView);
                lineWidthUsed = cWidth + lp.leftMargin + lp.rightMargin;
                lineHeight = cHeight + lp.topMargin + lp.bottomMargin;
                // A new list is needed because the old one is now stored in lineViews; clearing it
                // would empty the stored row.
                lineView = new ArrayList<>();//重新实例化，别用lineView.clear();
                lineView.add(child);///添加新的到下一行
            }

            // The last child closes the open row. With no children no rows are recorded, and
            // nothing is laid out.
            if (i == childcount - 1) {
                lineHeights.add(lineHeight);
                lineViews.add(lineView);
            }

        }

        int curheight = 0;//计算行Y坐标是需要用
        //从上一步我们解析完毕了每一个要显示的Child的高度和ViewGroup中对应的Child的列表，下面来对各个子View进行布局
        for (int i = 0; i < lineViews.size(); i++) {
            ////某一行有多少个View需要去处理
            lineView = lineViews.get(i);
            // 计算该行行高
            lineHeight = lineHeights.get(i);
            // Each row starts at x = 0 with no padding offset, so rows are left-aligned.
            int curWidth = 0;
            for (int j = 0; j < lineView.size(); j++) {
                View chView = lineView.get(j);
                ViewGroup.MarginLayoutParams mLParams = (ViewGroup.MarginLayoutParams)
                        chView.getLayoutParams();
                //计算childView的left,top,right,bottom
                cl = curWidth + mLParams.leftMargin;
                ct = curheight + mLParams.topMargin;
                cr = cl + chView.getMeasuredWidth();
                cb = ct + chView.getMeasuredHeight();
                //为子View进行布局
                chView.layout(cl, ct, cr, cb);
                // The next child starts after this child's width plus both of its horizontal
                // margins.
                curWidth = curWidth + mLParams.leftMargin + mLParams.rightMargin + chView.getMeasuredWidth();

            }

            // The next row's top is the sum of all earlier row heights.
            curheight += lineHeight;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {


        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int childCount = getChildCount();
        int lineWidthUsed=0;
        int lineHeight=0;
        int parentHeight=0;
        int parentWidth=0;
        ///从上一步可以得到childView的个数，然后依次通过该api去测量对应的childView
        View childView=null;
        ///当前已经指定了ViewGroup的高度为EXACTLY，就不需要再去计算wrap_content的情况
        int lineCount = 1;
        for (int i = 0; i < childCount; i++) {
            childView = getChildAt(i);
            // measureChild passes this view's own specs to the child, so margins are not
            // subtracted from the space the child is offered.
            measureChild(childView,widthMeasureSpec,heightMeasureSpec);
            int childWidth=childView.getMeasuredWidth();
            int childHeight=childView.getMeasuredHeight();
            ViewGroup.MarginLayoutParams lp= (MarginLayoutParams) childView.getLayoutParams();
            int leftMargin=lp.leftMargin;
            int rightMargin=lp.rightMargin;
            // The first child on a row is always accepted, even when it is wider than sizeWidth. A
            // later child fits here only when the total stays strictly below sizeWidth.
            if (lineWidthUsed==0 || (lineWidthUsed+childWidth+leftMargin+rightMargin)<sizeWidth) {
                lineWidthUsed+=childWidth+leftMargin+rightMargin;
                lineHeight=Math.max(lineHeight,childHeight+lp.topMargin+lp.bottomMargin);
            } else {
                // When the new row would go past displayLinesCount, the current row is closed and
                // the loop stops, and the remaining children are not measured. With
                // displayLinesCount = 1, the first wrap ends the loop, so the height is just the
                // first row's height.
                lineCount++;
                if (lineCount > displayLinesCount) {
                    parentHeight+=lineHeight;
                    parentWidth=Math.max(lineWidthUsed,parentWidth);
                    break;
                }
                parentWidth=Math.max(lineWidthUsed,parentWidth);
                parentHeight+=lineHeight;
                lineWidthUsed=childWidth+lp.leftMargin+lp.rightMargin;
                lineHeight=childHeight+lp.topMargin+lp.bottomMargin;
            }
            // The last child adds its row to the totals. If the loop broke early, this line is
            // never reached.
            if (i==childCount-1) {
                parentHeight+=lineHeight;
                parentWidth=Math.max(lineWidthUsed,parentWidth);
            }
        }
        int width=0;
        int height=0;
        // An EXACTLY spec wins; in any other mode the computed row width and height are used as
        // they are.
        if (modeWidth==MeasureSpec.EXACTLY) {
            width=sizeWidth;
        } else {
            width=parentWidth;
        }
        if (modeHeight==MeasureSpec.EXACTLY) {
            height=sizeHeight;
        } else {
            height=parentHeight;
        }
        setMeasuredDimension(width,height);

    }


    /**
     * This only stores the value; the caller must trigger a new measure for it to take effect.
     */
    public void setDisplayLinesCount(int lines) {
        displayLinesCount = lines;
    }
}
