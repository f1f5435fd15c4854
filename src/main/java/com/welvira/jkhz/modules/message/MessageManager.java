/*
 * Converts a custom chat message between its JSON text and a CustomMessageBody. unpack reads
 * thirty keys from a JSON string into the body, and pack writes the same thirty keys back from the
 * body's getters. Both methods catch JSONException and only log it, so a bad payload gives a
 * partly filled result instead of an exception.
 */
package com.welvira.jkhz.modules.message;

import android.util.Log;

import com.welvira.jkhz.modules.message.bean.CustomMessageBody;
import com.welvira.jkhz.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageManager {

    /**
     * Missing keys do not fail: optString gives an empty string, optInt and optLong give 0, and
     * optBoolean gives false. If content is not a JSON object, the exception is caught and the
     * body is returned as the constructor left it. For example, unpacking "oops" sets none of its
     * fields from the input.
     */
    public CustomMessageBody unpack(String content){
        CustomMessageBody customMessageBody = new CustomMessageBody();
        LogUtils.i("content : " + content);

        try {
            JSONObject jobj = new JSONObject(content);
            customMessageBody.setSummary(jobj.optString("summary"));
            customMessageBody.setType(jobj.optString("type"));
            customMessageBody.setValue(jobj.optString("value"));
            customMessageBody.setSource_type(jobj.optInt("source_type"));
            customMessageBody.setUrl(jobj.optString("url"));

            customMessageBody.setWidth(jobj.optInt("width"));
            customMessageBody.setHeight(jobj.optInt("height"));
            customMessageBody.setSize(jobj.optLong("size"));
            customMessageBody.setTime(jobj.optString("time"));
            customMessageBody.setName(jobj.optString("name"));
            // The JSON key is localPath while the bean property is LocatePath; pack writes the
            // same key, so a rename must change both methods.
            customMessageBody.setLocatePath(jobj.optString("localPath"));
            customMessageBody.setLng(jobj.optString("lng"));
            customMessageBody.setLat(jobj.optString("lat"));
            customMessageBody.setStatus(jobj.optString("status"));
            customMessageBody.setId(jobj.optString("id"));
            customMessageBody.setAddress(jobj.optString("address"));
            customMessageBody.setDate(jobj.optString("date"));
            customMessageBody.setRemark(jobj.optString("remark"));
            customMessageBody.setFrom(jobj.optString("from"));
            customMessageBody.setTitle(jobj.optString("title"));
            customMessageBody.setPic(jobj.optString("pic"));
            customMessageBody.setContent(jobj.optString("content"));
            customMessageBody.setIds(jobj.optString("ids"));
            customMessageBody.setAmount(jobj.optString("amount"));
            customMessageBody.setMsg(jobj.optString("msg"));
            customMessageBody.setMessage(jobj.optString("message"));
            customMessageBody.setRuid(jobj.optString("ruid"));
            customMessageBody.setUid(jobj.optString("uid"));
            customMessageBody.setRname(jobj.optString("rname"));
            // optBoolean also accepts the strings "true" and "false", so a sender that quotes the
            // value still sets playing.
            customMessageBody.setPlaying(jobj.optBoolean("isPlaying"));

        } catch (JSONException e) {
            e.printStackTrace();

            Log.i ("info","==MessageManager====unpack==" + e.toString ());
        }

        return customMessageBody;
    }

    /**
     * Builds a JSON object from every getter and returns its text. With Android's org.json,
     * putting a null value removes the key, so a string field that was never set is left out;
     * unpack then reads it back as an empty string.
     */
    public String pack(CustomMessageBody body){
        JSONObject jobj = new JSONObject();
        LogUtils.i("content : " + body);

        try {
            jobj.put("summary", body.getSummary());
            jobj.put("type", body.getType());
            jobj.put("value", body.getValue());
            // source_type, width, height and size go out as JSON numbers, which matches the optInt
            // and optLong reads in unpack.
            jobj.put("source_type",body.getSource_type());
            jobj.put("url",body.getUrl());

            jobj.put("width",body.getWidth());
            jobj.put("height",body.getHeight());
            jobj.put("size",body.getSize());
            jobj.put("time",body.getTime());
            jobj.put("name",body.getName());
            jobj.put("localPath",body.getLocatePath());
            jobj.put("lng",body.getLng());

            jobj.put("lat",body.getLat());
            jobj.put("status",body.getStatus());
            jobj.put("id",body.getId());
            jobj.put("address",body.getAddress());
            jobj.put("date",body.getDate());
            jobj.put("remark",body.getRemark());
            jobj.put("from",body.getFrom());
            jobj.put("title",body.getTitle());
            jobj.put("pic",body.getPic());
            jobj.put("content",body.getContent());
            jobj.put("ids",body.getIds());
            jobj.put("amount",body.getAmount());
            jobj.put("msg",body.getMsg());
            jobj.put("message",body.getMessage());
            jobj.put("ruid",body.getRuid());
            jobj.put("uid",body.getUid());
            jobj.put("rname",body.getRname());
            jobj.put("isPlaying",body.isPlaying());

        } catch (JSONException e) {
            // The exception is only printed, and any keys already added are still returned as
            // text.
            e.printStackTrace();
        }
        return jobj.toString();
    }
}
