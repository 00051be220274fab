/*
 * Lazily creates one shared fixed thread pool of poolSize threads, using double-checked locking on
 * the class.
 */
package com.ixlefen;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorHolder3 {
    public static ExecutorService executor;
    /**
     * Read only when the pool is first created.
     */
    public static int poolSize=2;

    public static ExecutorService getExecutor() {
        if(executor==null){
            synchronized (ExecutorHolder3.class){
                if(executor==null){
                    executor= Executors.newFixedThreadPool(poolSize);
                }
            }
        }
        return executor;
    }
}
