/*
 * Models one address-book contact as a name and a mobile number. Two contacts count as equal when
 * their mobile numbers match, and array2JsonArray turns an array of contacts into a Gson JsonArray
 * of name/mobile objects.
 */
package com.sollalix.zhuishushenqi.model.mine;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * 联系人的实体对象
 */
public class ContactBean {

    private String name;
    private String mobile;

    public ContactBean(String name, String mobile) {
        this.name = name;
        this.mobile = mobile;
    }

    /**
     * Compares only the mobile field, so entries with the same number and different names are
     * equal. Any non-ContactBean argument, including null, gives false. The receiver's mobile must
     * be non-null, or the call throws a NullPointerException.
     */
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ContactBean)) {
            return false;
        }
        ContactBean bean = (ContactBean) object;
        return mobile.equals(bean.getMobile());
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "ContactBean{" +
                "name='" + name + '\'' +
                ", mobile='" + mobile + '\'' +
                '}';
    }

    /**
     * Walks beans in order and adds one object per contact with "name" and "mobile" keys, so index
     * i of the result matches beans[i]. The array and every element in it must be non-null. An
     * empty array gives an empty JsonArray.
     */
    public static JsonArray array2JsonArray(ContactBean[] beans) {
        int size = beans.length;
        // The size given here only presets the capacity; the array stays empty until the add
        // calls.
        JsonArray jsonArray = new JsonArray(size);
        for (int i = 0; i < size; i++ ) {
            ContactBean bean = beans[i];
            String name = bean.getName();
            String mobile = bean.getMobile();
            JsonObject item = new JsonObject();
            item.addProperty("name", name);
            item.addProperty("mobile", mobile);
            jsonArray.add(item);
        }
        return jsonArray;
    }
}
