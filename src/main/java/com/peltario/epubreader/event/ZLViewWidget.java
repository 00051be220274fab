/*
 * The drawing surface the touch manager drives: repaint and reset after selection changes, manual
 * and animated page scrolling with direction and speed, screen brightness, and the settings menu.
 */
package com.peltario.epubreader.event;

public interface ZLViewWidget {
	void repaint();
	void reset();

	void startManualScrolling(int x, int y, BLViewEnums.Direction direction);
	void scrollManuallyTo(int x, int y);

	void startAnimatedScrolling(BLViewEnums.PageIndex pageIndex, BLViewEnums.Direction direction, int speed);
	void startAnimatedScrolling(BLViewEnums.PageIndex pageIndex, int x, int y, BLViewEnums.Direction direction, int speed);
	void startAnimatedScrolling(int x, int y, int speed);

	int getScreenBrightness();
	void setScreenBrightness(int percent);

	void popSettingMenu();
}
