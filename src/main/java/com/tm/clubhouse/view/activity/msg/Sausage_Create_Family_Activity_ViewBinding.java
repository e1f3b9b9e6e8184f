/*
 * Binds the views of the create-family screen into fields of Sausage_Create_Family_Activity and
 * sends clicks on four of them to its onViewClicked method. unbind later undoes this work. The
 * one-argument constructor searches the activity window's decor view, so it must run after the
 * content view has been set. The two-argument constructor does the lookups and keeps each
 * clickable view in a field of this class so that unbind can detach its listener. unbind works
 * once; a second call throws.
 */
package com.tm.clubhouse.view.activity.msg;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tm.clubhouse.R;
import com.tm.clubhouse.common.widget.RoundImageView;

public class Sausage_Create_Family_Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind call is detected.
   */
  private Sausage_Create_Family_Activity target;

  /**
   * The clickable views are kept here as well as in the activity, so unbind can still reach them
   * after it has cleared the activity's fields.
   */
  private View view2131296322;

  private View view2131296678;

  private View view2131296890;

  private View view2131296550;

  public Sausage_Create_Family_Activity_ViewBinding(Sausage_Create_Family_Activity target) {
    // The decor view is the search root, so every bound id must exist somewhere in the window's
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public Sausage_Create_Family_Activity_ViewBinding(final Sausage_Create_Family_Activity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, when the id is
    // absent from source. A layout change therefore fails at bind time rather than as a later null
    // pointer.
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, so the field's declared type and the
    // layout must agree.
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    view2131296322 = view;
    // DebouncingOnClickListener ignores further clicks until a re-enabling message posted to the
    // view has run, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call this same method with the clicked view, so the view passed in is
        // the only thing that tells the clicks apart.
        target.onViewClicked(p0);
      }
    });
    // Views with no click binding are found and type-checked in one call and are not kept in this
    // class.
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    target.activityTitleIncludeRightIv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.family_image, "field 'familyImage' and method 'onViewClicked'");
    target.familyImage = Utils.castView(view, R.id.family_image, "field 'familyImage'", RoundImageView.class);
    view2131296678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.familyEdt = Utils.findRequiredViewAsType(source, R.id.family_edt, "field 'familyEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.label_layout, "field 'labelLayout' and method 'onViewClicked'");
    target.labelLayout = Utils.castView(view, R.id.label_layout, "field 'labelLayout'", RelativeLayout.class);
    view2131296890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.familyRv = Utils.findRequiredViewAsType(source, R.id.family_rv, "field 'familyRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.commit_tv, "field 'commitTv' and method 'onViewClicked'");
    target.commitTv = Utils.castView(view, R.id.commit_tv, "field 'commitTv'", TextView.class);
    view2131296550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.create_family_layout = Utils.findRequiredViewAsType(source, R.id.create_family_layout, "field 'create_family_layout'", RelativeLayout.class);
    target.tag_tv = Utils.findRequiredViewAsType(source, R.id.tag_tv, "field 'tag_tv'", TextView.class);
    target.chat_name_tv = Utils.findRequiredViewAsType(source, R.id.chat_name_tv, "field 'chat_name_tv'", TextView.class);
    target.chat_head_tv = Utils.findRequiredViewAsType(source, R.id.chat_head_tv, "field 'chat_head_tv'", TextView.class);
    target.chat_type_tv = Utils.findRequiredViewAsType(source, R.id.chat_type_tv, "field 'chat_type_tv'", TextView.class);
    target.chat_num_tv = Utils.findRequiredViewAsType(source, R.id.chat_num_tv, "field 'chat_num_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    Sausage_Create_Family_Activity target = this.target;
    // target is nulled right after this check, so a second unbind finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to the views.
    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.activityTitleIncludeRightIv = null;
    target.familyImage = null;
    target.familyEdt = null;
    target.labelLayout = null;
    target.familyRv = null;
    target.commitTv = null;
    target.create_family_layout = null;
    target.tag_tv = null;
    target.chat_name_tv = null;
    target.chat_head_tv = null;
    target.chat_type_tv = null;
    target.chat_num_tv = null;

    // Removing each listener drops the view's reference to the anonymous listener, which captures
    // target.
    view2131296322.setOnClickListener(null);
    view2131296322 = null;
    view2131296678.setOnClickListener(null);
    view2131296678 = null;
    view2131296890.setOnClickListener(null);
    view2131296890 = null;
    view2131296550.setOnClickListener(null);
    view2131296550 = null;
  }
}
