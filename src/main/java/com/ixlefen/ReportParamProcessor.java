package com.ixlefen;

import java.util.Map;

public interface ReportParamProcessor {

    void putParams(Map<String, String> map);

    String getParam(String str);
}
