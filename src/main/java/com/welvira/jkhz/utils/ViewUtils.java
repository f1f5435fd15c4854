/*
 * Helpers for common view chores: toggling visibility, showing HintPopup prompts, turning HTML
 * into text, detecting the end of a scroll, hiding the keyboard, colouring a group of TextViews,
 * and sizing a GridView or ListView. The two sizing helpers measure adapter item views with no
 * constraints and write the computed totals into the view's layout params.
 */
package com.welvira.jkhz.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.popup.HintPopup;

/**
 * 控件工具
 */
public class ViewUtils {

    public static void visibility(boolean visible, View... views) {
        for (View view : views) {
            // Hidden views use GONE, so they take no layout space.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * IM 未登录时的提示
     */
    public static void showLogoFF(Context context, View root) {
        // A null listener means the prompt has no confirm callback.
        HintPopup popup = new HintPopup(context, root, null);
        popup.imLogoFF();
        popup.show();
    }

    /**
     * 放弃编辑的提示，确定时回调 listener
     */
    public static void showDynamicCancelHint(Context context, View root, View.OnClickListener listener) {
        HintPopup popup = new HintPopup(context, root, listener);
        popup.dynamicCancelHint();
        popup.show();
    }

    /**
     * html 内容转为纯文本(去掉标签，转换实体)
     */
    public static String html2String(TextView textView, String content) {
        // Null or empty content gives an empty string.
        return TextUtils.isEmpty(content) ? "" : Html.fromHtml(content).toString();
    }

    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        // True when the visible extent plus the scrolled offset reaches the total range. A null
        // view counts as not at the bottom.
        return recyclerView != null && recyclerView.computeVerticalScrollExtent()
                + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange();
    }

    public static void hideSoftware(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With no focused view there is no window token to pass, so nothing happens.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void setSize(TextView textView, Context context) {
        TextViewUtils.setSize(textView, context);
    }

    /**
     * 选中的 TextView 用 selectedColor，其余用 normalColor(颜色资源，0 为默认)
     */
    public static void setTextColor(Context context, TextView selected, int selectedColor, int normalColor, TextView... views) {
        // 0 selects the default colour resources. Any other value must be a colour resource id,
        // not a colour value.
        int select = ContextCompat.getColor(context, selectedColor == 0 ? R.color.toolbar_right_text : selectedColor);
        int normal = ContextCompat.getColor(context, normalColor == 0 ? R.color.invitation_item_name : normalColor);
        for (TextView view : views) {
            // Compared by identity. If selected is null or not among views, every view gets the
            // normal colour.
            view.setTextColor(view == selected ? select : normal);
        }
    }

    /**
     * 按列数和子项尺寸设置 GridView 的宽高
     */
    public static void setGridViewWidthAndHeight(int numColumns, GridView gridView) {
        ListAdapter adapter = gridView.getAdapter();
        // There is nothing to measure with no adapter, no items or no columns.
        if (adapter == null || adapter.getCount() == 0 || numColumns <= 0) {
            return;
        }
        // Only the first item is measured, and every cell is taken to have its size.
        View item = adapter.getView(0, null, gridView);
        item.measure(0, 0);
        // Ceiling division, so 7 items in 3 columns gives 3 rows. Width is then 3 item widths plus
        // 2 horizontal spacings.
        int rows = (adapter.getCount() + numColumns - 1) / numColumns;
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.width = item.getMeasuredWidth() * numColumns + gridView.getHorizontalSpacing() * (numColumns - 1);
        params.height = item.getMeasuredHeight() * rows + gridView.getVerticalSpacing() * (rows - 1);
        gridView.setLayoutParams(params);
    }

    /**
     * 按子项高度设置 ListView 的高度
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        getListViewHeightBasedOnChildren1(listView);
    }

    /**
     * 按子项高度设置 ListView 的高度并返回该高度
     */
    public static int getListViewHeightBasedOnChildren1(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return 0;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Every item view is created and measured, so cost grows with the adapter size.
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between items: n-1 of them, and none for 0 or 1 items. List padding is
        // not included.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
        return params.height;
    }
}
