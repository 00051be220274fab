// Stand-in for the JD ad SDK: JADSlot.
package com.jd.ad.sdk.dl.model;

public class JADSlot {
}
