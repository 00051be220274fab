// Stand-in for the Tanx ad SDK's BidInfo: the bid of a loaded ad (no load yields one, here).
package com.alimm.tanx.core.ad.bean;

public class BidInfo {
    private double bidPrice;
    private String creativeId;
    private String templateId;
    private String sessionId;
    private CreativeItem creativeItem;
    private TemplateConf templateConf;

    public double getBidPrice() {
        return bidPrice;
    }

    public String getCreativeId() {
        return creativeId;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public CreativeItem getCreativeItem() {
        return creativeItem;
    }

    public TemplateConf getTemplateConf() {
        return templateConf;
    }

    public static class TemplateConf {
        private String pidStyleId;

        public String getPidStyleId() {
            return pidStyleId;
        }
    }
}
