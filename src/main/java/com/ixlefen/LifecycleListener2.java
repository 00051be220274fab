/*
 * Declares nothing of its own; it only extends ItemVisitor.
 */
package com.ixlefen;

public interface LifecycleListener2 extends ItemVisitor {
}
