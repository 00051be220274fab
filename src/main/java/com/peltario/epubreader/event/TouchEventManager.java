/*
 * Routes finger gestures from the reader view to cursor dragging, page turning, and image, link
 * and annotation handling. Handlers do nothing until setBLTextView supplies the text view, widget
 * and screen size. Each handler first asks the text view whether a selection cursor is in
 * movement. If one is, presses re-target a cursor; if not, presses, moves and releases drive
 * scrolling and taps hit-test elements or page zones. As the external callback, it forwards raw
 * touches to the book view and clears the selection when an annotation popup closes.
 */
package com.peltario.epubreader.event;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.widget.Toast;

import com.sdk.EpubReaderManager.AppDeployIF;
import com.sdk.EpubReaderManager.CategoryFile;
import com.sdk.EpubReaderManager.ExternalCallback;
import com.sdk.EpubReaderManager.MarkText;
import com.peltario.epubreader.event.BLViewEnums.Direction;
import com.peltario.epubreader.event.BLViewEnums.PageIndex;
import com.peltario.epubreader.view.BookView;
import com.peltario.epubreader.view.BookViewManager;

import net.nightwhistler.htmlspanner.style.ImagePreviewActivity;
import net.nightwhistler.htmlspanner.ui.BLElement;
import net.nightwhistler.htmlspanner.ui.BLTextImage;
import net.nightwhistler.htmlspanner.ui.BLTextView;

public class TouchEventManager implements ExternalCallback{

	private AppDeployIF mAppDeployIF;
	private BookView mBookView;
	
	public BLTextView mBlTextView;
	private ZLViewWidget zlViewWidget;
	/**
	 * Screen size, used by onFingerSingleTap to split the page into tap zones.
	 */
	private int mScreentWidth, mScreenHeight;
	private int mVerticalMargin, mHorizonMargin;
	
	public TouchEventManager(BookView view, AppDeployIF appDeployIF) {
		mAppDeployIF = appDeployIF;
		mBookView = view;
	}

	/**
	 * Must be called before gestures take effect, since every handler tests mBlTextView first.
	 */
	public void setBLTextView(BLTextView blTextView, ZLViewWidget view, int verticalMargin, int horizontalMargin,
			int screenWidth, int screenHeight) {
		zlViewWidget = view;
		mBlTextView = blTextView;
		mScreentWidth = screenWidth;
		mScreenHeight = screenHeight;
		mVerticalMargin = verticalMargin;
		mHorizonMargin = horizontalMargin;
	}
	
	public void clearSelection() {
		if (mBlTextView != null) {
			mBlTextView.eraseSelection();
		}
		
		if (zlViewWidget != null) {
			zlViewWidget.reset();
			zlViewWidget.repaint();
		}
	}
	
	public boolean isSelectionMode() {
		if (mBlTextView != null) {
			return mBlTextView.isSelectionMode();
		}
		
		return false;
	}

	public boolean isDoubleTapSupported() {
		return false;
	}

	public void onFingerDoubleTap(int x, int y) {
	}

	public void onFingerEventCancelled() {
	}

	public boolean onFingerLongPress(int x, int y) {
		return true;
	}

	/**
	 * Scrolls only when no cursor is being dragged.
	 */
	public void onFingerMove(int x, int y) {
		if (mBlTextView != null) {
			if (mBlTextView.getSelectionInMovement() == null) {
				if (zlViewWidget != null) {
					zlViewWidget.scrollManuallyTo(x, y);
				}
			}
		}
	}

	public void onFingerMoveAfterLongPress(int x, int y) {
	}

	/**
	 * During a cursor drag, a press moves whichever cursor lies under the finger, and a press away
	 * from both cursors does nothing. Otherwise it starts a manual scroll.
	 */
	public void onFingerPress(int x, int y) {
		if (mBlTextView != null) {
			if (mBlTextView.getSelectionInMovement() != null) {
				// Move Selection
				BLSelectionCursor.Which which = mBlTextView.findSelectionCursor(x, y);
				if (which != null) {
					mBlTextView.moveSelectionCursorTo(which, x, y);
				}
			} else {
				if (zlViewWidget != null) {
					zlViewWidget.startManualScrolling(x, y, Direction.rightToLeft);
				}
			}
		}
	}

