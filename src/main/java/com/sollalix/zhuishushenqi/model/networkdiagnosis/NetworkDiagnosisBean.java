/*
 * Stores network diagnosis values as strings: an api domain, a chapter domain, a DNS IP, an IP,
 * and a list of per-address records in the nested AddressInfoBean. Each record carries a key, ip,
 * speed, response code and httpdns fields, all as strings, plus a transient host. Neither class
 * measures or checks anything; callers fill in every value through the setters and read them back
 * through the getters.
 */
package com.sollalix.zhuishushenqi.model.networkdiagnosis;

import java.util.List;

public class NetworkDiagnosisBean {

    private String apiDomain;
    private String chapterDomain;
    private String dnsIp;
    private String ip;
    /**
     * The setter stores the list reference as given, so later changes to the caller's list also
     * show through this bean.
     */
    private List<AddressInfoBean> other;

    public String getApiDomain() {
        return apiDomain;
    }

    public String getChapterDomain() {
        return chapterDomain;
    }

    public String getDnsIp() {
        return dnsIp;
    }

    public String getIp() {
        return ip;
    }

    public List<AddressInfoBean> getOther() {
        return other;
    }

    public void setApiDomain(String apiDomain) {
        this.apiDomain = apiDomain;
    }

    public void setChapterDomain(String chapterDomain) {
        this.chapterDomain = chapterDomain;
    }

    public void setDnsIp(String dnsIp) {
        this.dnsIp = dnsIp;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setOther(List<AddressInfoBean> other) {
        this.other = other;
    }

    /**
     * Static nested class, so records exist without an outer NetworkDiagnosisBean; speed and
     * responseCode are kept as strings rather than numbers.
     */
    public static class AddressInfoBean {

        private String key;
        private String ip;
        private String speed;
        private String responseCode;
        private String httpdns;
        private String httpdnsIP;
        /**
         * Marked transient, so Java serialization and serializers that honor the modifier skip it,
         * yet toString still prints it.
         */
        private transient String host;

        public String getHost() {
            return host;
        }

        public String getHttpdns() {
            return httpdns;
        }

        public String getHttpdnsIP() {
            return httpdnsIP;
        }

        public String getIp() {
            return ip;
        }

        public String getKey() {
            return key;
        }

        public String getResponseCode() {
            return responseCode;
        }

        public String getSpeed() {
            return speed;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public void setHttpdns(String httpdns) {
            this.httpdns = httpdns;
        }

        public void setHttpdnsIP(String httpdnsIP) {
            this.httpdnsIP = httpdnsIP;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setResponseCode(String responseCode) {
            this.responseCode = responseCode;
        }

        public void setSpeed(String speed) {
            this.speed = speed;
        }

        @Override
        public String toString() {
            // Prints every field, including the transient host, inside single quotes; a null field
            // becomes the text null within the quotes, so a null host prints as host='null' and
            // cannot be told apart from the string "null".
            return "AddressInfoBean{" +
                    "key='" + key + '\'' +
                    ", host='" + host + '\'' +
                    ", ip='" + ip + '\'' +
                    ", speed='" + speed + '\'' +
                    ", responseCode='" + responseCode + '\'' +
                    ", httpdns='" + httpdns + '\'' +
                    ", httpdnsIP='" + httpdnsIP + '\'' +
                    '}';
        }
    }
}
