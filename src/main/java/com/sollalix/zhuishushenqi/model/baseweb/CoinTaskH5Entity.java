/*
 * Plain holder for a coin-task web page: id, title, link, page and jump types, source, code and a
 * nested TopBarStytleEntity for the top bar. Every field starts out null. Each is read and written
 * only through its own getter and setter, with no defaults or checks, so callers must handle a
 * missing link or topBar themselves.
 */
package com.sollalix.zhuishushenqi.model.baseweb;

public class CoinTaskH5Entity {
    private String id;
    private String title;
    private String link;
    private String pageType;// 页面类型/窗口类型
    private String jumpType;// 网页跳转方式
    private String source;
    private String code;
    private TopBarStytleEntity topBar;

    public String getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getLink() {
        return link;
    }

    public String getPageType() {
        return pageType;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public TopBarStytleEntity getTopBar() {
        return topBar;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopBar(TopBarStytleEntity topBar) {
        this.topBar = topBar;
    }
}
