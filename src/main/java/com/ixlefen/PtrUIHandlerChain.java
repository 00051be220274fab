/*
 * Singly linked list of RefreshStateListener handlers that acts as one listener itself: each
 * refresh callback walks from this node through next and forwards to every non-null handler in
 * insertion order. addHandler fills an empty head first and then appends nodes at the tail.
 */
package com.ixlefen;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class PtrUIHandlerChain implements RefreshStateListener {
    public RefreshStateListener handler;
    public PtrUIHandlerChain next;

    public static void addHandler(PtrUIHandlerChain chain, RefreshStateListener handler) {
        // A null handler or chain is ignored silently.
        if (handler == null) {
            return;
        } else if (chain == null) {
            return;
        }

        if (chain.handler == null) {
            chain.handler = handler;
            return;
        }

        PtrUIHandlerChain current = chain;
        // Checks each node by reference until the tail. If the handler is already present it stops
        // without adding; otherwise it links a new tail node holding it. Example: with [A], adding
        // B gives [A, B]; adding A again changes nothing.
        while (!current.containsHandler(handler)) {
            if (current.next == null) {
                PtrUIHandlerChain next = new PtrUIHandlerChain();
                next.handler = handler;
                current.next = next;
                return;
            } else {
                current = current.next;
            }
        }
    }

    public static PtrUIHandlerChain create() {
        return new PtrUIHandlerChain();
    }

    @Override
    public void onReset(PtrFrameLayout frame) {
        // do-while visits the head even when its handler is null, then continues through any later
        // nodes.
        PtrUIHandlerChain chain = this;
        do {
            RefreshStateListener handler = chain.getHandler();
            if (handler != null) {
                handler.onReset(frame);
            }
            chain = chain.next;
        } while (chain != null);
    }

    @Override
    public void onRefreshPrepare(PtrFrameLayout frame) {
        // Unlike the other callbacks, this returns early when the head is empty; since addHandler
        // fills the head before appending, an empty head means no handler was added.
        if (!hasHandler()) {
            return;
        }

        PtrUIHandlerChain chain = this;
        do {
            RefreshStateListener handler = chain.getHandler();
            if (handler != null) {
                handler.onRefreshPrepare(frame);
            }
            chain = chain.next;
        } while (chain != null);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        PtrUIHandlerChain chain = this;
        do {
            RefreshStateListener handler = chain.getHandler();
            if (handler != null) {
                handler.onRefreshBegin(frame);
            }
            chain = chain.next;
        } while (chain != null);
    }

    @Override
    public void onRefreshComplete(PtrFrameLayout frame) {
        PtrUIHandlerChain chain = this;
        do {
            RefreshStateListener handler = chain.getHandler();
            if (handler != null) {
                handler.onRefreshComplete(frame);
            }
            chain = chain.next;
        } while (chain != null);
    }

    @Override
    public void onPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        PtrUIHandlerChain chain = this;
        do {
            RefreshStateListener handler = chain.getHandler();
            if (handler != null) {
                handler.onPositionChange(frame, isUnderTouch, status, ptrIndicator);
            }
            chain = chain.next;
        } while (chain != null);
    }

    public final boolean containsHandler(RefreshStateListener handler) {
        // An empty node never matches, so a null argument is never reported as contained.
        if (this.handler == null) {
            return false;
        }
        if (this.handler == handler) {
            return true;
        }
        return false;
    }

    public final RefreshStateListener getHandler() {
        return this.handler;
    }

    public boolean hasHandler() {
        return this.handler != null;
    }
}
