package com.ixlefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sollalix.zhuishushenqi.model.baseweb.CopyEntity;

import org.junit.Test;

public class JsCallbackInvokerTest {

    @Test
    public void commandAddressGivesItsCallbackParamAndEntity() {
        String url = "jsbridge://copyBoard?param=%7B%22copyStr%22%3A%22a%26b%22%7D&callback=onCopy";
        assertEquals("onCopy", JsCallbackInvoker.parseCallbackMethod(url));
        assertEquals("{\"copyStr\":\"a&b\"}", JsCallbackInvoker.parseCallbackParam(url));
        assertEquals("a&b", JsCallbackInvoker.parseEntity(url, CopyEntity.class).getCopyStr());
        assertNull(JsCallbackInvoker.parseCallbackMethod("jsbridge://pop"));
        assertNull(JsCallbackInvoker.parseEntity("jsbridge://pop?", CopyEntity.class));
    }
}
