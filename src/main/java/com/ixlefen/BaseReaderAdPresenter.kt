/*
 * Abstract type joining BaseReaderAdHolder and BookAdProvider without adding any members.
 */
package com.ixlefen

abstract class BaseReaderAdPresenter : BaseReaderAdHolder(), BookAdProvider {
}
