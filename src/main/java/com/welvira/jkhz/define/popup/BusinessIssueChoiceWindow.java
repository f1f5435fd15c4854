/*
 * Shows a full-screen transparent popup with three option labels that share one click listener,
 * installed through setOnClickListener and told apart by view id. setDemandTextColor and
 * setProvideTextColor swap two color resources between the first two labels to highlight one of
 * them, leaving the third label's color unchanged. The context kept by initView is what those
 * color lookups use.
 */
package com.welvira.jkhz.define.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvira.jkhz.R;

/**
 *
 * 商圈弹出,1,发布需求和供应;2,修改 个人/公司 商圈信息
 */
public class BusinessIssueChoiceWindow extends PopupWindow {

    /**上下文*/
    private Context mContext;

    /*发布需求*/
    private TextView tv_issue_choice_need;
    /*发布供应*/
    private TextView tv_issue_choice_provide;
    /*删除商圈*/
    private TextView tv_issue_choice_delete;

    public BusinessIssueChoiceWindow(Context context) {
        super(context);

        initView(context);
    }

    public BusinessIssueChoiceWindow(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public BusinessIssueChoiceWindow(Context context, AttributeSet attrs,
                                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        // Every constructor goes through initView, so mContext is always set before the color
        // methods can run.
        this.mContext = context;

        View view = LayoutInflater.from(context).inflate(
                R.layout.popup_business_issue_choice, null);

        tv_issue_choice_need = (TextView) view.findViewById(R.id.tv_issue_choice_need);
        tv_issue_choice_provide = (TextView) view.findViewById(R.id.tv_issue_choice_provide);
        tv_issue_choice_delete = (TextView) view.findViewById(R.id.tv_issue_choice_delete);

        this.setOutsideTouchable(true);
        this.setTouchable(true);
        this.setFocusable(true);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * 设置组件点击事件监听
     */
    public void setOnClickListener(View.OnClickListener listener) {
        // Until this is called the labels have no listener and taps do nothing; nothing here
        // dismisses the window on a click.
        tv_issue_choice_need.setOnClickListener(listener);
        tv_issue_choice_provide.setOnClickListener(listener);
        tv_issue_choice_delete.setOnClickListener(listener);
    }

    /**
     * 是需求则更改字体颜色
     */
    public void setDemandTextColor() {
        // Mirror image of setProvideTextColor: the highlighted label gets invitation_item_name and
        // the other gets business_issue_provide_text, so calling one method after the other fully
        // reverses the highlight.
        tv_issue_choice_need.setTextColor(mContext.getResources().getColor(R.color.invitation_item_name));
        tv_issue_choice_provide.setTextColor(mContext.getResources().getColor(R.color.business_issue_provide_text));
    }

    /**
     * 是供应则更改字体颜色
     */
    public void setProvideTextColor() {
        tv_issue_choice_need.setTextColor(mContext.getResources().getColor(R.color.business_issue_provide_text));
        tv_issue_choice_provide.setTextColor(mContext.getResources().getColor(R.color.invitation_item_name));
    }
}
