/*
 * Stages a book-loading task reports to the UI thread.
 */
package com.peltario.epubreader.scheduling;

public enum BookReadPhase {
	START, OPEN_FILE, PHASE_TEXT, DONE;
}
