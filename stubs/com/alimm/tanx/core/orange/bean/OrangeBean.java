// Stand-in for the Tanx ad SDK's OrangeBean: the remote settings of the SDK.
package com.alimm.tanx.core.orange.bean;

public class OrangeBean {
    public OrangeUtBean ut;
}
