/*
 * Finds nine required views of an IndustryActivity by resource id and stores them in the
 * activity's fields. They are the emoticon keyboard, the toolbar, the content ListView, two
 * LinearLayouts and four ShareAndZanAndDiscuss2 items. unbind nulls every one of those fields and
 * then its own target reference, so a binding can be cleared only once.
 */
package com.welvira.jkhz.modules.communication.other;

import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.ShareAndZanAndDiscuss2;
import com.welvira.jkhz.define.SimpleBusdefEmoticonsKeyBoard;
import com.welvira.jkhz.define.ToolbarWithOther;

public class IndustryActivity_ViewBinding<T extends IndustryActivity> implements Unbinder {
  protected T target;

  /**
   * Lookups run in field order. The first id that is absent or has the wrong class throws and
   * leaves the remaining fields unset, and the quoted field name appears in the message.
   */
  public IndustryActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.sbek_keyboard_communicate = finder.findRequiredViewAsType(source, R.id.sbek_keyboard_communicate, "field 'sbek_keyboard_communicate'", SimpleBusdefEmoticonsKeyBoard.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarWithOther.class);
    target.lv_industry_content = finder.findRequiredViewAsType(source, R.id.lv_industry_content, "field 'lv_industry_content'", ListView.class);
    target.ll_industry_contain = finder.findRequiredViewAsType(source, R.id.ll_industry_contain, "field 'll_industry_contain'", LinearLayout.class);
    // The four ShareAndZanAndDiscuss2 items share one class and differ only by id, so swapping two
    // ids would still bind without error but to the wrong fields.
    target.ll_item_stick = finder.findRequiredViewAsType(source, R.id.ll_item_stick, "field 'll_item_stick'", ShareAndZanAndDiscuss2.class);
    target.ll_item_discuss = finder.findRequiredViewAsType(source, R.id.ll_item_discuss, "field 'll_item_discuss'", ShareAndZanAndDiscuss2.class);
    target.ll_item_zan = finder.findRequiredViewAsType(source, R.id.ll_item_zan, "field 'll_item_zan'", ShareAndZanAndDiscuss2.class);
    target.ll_item_share = finder.findRequiredViewAsType(source, R.id.ll_item_share, "field 'll_item_share'", ShareAndZanAndDiscuss2.class);
    target.ll_industry_detail_null = finder.findRequiredViewAsType(source, R.id.ll_industry_detail_null, "field 'll_industry_detail_null'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sbek_keyboard_communicate = null;
    target.toolbar = null;
    target.lv_industry_content = null;
    target.ll_industry_contain = null;
    target.ll_item_stick = null;
    target.ll_item_discuss = null;
    target.ll_item_zan = null;
    target.ll_item_share = null;
    target.ll_industry_detail_null = null;

    // Releasing the activity reference lets the activity be collected after unbind and marks this
    // binding as cleared.
    this.target = null;
  }
}
