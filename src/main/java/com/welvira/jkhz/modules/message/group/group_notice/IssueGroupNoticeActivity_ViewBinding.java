/*
 * Looks up six views of the group-notice issuing screen by resource id and writes them into the
 * target activity's fields, then nulls the same fields on unbind. All binding happens in the
 * constructor, so the fields are set as soon as this object exists.
 */
package com.welvira.jkhz.modules.message.group.group_notice;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.BGASortableNinePhotoLayout;
import com.welvira.jkhz.define.CommItemStyle;
import com.welvira.jkhz.define.TitleStyleView;

public class IssueGroupNoticeActivity_ViewBinding<T extends IssueGroupNoticeActivity> implements Unbinder {
  protected T target;

  public IssueGroupNoticeActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class makes Finder fail, naming
    // the field by the quoted description.
    target.et_content = finder.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.gr_phone = finder.findRequiredViewAsType(source, R.id.gr_phone, "field 'gr_phone'", GridView.class);
    target.rl_add_voice_issue = finder.findRequiredViewAsType(source, R.id.rl_add_voice_issue, "field 'rl_add_voice_issue'", CommItemStyle.class);
    target.root = finder.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleStyleView.class);
    target.snpl_add_photos_issue = finder.findRequiredViewAsType(source, R.id.snpl_add_photos_issue, "field 'snpl_add_photos_issue'", BGASortableNinePhotoLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_content = null;
    target.gr_phone = null;
    target.rl_add_voice_issue = null;
    target.root = null;
    target.title = null;
    target.snpl_add_photos_issue = null;

    // Dropping the target reference lets unbind run only once; a second call hits the null check
    // above and throws.
    this.target = null;
  }
}
