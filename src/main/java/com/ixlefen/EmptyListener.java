/*
 * No-op LogManager listener: reports itself as disabled and ignores clear and log calls.
 */
package com.ixlefen;

public class EmptyListener implements LogManager.Listener {
    @Override // com.ixlefen.LogManager.Listener
    public void clear() {
    }

    @Override // com.ixlefen.LogManager.Listener
    public boolean isEnabled() {
        return false;
    }

    @Override // com.ixlefen.LogManager.Listener
    public void log(String str) {
    }
}
