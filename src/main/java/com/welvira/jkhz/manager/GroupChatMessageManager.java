/*
 * Converts a GroupCustomMessageBoy to and from the JSON text carried in custom chat messages. pack
 * writes type plus only the fields that are non-empty or nonzero and, for group messages, the
 * sender's name, role and head; unpack reads every key back with defaults and Base64-decodes the
 * value of text messages; unpack1 reads only type. Parse and encoding errors are logged rather
 * than thrown, and the partly filled object or JSON is returned.
 */
package com.welvira.jkhz.manager;

import android.text.TextUtils;
import android.util.Base64;

import com.welvira.jkhz.modules.message.bean.GroupCustomMessageBoy;
import com.welvira.jkhz.utils.LogUtils;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupChatMessageManager {

    /**
     * Description: 打包
     */
    public String pack(GroupCustomMessageBoy messageBoy) {
        // Optional fields are skipped when empty or zero, so unpack later sees them as absent and
        // falls back to "" or 0.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", messageBoy.getType());
            if (!TextUtils.isEmpty(messageBoy.getValue())) jsonObject.put("value", messageBoy.getValue());
            if (messageBoy.getTime() != 0) jsonObject.put("time", messageBoy.getTime());

            if (!TextUtils.isEmpty(messageBoy.getUrl())) jsonObject.put("url", messageBoy.getUrl());
            if (messageBoy.getWidth() != 0) jsonObject.put("width", messageBoy.getWidth());
            if (messageBoy.getWidth() != 0) jsonObject.put("height", messageBoy.getHeight());
            if (messageBoy.getWidth() != 0) jsonObject.put("size", messageBoy.getSize());

            if (!TextUtils.isEmpty(messageBoy.getPic())) jsonObject.put("pic", messageBoy.getPic());
            if (!TextUtils.isEmpty(messageBoy.getTitle())) jsonObject.put("title", messageBoy.getTitle());
            if (!TextUtils.isEmpty(messageBoy.getContent())) jsonObject.put("content", messageBoy.getContent());
            if (!TextUtils.isEmpty(messageBoy.getId())) jsonObject.put("id", messageBoy.getId());
            if (!TextUtils.isEmpty(messageBoy.getRuid())) jsonObject.put("ruid", messageBoy.getRuid());
            if (!TextUtils.isEmpty(messageBoy.getUid())) jsonObject.put("uid", messageBoy.getUid());
            if (!TextUtils.isEmpty(messageBoy.getMessage())) jsonObject.put("message", messageBoy.getMessage());
            if (!TextUtils.isEmpty(messageBoy.getRname())) jsonObject.put("rname", messageBoy.getRname());
            if (!TextUtils.isEmpty(messageBoy.getName())) jsonObject.put("name", messageBoy.getName());

            if (messageBoy.getSource_type() != 0) jsonObject.put("source_type", messageBoy.getSource_type());

            // Group messages carry name, role and head even when they are empty, so the name
            // written here overrides the non-empty check above.
            if (messageBoy.isGroup()) {
                // 当前消息是群聊 添加当前角色
                jsonObject.put("name", messageBoy.getName());
                jsonObject.put("role", messageBoy.getRole());
                jsonObject.put("head", messageBoy.getHead());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.i("发送消息 压缩错误");
        }
        // If a put fails, whatever was added before it is still serialized.
        return jsonObject.toString();
    }

    /**
     * Description: 解包
     */
    public GroupCustomMessageBoy unpack(String content) {
        GroupCustomMessageBoy messageBoy = new GroupCustomMessageBoy();
        LogUtils.i("content : " + content);
        try {
            JSONObject jsonObject = new JSONObject(content);
            // optString and optInt turn missing keys into "" and 0, which matches the values pack
            // leaves out.
            messageBoy.setValue(jsonObject.optString("value"));
            messageBoy.setType(jsonObject.optString("type"));
            messageBoy.setTime(jsonObject.optInt("time"));
            messageBoy.setUrl(jsonObject.optString("url"));
            messageBoy.setName(jsonObject.optString("name"));
            messageBoy.setRole(jsonObject.optString("role"));
            messageBoy.setHead(jsonObject.optString("head"));
            messageBoy.setWidth(jsonObject.optInt("width"));
            messageBoy.setHeight(jsonObject.optInt("height"));
            messageBoy.setTitle(jsonObject.optString("title"));
            messageBoy.setContent(jsonObject.optString("content"));
            messageBoy.setId(jsonObject.optString("id"));
            messageBoy.setPic(jsonObject.optString("pic"));
            messageBoy.setMessage(jsonObject.optString("message"));
            messageBoy.setRuid(jsonObject.optString("ruid"));
            messageBoy.setUid(jsonObject.optString("uid"));
            messageBoy.setRname(jsonObject.optString("rname"));

            messageBoy.setSource_type(jsonObject.optInt("source_type"));

            // text 类型消息的内容是 Base64 编码的,需要解码并去掉空白
            if (TextUtils.equals("text", messageBoy.getType())) {
                // If value is not valid Base64 the decoder throws IllegalArgumentException, which
                // the last catch logs, leaving the still-encoded value in place.
                byte[] value = Base64.decode(messageBoy.getValue().getBytes("UTF-8"), Base64.DEFAULT);
                String decodeValue = new String(value, "UTF-8");
                // Example: a decoded "hi there\n" becomes "hithere", because spaces inside the
                // text are removed as well as line breaks.
                decodeValue = replaceBlank(decodeValue);
                messageBoy.setValue(decodeValue);
            }
        } catch (UnsupportedEncodingException e) {
            LogUtils.i("数据解密错误");
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.i("请消息 解压错误： ---->>>" + content);
        } catch (Exception e) {
            LogUtils.i("数据解密错误");
            e.printStackTrace();
        }
        // On a JSON parse error the object comes back with none of the fields this method sets.
        return messageBoy;
    }

    /**
     * 只解析消息的 type 字段
     */
    public GroupCustomMessageBoy unpack1(String content) {
        // Lighter parse for callers that only need to branch on type; every other field is left as
        // constructed.
        GroupCustomMessageBoy messageBoy = new GroupCustomMessageBoy();
        LogUtils.i("content : " + content);
        try {
            JSONObject jsonObject = new JSONObject(content);
            messageBoy.setType(jsonObject.optString("type"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return messageBoy;
    }

    /**
     * Removes every whitespace character. The \s* branch also matches the empty string at each
     * position, and replacing that with nothing changes nothing; \t, \r and \n are already covered
     * by \s.
     */
    public String replaceBlank(String str) {
        String dest = "";
        // Null or empty input returns "" rather than null.
        if (!TextUtils.isEmpty(str)) {
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }
}
