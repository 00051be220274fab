/*
 * Holds an ok flag plus two string arrays, blockManager and bookManager, exposed through plain
 * getters and setters.
 */
package com.sollalix.zhuishushenqi.model;

public class UserAdminRoot {
    private String[] blockManager;
    private String[] bookManager;
    private boolean ok;

    /**
     * Returns the stored array itself, so changes the caller makes show in this object; it is null
     * until set.
     */
    public String[] getBlockManager() {
        return this.blockManager;
    }

    public String[] getBookManager() {
        return this.bookManager;
    }

    public boolean isOk() {
        return this.ok;
    }

    public void setBlockManager(String[] blockManager) {
        this.blockManager = blockManager;
    }

    public void setBookManager(String[] bookManager) {
        this.bookManager = bookManager;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }
}
