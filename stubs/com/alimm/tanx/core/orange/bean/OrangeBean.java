// Stand-in for the Tanx ad SDK: OrangeBean.
package com.alimm.tanx.core.orange.bean;

public class OrangeBean {
}
