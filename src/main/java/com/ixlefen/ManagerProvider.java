/*
 * Static accessor that returns the DataManager obtained from ManagerFactory.getInstance.
 */
package com.ixlefen;

public class ManagerProvider {
    public static DataManager getDataManager() {
        return ManagerFactory.getInstance();
    }
}
