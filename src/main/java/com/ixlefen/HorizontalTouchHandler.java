/*
 * Interprets touch events on a horizontal page-turning reader view, telling taps on hit areas
 * apart from drags that turn pages. onTouchEvent records the down point and page-boundary
 * snapshots on ACTION_DOWN, fixes the turn direction on the first move past the touch slop, and on
 * ACTION_UP either routes a tap through handleTap or completes the drag with finishTurn. Along the
 * way the reader view's page animation receives the touch point, direction and animating/finished
 * state, while the page callback answers whether a next or previous page exists. All fields are
 * shared, mutable gesture state, and most of them are reset on each ACTION_DOWN.
 */
package com.ixlefen;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.peltario.txtreader.lib.animation.BaseAnimation;
import com.peltario.txtreader.lib.view.horizontal.HorizontalReaderView;

public class HorizontalTouchHandler {
    /**
     * Its single-tap listener repeats the content-area check of handleTap; onTouchEvent does not
     * pass events to it.
     */
    public GestureDetector gestureDetector;
    /**
     * Answers hasNextPage/hasPreviousPage and receives stop; while it is null, both directions
     * report that no page is available.
     */
    public TurnPageListener pageCallback;
    public Context context;
    /**
     * Page-info lookups and the canNext/canPrevious checks only consult it when it is a
     * HorizontalReaderPresenter.
     */
    public BasePageView pageController;
    /**
     * Point of the latest ACTION_DOWN; every tap hit test uses this point, not the coordinates of
     * the up event.
     */
    public int downX = 0;
    public int downY = 0;
    /**
     * Position of the previous qualifying move; lastX and lastY both being 0 means the next move
     * is treated as the first of the gesture.
     */
    public int lastX = 0;
    public int lastY = 0;
    public boolean moved = false;   //移动手指
    public boolean turningForward = false; //翻向下一页
    /**
     * Set when the first move finds no page in the chosen direction; finishTurn then skips the
     * scroll computation and redraw.
     */
    public boolean aborted = false;
    public boolean pageChanged = false;
    /**
     * finishTurn calls stopAnimation only while this is true; every tap and drag path clears it.
     */
    public boolean pendingTap = false;
    /**
     * Snapshot of canNext taken at ACTION_DOWN, so finishTurn reports the boundary state from the
     * start of the gesture.
     */
    public boolean canNextOnDown = false;
    public boolean canPreviousOnDown = false;
    public HorizontalReaderView readerView;

