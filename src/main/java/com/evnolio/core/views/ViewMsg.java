/*
 * Carries a response status, a message, a map of extra string properties and an optional form data
 * map. toString renders status, message and properties as one flat JSON object.
 */
package com.evnolio.core.views;

import com.evnolio.core.util.StringUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ViewMsg {

    private int status;
    private String msg;
    private Map<String, String> pro;

    /**
     * No constructor sets this, so it is null until setFormDataMap is called. toString never
     * includes it.
     */
    private Map<String, Object> formDataMap;

    /**
     * Every constructor creates an empty pro map, so addPro and toString work immediately. Only
     * this constructor leaves msg null.
     */
    public ViewMsg() {
        pro = new HashMap<String, String>();
    }

    public ViewMsg(int status, String msg) {
        this.status = status;
        pro = new HashMap<String, String>();
        this.msg = msg;
    }

    public ViewMsg(int status) {
        this.status = status;
        pro = new HashMap<String, String>();
        this.msg = "";
    }

    public void addPro(String key, String value) {
        pro.put(key, value);
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPro(Map<String, String> pro) {
        this.pro = pro;
    }

    public String getMsg() {
        return msg;
    }

    public Map<String, String> getPro() {
        return pro;
    }

    public int getStatus() {
        return status;
    }

    public Map<String, Object> getFormDataMap() {
        return formDataMap;
    }

    public void setFormDataMap(Map<String, Object> formDataMap) {
        this.formDataMap = formDataMap;
    }

    /**
     * Builds the JSON by hand. status is unquoted, while msg and each pro value pass through
     * StringUtil.replaceSpecilCharForJson and are quoted. Keys are appended raw, in HashMap order.
     * Example: status 1, msg "ok", pro {id:"7"} gives {"status":1,"msg":"ok","id":"7"}.
     */
    public String toString() {
        StringBuffer bld = new StringBuffer();
        bld.append("{\"status\":").append(this.status).append(",\"msg\":\"").append(StringUtil.replaceSpecilCharForJson(this.msg)).append("\"");
        Iterator<String> it = pro.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            String value = StringUtil.getMapNotValue(this.pro, key);
            bld.append(",\"").append(key).append("\":\"").append(StringUtil.replaceSpecilCharForJson(value)).append("\"");
        }
        bld.append("}");
        return bld.toString();
    }
}
