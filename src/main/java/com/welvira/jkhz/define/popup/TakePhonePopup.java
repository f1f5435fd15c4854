/*
 * Shows a full-screen, dimmed popup for photo actions and picks its layout by an int flag. Flag 1
 * inflates popup_change_album with change and cancel entries. Any other value inflates
 * popup_choice_album2 with camera, album, cancel and delete entries. Every entry that is looked up
 * reports to the one listener supplied by the caller.
 */
package com.welvira.jkhz.define.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvira.jkhz.R;

public class TakePhonePopup extends PopupWindow {

    private TextView tv_popup_change;
    private TextView tv_popup_cancel, tv_popup_camera, tv_popup_album,tv_popup_cancel2,tv_popup_delete;
    private View mView;
    private Context mContext;


    public TakePhonePopup(Context context, int flag, View.OnClickListener listener) {
        super(context);
        mContext = context;
        // Only the views of the chosen layout are looked up; the fields for the other layout stay
        // null.
        if (flag == 1) {
            mView = LayoutInflater.from(context).inflate(R.layout.popup_change_album, null);
            tv_popup_change = (TextView) mView.findViewById(R.id.tv_popup_change);
            tv_popup_cancel = (TextView) mView.findViewById(R.id.tv_popup_cancel);
            tv_popup_cancel.setOnClickListener(listener);
            tv_popup_change.setOnClickListener(listener);
        } else {
            mView = LayoutInflater.from(context).inflate(R.layout.popup_choice_album2, null);
            tv_popup_camera = (TextView) mView.findViewById(R.id.tv_popup_camera);
            tv_popup_album = (TextView) mView.findViewById(R.id.tv_popup_album);
            tv_popup_cancel2 = (TextView) mView.findViewById(R.id.tv_popup_cancel2);
            tv_popup_delete=(TextView)mView.findViewById(R.id.tv_popup_delete) ;
            tv_popup_camera.setOnClickListener(listener);
            tv_popup_album.setOnClickListener(listener);
            tv_popup_cancel2.setOnClickListener(listener);
            tv_popup_delete.setOnClickListener(listener);
        }
        setOutsideTouchable(true);
        setContentView(mView);
        // The content fills the whole window over the 0xb0000000 background (black, about 69%
        // opaque), so the popup covers and dims the entire screen area.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);

    }
    /**
     * Only call this on an instance built with a flag other than 1. Otherwise tv_popup_delete was
     * never looked up, stays null, and this throws NullPointerException.
     */
    public void  setDeleteVisibility( int Visibility){
        tv_popup_delete.setVisibility(Visibility);
    }
}
