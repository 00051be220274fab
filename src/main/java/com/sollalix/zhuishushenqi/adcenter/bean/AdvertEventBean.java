/*
 * Flat record of one ad event, carrying ad identity, reading position, device, network and timing
 * fields as public strings with no logic or validation.
 */
package com.sollalix.zhuishushenqi.adcenter.bean;

// 广告事件数据
public class AdvertEventBean
{
    public String advert_ownerId;                       //广告主ID
    public String plan_id;                              //计划ID
    /**
     * Six generic extension slots whose meaning depends on the event that fills them; this class
     * assigns none.
     */
    public String param1;                               //拓展字段1
    public String param2;                               //拓展字段2
    public String param3;                               //拓展字段3
    public String param4;                                //拓展字段4
    public String param5;                                //拓展字段5
    public String param6;                                //拓展字段6
    /**
     * Times are held as text, so their format is set by whoever fills the record; log_time,
     * post_time and request_time are separate fields and are not kept in sync here.
     */
    public String log_time;                             //日志时间
    public String event_type;                           //事件类型
    public String product_line;                         //产品线
    public String book_id;                              //书籍ID
    public String chapter_id;                           //章节ID
    /**
     * Numeric values such as the chapter order, the coordinates and the play time are also
     * strings, so a missing value is null rather than 0.
     */
    public String chapter_order_num;                    //章节排序
    public String ad_source;                            //广告来源
    public String ad_category;                          //广告类型
    public String ad_type;                              //广告类别
    public String ad_placeid;                           //广告位ID
    public String ad_opt_num;                           //广告操作码
    public String network_type;                         //网络类型
    public String post_time;                            //请求时间
    public String device_model;                         //型号
    public String device_imei;                          //IMEI码
    public String os_version;                           //操作系统版本
    public String app_market;                           //app市场
    public String latitude;                             //纬度
    public String longitude;                            //经度
    public String platform;                             //平台
    public String event_id;                             //事件ID
    public String position_alias;                       //广告位别名
    public String user_id;                              //用户id
    public String client_ip;                            //IP
    public String client_version;                       //版本号
    public String video_play_time;                      //视频播放时间
    public String request_time;                         //请求时间
}