    public HorizontalTouchHandler(Context context, BasePageView controller, HorizontalReaderView readerView) {
        // the detector is built before the context field is assigned
        gestureDetector = new GestureDetector(this.context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Same rule as handleTap: a down point inside the current page rect, edges
                // included, counts as a content click and is consumed even when no page info
                // exists.
                Rect rect = readerView.getCurrentPageRect();
                if (rect != null && downX >= rect.left &&
                        downX <= rect.right && downY >= rect.top &&
                        downY <= rect.bottom) {
                    ChapterPage page = getCurrentPageInfo();
                    if (page != null) {
                        page.getReaderListener().onContentAreaClick(readerView.getCurPageInfo());
                    }
                    return true;
                }
                pendingTap = false;

                if (pageController != null) {
                    return pageController.dispatchSingleTap(e);
                }
                return false;
            }
        });
        this.context = context;
        this.pageController = controller;
        this.readerView = readerView;
    }

    public void stopAnimation() {
        if (pageCallback != null) {
            pageCallback.stop();
        }
    }

    /**
     * Tests the content rect first, then the rects at indexes 0, 1 and 2 in that order. The first
     * hit notifies the page's reader listener and returns true, so where areas overlap the content
     * area wins. A tap that hits none of them goes to the controller's single-tap dispatch, or
     * returns false when there is no controller.
     */
    public final boolean handleTap(MotionEvent event) {
        Rect rect = readerView.getCurrentPageRect();

        if (rect != null && downX >= rect.left &&
                downX <= rect.right && downY >= rect.top &&
                downY <= rect.bottom) {
            ChapterPage page = getCurrentPageInfo();
            if (page != null) {
                page.getReaderListener().onContentAreaClick(readerView.getCurPageInfo());
            }
            return true;
        }

        // the three extra hit areas get 15px of vertical tolerance
        rect = getPageRect(0);
        // With top 100 and bottom 140, any downY from 85 to 155 hits; left and right edges get no
        // tolerance.
        if (rect != null && downX >= rect.left &&
                downX <= rect.right && downY >= rect.top - 15 &&
                downY <= rect.bottom + 15) {
            ChapterPage page = getCurrentPageInfo();
            if (page != null) {
                page.getReaderListener().onFirstAreaClick(readerView.getCurPageInfo());
            }
            return true;
        }

        rect = getPageRect(1);
        if (rect != null && downX >= rect.left &&
                downX <= rect.right && downY >= rect.top - 15 &&
                downY <= rect.bottom + 15) {

            ChapterPage page = getCurrentPageInfo();
            if (page != null) {
                page.getReaderListener().onSecondAreaClick(readerView.getCurPageInfo());
            }
            return true;
        }

        rect = getPageRect(2);
        if (rect != null && downX >= rect.left &&
                downX <= rect.right && downY >= rect.top - 15 &&
                downY <= rect.bottom + 15) {
            ChapterPage page = getCurrentPageInfo();
            if (page != null) {
                page.getReaderListener().onThirdAreaClick(readerView.getCurPageInfo());
            }
            return true;
        }

        pendingTap = false;
        if (pageController != null) {
            Log.d("ReaderTouch", "点击翻页=============================================================");
            return pageController.dispatchSingleTap(event);
        }
        return false;
    }

    /**
     * Returns the presenter's page view, or null when the controller is missing, is not a
     * HorizontalReaderPresenter, or has no page view.
     */
    public ChapterPage getCurrentPageInfo() {
        HorizontalReaderPresenter controller = null;
        ChapterPage page = null;

        if (pageController == null || !(pageController instanceof HorizontalReaderPresenter)) {
            return null;
        }
        controller = (HorizontalReaderPresenter) pageController;
        if (controller == null) {
            return null;
        }

        page = controller.getPageView();
        if (page == null) {
            return null;
        }
        return controller.getPageView();
    }

    public boolean isPageChanged() {
        return this.pageChanged;
    }

    /**
     * Returns null for a missing view, a negative index, a missing array or an index past its end.
     * With two rects, index 2 gives null, so handleTap skips the third area.
     */
    public final Rect getPageRect(int page) {
        if (readerView == null)
            return null;

        if (page < 0)
            return null;

        Rect[] rects = readerView.getPageRects();

        if (rects == null || rects.length <= page)
            return null;
        return rects[page];
    }

    /**
     * Returns the presenter's isLastPage result, and true for any other controller; through
     * canNextOnDown this decides whether finishTurn reports onLastPageReached.
     */
    public boolean canNext() {
        if (pageController == null || !(pageController instanceof HorizontalReaderPresenter))
            return true;
        HorizontalReaderPresenter controller = (HorizontalReaderPresenter) pageController;
        if (controller == null)
            return true;
        return controller.isLastPage();
    }

    /**
     * Returns the presenter's isFirstPage result, and true for any other controller; through
     * canPreviousOnDown this decides whether finishTurn reports onFirstPageReached.
     */
    public boolean canPrevious() {
        if (pageController == null || !(pageController instanceof HorizontalReaderPresenter))
            return true;
        HorizontalReaderPresenter controller = (HorizontalReaderPresenter) pageController;
        if (controller == null)
            return true;
        return controller.isFirstPage();
    }

    /**
     * fromEvent 2 is a pure query that returns whether the callback has a next page and touches no
     * state. Any other value marks the animation as running, sets the direction to next and then,
     * if a page exists, completes the turn, passing ignoreTurn on so that the boundary callbacks
     * can be skipped. Without a next page it returns false after the direction has already been
     * set.
     */
    public boolean turnToNext(int fromEvent, boolean ignoreTurn) {
        boolean flag = false;
        if (pageCallback != null && pageCallback.hasNextPage()) {
            flag = true;
        }
        if (fromEvent == 2) {
            return flag;
        } else {
            readerView.getPageAnimation().setAnimating(true);
            turningForward = true;
            readerView.getPageAnimation().setDirection(BaseAnimation.Direction.next);
            if (flag) {
                finishTurn(ignoreTurn);
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Each event first pushes its point to the page animation. The method returns true except for
     * moves during a long press.
     */
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        readerView.getPageAnimation().setTouchPoint(x, y);
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN: {
                canNextOnDown = canNext();
                canPreviousOnDown = canPrevious();
                downX = (int) event.getX();
                downY = (int) event.getY();
                // Zeroing the last position makes the next qualifying move take the first-move
                // branch.
                lastX = 0;
                lastY = 0;
                moved = false;
                aborted = false;
                turningForward = false;
                pageChanged = false;
                readerView.getPageAnimation().setDown(downX, downY);
                // Stops any scroll still running from an earlier turn before the new gesture
                // begins.
                readerView.abortScroll();
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                // Moves during a long press return false and change no gesture state.
                if (readerView.longPressing || readerView.longPressStarted) {
                    return false;
                }
                // The slop test measures from the down point, and once moved is true it is not
                // tested again. With a slop of 8 and a down x of 100, a move to 109 counts and a
                // move to 107 does not.
                int touchSlop = ViewConfiguration.get(this.context).getScaledTouchSlop();
                if (!moved) {
                    moved = (Math.abs(downX - event.getX()) > touchSlop || Math.abs(downY - event.getY()) > touchSlop);
                }
                if (readerView.longPressing || !moved) {
                    break;
                }
                readerView.getPageAnimation().setAnimating(false);
                moved = true;
                // The first qualifying move fixes the direction: a drag to the right (x > downX)
                // means previous, and a drag to the left or no horizontal change means next. For
                // example, downX 300 and x 250 turns forward.
                if (lastX == 0 && lastY == 0) {
                    if (x - downX > 0) {
                        turningForward = false;
                    } else {
                        turningForward = true;
                    }
                    pendingTap = false;
                    if (turningForward) {
                        boolean flag = false;
                        // Only a query (fromEvent 2). With no page that way the gesture is
                        // aborted, and the method returns before lastX is stored, so each later
                        // move runs this first-move check again.
                        flag = turnToNext(2, false);
                        readerView.getPageAnimation().setDirection(BaseAnimation.Direction.next);
                        if (!flag) {
                            aborted = true;
                            return true;
                        }
                    } else {
                        boolean flag = false;
                        flag = turnToPrevious(2, false);
                        readerView.getPageAnimation().setDirection(BaseAnimation.Direction.pre);
                        if (!flag) {
                            aborted = true;
                            return true;
                        }
                    }
                } else {
                    // Later moves, whichever way x changed since the last move, clear pendingTap
                    // and mark the animation as unfinished.
                    boolean flag = false;
                    if (turningForward) {
                        if (x - lastX > 0) {
                            if (pageController.getCurrentPage() != null) {
                                flag = pageController.getCurrentPage().isLastPage;
                            }
                            pendingTap = false;
                            readerView.getPageAnimation().setFinished(false);
                        } else {
                            pendingTap = false;
                            readerView.getPageAnimation().setFinished(false);
                        }
                    } else {
                        if (x - lastX < 0) {
                            if (pageController.getCurrentPage() != null) {
                                flag = pageController.getCurrentPage().isLastPage;
                            }
                            pendingTap = false;
                            readerView.getPageAnimation().setFinished(false);
                        } else {
                            readerView.getPageAnimation().setFinished(false);
                            pendingTap = false;
                        }
                    }
                }
                // A stored non-zero position sends later moves to the else branch; a move ending
                // exactly at (0,0) would count as a first move again.
                lastX = x;
                lastY = y;
                pageChanged = true;
                readerView.postInvalidate();
                break;
            }

            case MotionEvent.ACTION_UP: {
                Log.d("ReaderTouch", "up ====================");
                // An up that ends a long press only clears the flag and is consumed; neither a tap
                // nor a turn runs.
                if (readerView.longPressing) {
                    readerView.longPressing = false;
                    return true;
                }
                if (readerView.longPressStarted) {
                    readerView.longPressStarted = false;
                    return true;
                }
                // Without movement past the slop this is a tap; otherwise finishTurn(false)
                // completes the drag, even an aborted one.
                if (!moved) {
                    pendingTap = false;
                    handleTap(event);
                } else {
                    finishTurn(false);
                }
                break;
            }

        }
        return true;
    }

    /**
     * Mirror of turnToNext for the previous direction: fromEvent 2 only asks hasPreviousPage, and
     * other values set the direction to pre and complete the turn when a page exists.
     */
    public boolean turnToPrevious(int fromEvent, boolean ignoreTurn) {
        boolean flag = false;
        if (pageCallback != null && pageCallback.hasPreviousPage()) {
            flag = true;
        }
        if (fromEvent == 2) {
            return flag;
        } else {
            readerView.getPageAnimation().setAnimating(true);
            turningForward = false;
            readerView.getPageAnimation().setDirection(BaseAnimation.Direction.pre);
            if (flag) {
                finishTurn(ignoreTurn);
                return true;
            } else {
                return false;
            }
        }
    }

    public void setPageCallback(TurnPageListener pageCallback) {
        this.pageCallback = pageCallback;
    }

    /**
     * Does nothing while the view is long pressing. Unless the gesture was aborted, it computes
     * the scroll from the view's scroller and redraws. With ignoreTurn it stops there. Otherwise a
     * forward turn reports onLastPageReached when canNextOnDown was true, and a backward turn
     * reports onFirstPageReached when canPreviousOnDown was true.
     */
    public final void finishTurn(boolean ignoreTurn) {
        if (readerView.isLongPressing()) {
            return;
        }
        if (pendingTap) {
            stopAnimation();
        }
        if (!aborted) {
            pageChanged = true;
            readerView.getPageAnimation().computeScroll(readerView.scroller);
            readerView.postInvalidate();
        }
        if (ignoreTurn) {
            return;
        }

        if (turningForward) {
            if (canNextOnDown) {
                Log.d("ReaderTouch", "current page===============已是最后一页====");
                ChapterPage page = getCurrentPageInfo();
                if (page != null) {
                    if (page.getReaderListener() != null) {
                        page.getReaderListener().onLastPageReached(page.getBook());
                    }
                }
            }
        } else {
            if (canPreviousOnDown) {
                ChapterPage page = getCurrentPageInfo();
                if (page != null) {
                    if (page.getReaderListener() != null) {
                        page.getReaderListener().onFirstPageReached(page.getBook());
                    }
                }
            }
        }
    }
}
