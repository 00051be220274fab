package com.ixlefen;

public interface KeyMonitor {

    void reportSimple(String category, String kv, String count);

    void reportDetailed(String category, String kv, String count, String info, String label);
}
