/*
 * Holds text-selection state: which cursor marks each end, the elements at both ends, and which
 * cursor is being dragged.
 */
package com.peltario.epubreader.event;

import net.nightwhistler.htmlspanner.ui.BLElement;

public class BLTextSelection {	
	private BLSelectionCursor.Which myCursorInMovement = null;
	private BLSelectionCursor.Which myStartCursor = null;
	private BLSelectionCursor.Which myEndCursor = null;
	private BLElement myStartElement;
	private BLElement myEndElement;
	
	public BLSelectionCursor.Which getSelectionCursorInMovement() {
		return myCursorInMovement;
	}
	
	/**
	 * Sets both ends together and marks the start cursor as the one in movement.
	 * setMyCursorInMovement later switches that cursor, but does not keep the coordinates.
	 */
	public void setMyCursor(BLSelectionCursor.Which who, BLSelectionCursor.Which which,
			BLElement startElement, BLElement endElement) {
		myStartCursor = who;
		myEndCursor = which;
		myStartElement = startElement;
		myEndElement = endElement;
		myCursorInMovement = who;
	}

	public void setMyCursorInMovement(BLSelectionCursor.Which which, int cursorX, int cursorY) {
		myCursorInMovement = which;
	}
}
