/*
 * A stack of WebViewWindow objects. pop on an empty stack throws EmptyStackException.
 */
package com.ixlefen;

import com.alipay.sdk.widget.WebViewWindow;

import java.util.Stack;

public class WebViewWindowStack {
    public Stack<WebViewWindow> windows = new Stack();

    public WebViewWindow pop() {
        return windows.pop();
    }

    public void push(WebViewWindow window) {
        windows.push(window);
    }

    public boolean isEmpty() {
        return windows.isEmpty();
    }

    public void closeAll() {
        if (isEmpty()) {
            return;
        }
        // Iterates from the first window pushed to the last, calling c on each; the clear below
        // then empties the stack.
        for (WebViewWindow w : windows) {
            w.c();
        }
        windows.clear();
    }
}
