package com.ixlefen;

import java.util.List;

/**
 * 带有类型和URL列表的数据源接口
 */
public interface TypedUrlSource {

    /**
     * @return 类型标识值
     */
    int getType();

    /**
     * @return URL列表
     */
    List<String> getUrl();
}