	public void onFingerSingleTap(int x, int y) {
		if (mBlTextView != null) {
			if (mBlTextView.getSelectionInMovement() == null) {
				// Element hits (images, annotations, links) take priority over the page-zone
				// actions below.
				if (doSingleTapEvent(x, y)) {
					return;
				}

				
				// non-interactive text
				if (x >= mScreentWidth / 3 && x <= mScreentWidth * 2 / 3
						&& y >= mScreenHeight / 4 && y <= mScreenHeight * 3 / 4) {
					zlViewWidget.popSettingMenu();
				} else {
					if (x < mScreentWidth / 3) {
						zlViewWidget.startAnimatedScrolling(PageIndex.previous, x, y, Direction.rightToLeft, 3);
					} else if (x > mScreentWidth * 2 / 3) {
						zlViewWidget.startAnimatedScrolling(PageIndex.next, x, y, Direction.rightToLeft, 3);
					}
				}
			}
		}
	}											

	/**
	 * 点击事件
	 */
	public boolean doSingleTapEvent(int x, int y) {
		// Returns true only when the tapped element was handled, so the caller skips page-zone
		// handling.
		boolean ret = false;
		if (mBlTextView == null) {
			return false;
		}
		Pair<Integer, BLElement> pair = mBlTextView.getRegionElement(x, y);
		if (pair != null && pair.second != null) {
			BLElement ele = pair.second;
			// An image shows its foot note as a toast if it has one. Otherwise it opens
			// ImagePreviewActivity with the image source under "src". Either way the tap is
			// consumed.
			if (ele instanceof BLTextImage) {
				if (!TextUtils.isEmpty(ele.footNote)) {
					Toast.makeText(((BookView) zlViewWidget).getContext(), ele.footNote, Toast.LENGTH_SHORT).show();
				} else {
					Intent i = new Intent(((BookView) zlViewWidget).getContext(), ImagePreviewActivity.class);
					i.putExtra("src", ((BLTextImage) ele).style.getSource());
					((BookView) zlViewWidget).getContext().startActivity(i);
				}
				return true;
			}
			
			// Saved annotations are checked before links, matched by the element's start offset. A
			// match is consumed even if no app callback is set.
			MarkText markText = mBlTextView.compareElementWithMarkList(ele.start);
			if (markText != null) {// 是否是标注的文字
				if (mAppDeployIF != null) {
					mAppDeployIF.onTextSeleted(markText, BookViewManager.getInstance().getCurrentCategoryFile(), this);
				}
				ret = true;
			} else if (ele.linkHref != null) {
				// 脚注或者链接
				Toast.makeText(((BookView) zlViewWidget).getContext(), ele.linkHref, Toast.LENGTH_SHORT).show();
				// 跳转
				BookViewManager.getInstance().navigateTo(ele.linkHref);
				ret = true;
			}
		}
		return ret;
	}
	
	public boolean canScroll(PageIndex nextPage) {
		if (mBlTextView != null) {
			return mBlTextView.canScroll(nextPage);
		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		if (mBookView != null) {
			mBookView.onTouchEvent(event);
		}
	}

	public void onFingerReleaseAfterLongPress(int x, int y) {
	}

	/**
	 * Without a cursor drag, a release hands the manual scroll over to an animated scroll at speed
	 * 3.
	 */
	public void onFingerRelease(int x, int y) {
		if (mBlTextView != null) {
			if (mBlTextView.getSelectionInMovement() == null) {
				if (zlViewWidget != null) {
					zlViewWidget.startAnimatedScrolling(x, y, 3);
				}
			}
		}
	}

	/**
	 * Stores the chosen mark content, then clears the selection the same way a popup dismissal
	 * does.
	 */
	@Override
	public void onMarkMeneClick(MarkText markText) {
		if (mBlTextView != null) {
			mBlTextView.setMarkContent(markText);
			onPopwindowDismiss();
		}
		
	}

	@Override
	public void onPopwindowDismiss() {
		if (mBlTextView != null) {
			mBlTextView.eraseSelection();
			mBlTextView.updateView();
		}
	}
	
	
	/**
	 * 标注
	 */
	private void setPopWindow() {
		CategoryFile category = BookViewManager.getInstance().getCurrentCategoryFile();
		if (mBlTextView != null && category != null) {
			
			int[] coords = mBlTextView.getPopwindowCoordinate();
			int start = mBlTextView.getSlectedStart();
			int end = mBlTextView.getSelectedEnd();
			String text = mBlTextView.getSelectedText();
        	MarkText markText = new MarkText();
        	markText.start = start;
        	markText.end = end;
        	markText.text = text;
        	markText.coords = coords;
        	category.addMarkPair(markText);
        	
        	if (mAppDeployIF != null) {
        		mAppDeployIF.onTextSeleted(markText, category, this);
        	}
        }
	}

}
