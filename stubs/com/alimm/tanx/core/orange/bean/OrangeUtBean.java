// Stand-in for the Tanx ad SDK: OrangeUtBean.
package com.alimm.tanx.core.orange.bean;

public class OrangeUtBean {
}
