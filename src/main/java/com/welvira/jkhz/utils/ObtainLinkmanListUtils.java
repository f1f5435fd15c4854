/*
 * Reads each phone-number row from the Contacts provider into a LocalHostPhoneBean holding the
 * name and a cleaned number. The rows are per number, so a contact with several numbers yields
 * several beans. The Context given to the constructor is used for every query.
 */
package com.welvira.jkhz.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.welvira.jkhz.modules.message.bean.LocalHostPhoneBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 读取手机通讯录
 */
public class ObtainLinkmanListUtils {
    private Context mContext;

    public ObtainLinkmanListUtils(Context context) {
        this.mContext = context;
    }

    /**
     * 获取手机联系人的姓名和号码(去掉空格和横线)
     */
    public List<LocalHostPhoneBean> getPhoneContacts() {
        List<LocalHostPhoneBean> contacts = new ArrayList<>();
        // The projection order fixes the indexes used below: 0 is the display name and 1 is the
        // number. No filter or sort order is applied.
        Cursor cursor = mContext.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        // A null cursor yields an empty list.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String number = cursor.getString(1);
                // Rows without a number are skipped.
                if (number == null) {
                    continue;
                }
                LocalHostPhoneBean bean = new LocalHostPhoneBean();
                bean.setName(cursor.getString(0));
                // Removes whitespace and hyphens, so "12 34-56" becomes 123456.
                bean.setMobile(number.replaceAll("[\\s-]", ""));
                contacts.add(bean);
            }
            // Closed once every row has been read.
            cursor.close();
        }
        return contacts;
    }
}
