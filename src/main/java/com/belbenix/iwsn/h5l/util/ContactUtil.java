/*
 * Reads phone entries from the Android contacts provider through a ContentResolver and turns them
 * into app values. One method lists every phone row as a ContactPhone, and the other reads the
 * name and number from the first row of a given contact URI. Both return null when the query gives
 * no cursor, and both close the cursor before returning.
 */
package com.belbenix.iwsn.h5l.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.belbenix.iwsn.h5l.bean.ContactPhone;

import java.util.ArrayList;
import java.util.List;

public class ContactUtil {

    /**
     * Column names from ContactsContract's phone data kind, shared by both queries as the
     * projection and for column lookups.
     */
    private static final String NAME = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME;
    private static final String NUMBER = ContactsContract.CommonDataKinds.Phone.NUMBER;
    private static final String PHOTO = ContactsContract.CommonDataKinds.Phone.PHOTO_URI;

    /**
     * 获取联系人
     */
    public static List<ContactPhone> getContactResult(Context context) {
        // Builds one ContactPhone per phone row rather than per person, so a contact with two
        // numbers gives two entries. An empty phone book gives an empty list, not null.
        List<ContactPhone> list = new ArrayList<>();
        //获取内容解析
        ContentResolver cr = context.getContentResolver();
        //获取游标
        Cursor cursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{NUMBER, NAME, PHOTO}, null, null, null);
        //游标为空返回为null，不是0也不是-1
        if (cursor == null) {
            return null;
        }

        while (cursor.moveToNext()) {
            // Arguments go in number, name, photo order, matching the ContactPhone constructor
            // rather than the projection's listing.
            ContactPhone phone = new ContactPhone(cursor.getString(cursor
                    .getColumnIndex(NUMBER)), cursor.getString(cursor
                    .getColumnIndex(NAME)), cursor.getString(cursor
                    .getColumnIndex(PHOTO)));
            list.add(phone);
        }
        cursor.close();
        return list;
    }

    /**
     * 获取联系人
     */
    public static String[] getPhoneContacts(Context context, Uri uri) {
        // Index 0 holds the name and index 1 the number; both stay null when the cursor has no
        // rows.
        String[] contact = new String[2];
        //得到ContentResolver对象
        ContentResolver cr = context.getContentResolver();
        //取得电话本中开始一项的光标
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor == null) {
            return null;
        }
        // Only the first row is read, so for a URI matching several rows the rest are ignored.
        if (cursor.moveToFirst()) {
            //取得联系人姓名
            int nameFieldColumnIndex = cursor.getColumnIndex(NAME);
            contact[0] = cursor.getString(nameFieldColumnIndex);
            //取得电话号码
            int numberFieldColumnIndex = cursor.getColumnIndex(NUMBER);
            contact[1] = cursor.getString(numberFieldColumnIndex);
        }
        cursor.close();
        return contact;
    }
}
