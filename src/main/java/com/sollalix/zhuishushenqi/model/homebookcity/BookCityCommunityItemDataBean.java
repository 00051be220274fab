package com.sollalix.zhuishushenqi.model.homebookcity;

/**
 * 书城社区条目数据的标记接口
 */
public interface BookCityCommunityItemDataBean {

}
