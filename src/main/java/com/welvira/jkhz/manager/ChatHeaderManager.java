/*
 * Builds a ChatHeaderBean by hand from a JSON response string, reading the top-level message and
 * code, then the user object under data. Parsing runs top-down and every exception is caught, so
 * fields set before a failure are kept and a bean is always returned.
 */
package com.welvira.jkhz.manager;

import com.welvira.jkhz.modules.message.bean.ChatHeaderBean;

import org.json.JSONObject;

/**
 * Description:   对 获取头像json数据进行一下特殊处理
 */
public class ChatHeaderManager {

    /**
     * 解析json数据
     */
    public static ChatHeaderBean json2ChatHeaderBean(String msg) {
        // 请求头像回来数据
        ChatHeaderBean chatHeaderBean = new ChatHeaderBean();
        // The nested beans are created up front but attached only at the end, so data stays unset
        // unless the whole user block was read.
        ChatHeaderBean.DataBean dataBean = new ChatHeaderBean.DataBean();
        ChatHeaderBean.DataBean.UserBean userBean = new ChatHeaderBean.DataBean.UserBean();

        try {
            JSONObject jsonObject = new JSONObject(msg);
            chatHeaderBean.setMessage(jsonObject.optString("message"));
            chatHeaderBean.setCode(jsonObject.optInt("code"));
            // optJSONObject yields null when data or user is missing or not an object; the next
            // dereference then throws, the catch swallows it, and the bean comes back with only
            // message and code.
            JSONObject optJsonObject = jsonObject.optJSONObject("data");

            JSONObject optUserObject = optJsonObject.optJSONObject("user");
            // optString gives an empty string for an absent key, so missing user fields become ""
            // rather than null.
            userBean.setId(optUserObject.optString("id"));
            userBean.setNickname(optUserObject.optString("nickname"));
            userBean.setAvatar(optUserObject.optString("avatar"));
            userBean.setVerify_status(optUserObject.optString("verify_status"));
            userBean.setTag_identity_name(optUserObject.optString("tag_identity_name"));
            userBean.setPosition(optUserObject.optString("position"));
            userBean.setIntegrity_exp(optUserObject.optString("integrity_exp"));
            userBean.setIntegrity_progress(optUserObject.optString("integrity_progress"));
            userBean.setIntegrity_level(optUserObject.optString("integrity_level"));
            userBean.setInfluence(optUserObject.optString("influence"));
            userBean.setUsername(optUserObject.optString("username"));
            userBean.setMobile(optUserObject.optString("mobile"));
            userBean.setAddress(optUserObject.optString("address"));
            userBean.setWemeet_count(optUserObject.optString("wemeet_count"));
            dataBean.setUser(userBean);

            chatHeaderBean.setData(dataBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chatHeaderBean;
    }
}
