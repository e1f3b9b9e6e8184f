/*
 * Binds the views of a SaAdd_Detail_Acticity screen to that activity's fields and sends clicks on
 * fifteen of them to its onViewClicked method. The constructor looks up each view under a root
 * view by id, casts it to the field's type and stores it in the activity. For each clickable view
 * it also keeps the view in a private field and attaches a debouncing listener. unbind undoes all
 * of this and may be called only once per instance.
 */
package com.tm.clubhouse.view.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tm.clubhouse.R;
import com.tm.clubhouse.common.widget.RoundImageView;

/**
 * Implements ButterKnife's Unbinder, so whoever creates the binding must keep it and call unbind
 * when the activity's views are no longer wanted.
 */
public class SaAdd_Detail_Acticity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value here marks a binding that has already been
   * cleared.
   */
  private SaAdd_Detail_Acticity target;

  /**
   * Each of these fifteen private view fields holds the same object that was cast into a clickable
   * field of the activity, so unbind can still reach it to remove the listener after the
   * activity's fields are nulled.
   */
  private View view2131296322;

  private View view2131296664;

  private View view2131296579;

  private View view2131296796;

  private View view2131296479;

  private View view2131296580;

  private View view2131296477;

  private View view2131297882;

  private View view2131296666;

  private View view2131297845;

  private View view2131296550;

  private View view2131296753;

  private View view2131297701;

  private View view2131297851;

  private View view2131297901;

  /**
   * Uses the window's decor view as the lookup root, so the lookups can only succeed once the
   * activity's layout has been set.
   */
  public SaAdd_Detail_Acticity_ViewBinding(SaAdd_Detail_Acticity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: ButterKnife's Utils throws an IllegalStateException when an id is
   * missing under source or the view has the wrong class, and the quoted description names the
   * field in that message. Binding stops at the first failure, leaving the fields bound before it
   * set.
   */
  public SaAdd_Detail_Acticity_ViewBinding(final SaAdd_Detail_Acticity target, View source) {
    this.target = target;

    View view;
    // The view is fetched as a plain View first, so the same reference can be cast into the
    // activity's field and also kept for its listener.
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    // castView checks that the found view really is an ImageView before storing it in the field
    // typed that way.
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    view2131296322 = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the main thread
    // has re-enabled clicks after the previous one, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls the same method with the clicked view, so the
        // activity must tell the sources apart by v.getId().
        target.onViewClicked(v);
      }
    });
    // Views bound with findRequiredViewAsType only get a field; no listener is attached and unbind
    // only nulls the field.
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    target.activityTitleIncludeRightIv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv'", ImageView.class);
    target.hadLayout = Utils.findRequiredViewAsType(source, R.id.had_layout, "field 'hadLayout'", LinearLayout.class);
    target.skillDetailTv = Utils.findRequiredViewAsType(source, R.id.skill_detail_tv, "field 'skillDetailTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.example_head_iv, "field 'example_head_iv' and method 'onViewClicked'");
    target.example_head_iv = Utils.castView(view, R.id.example_head_iv, "field 'example_head_iv'", ImageView.class);
    view2131296664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.skillRequireTv = Utils.findRequiredViewAsType(source, R.id.skill_require_tv, "field 'skillRequireTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cover_example_iv, "field 'cover_example_iv' and method 'onViewClicked'");
    target.cover_example_iv = Utils.castView(view, R.id.cover_example_iv, "field 'cover_example_iv'", ImageView.class);
    view2131296579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_card_f_image, "field 'idCardFImage' and method 'onViewClicked'");
    // This field and coverImage are typed RoundImageView, so the layout must use that widget for
    // these ids or the cast fails.
    target.idCardFImage = Utils.castView(view, R.id.id_card_f_image, "field 'idCardFImage'", RoundImageView.class);
    view2131296796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_head_tv, "field 'changeHeadTv' and method 'onViewClicked'");
    target.changeHeadTv = Utils.castView(view, R.id.change_head_tv, "field 'changeHeadTv'", TextView.class);
    view2131296479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cover_image, "field 'coverImage' and method 'onViewClicked'");
    target.coverImage = Utils.castView(view, R.id.cover_image, "field 'coverImage'", RoundImageView.class);
    view2131296580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_cover_tv, "field 'changeCoverTv' and method 'onViewClicked'");
    target.changeCoverTv = Utils.castView(view, R.id.change_cover_tv, "field 'changeCoverTv'", TextView.class);
    view2131296477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both video views are bound as ImageView and only react to clicks here; any playback has to
    // be handled in the activity's click handling.
    view = Utils.findRequiredView(source, R.id.video_player, "field 'videoPlayer' and method 'onViewClicked'");
    target.videoPlayer = Utils.castView(view, R.id.video_player, "field 'videoPlayer'", ImageView.class);
    view2131297882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.example_video_player, "field 'exampleVideoPlayer' and method 'onViewClicked'");
    target.exampleVideoPlayer = Utils.castView(view, R.id.example_video_player, "field 'exampleVideoPlayer'", ImageView.class);
    view2131296666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.up_video_tv, "field 'upVideoTv' and method 'onViewClicked'");
    target.upVideoTv = Utils.castView(view, R.id.up_video_tv, "field 'upVideoTv'", TextView.class);
    view2131297845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_tv, "field 'commitTv' and method 'onViewClicked'");
    target.commitTv = Utils.castView(view, R.id.commit_tv, "field 'commitTv'", TextView.class);
    view2131296550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two EditText fields are only bound; reading their text is left to the activity.
    target.explain_edt = Utils.findRequiredViewAsType(source, R.id.explain_edt, "field 'explain_edt'", EditText.class);
    target.voice_tv = Utils.findRequiredViewAsType(source, R.id.voice_tv, "field 'voice_tv'", TextView.class);
    target.add_detail_layout = Utils.findRequiredViewAsType(source, R.id.add_detail_layout, "field 'add_detail_layout'", RelativeLayout.class);
    target.video_title_layout = Utils.findRequiredViewAsType(source, R.id.video_title_layout, "field 'video_title_layout'", LinearLayout.class);
    target.video_layout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'video_layout'", LinearLayout.class);
    // Whole layout containers can also be click sources; a tap anywhere in grade_layout arrives at
    // onViewClicked with the layout as its view.
    view = Utils.findRequiredView(source, R.id.grade_layout, "field 'grade_layout' and method 'onViewClicked'");
    target.grade_layout = Utils.castView(view, R.id.grade_layout, "field 'grade_layout'", RelativeLayout.class);
    view2131296753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.grade_tv = Utils.findRequiredViewAsType(source, R.id.grade_tv, "field 'grade_tv'", TextView.class);
    target.toNextIv = Utils.findRequiredViewAsType(source, R.id.to_next_iv, "field 'toNextIv'", ImageView.class);
    target.styleTv = Utils.findRequiredViewAsType(source, R.id.style_tv, "field 'styleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.style_layout, "field 'styleLayout' and method 'onViewClicked'");
    target.styleLayout = Utils.castView(view, R.id.style_layout, "field 'styleLayout'", RelativeLayout.class);
    view2131297701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toNextIv1 = Utils.findRequiredViewAsType(source, R.id.to_next_iv1, "field 'toNextIv1'", ImageView.class);
    target.valueTv = Utils.findRequiredViewAsType(source, R.id.value_tv, "field 'valueTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_join_tv, "field 'user_join_tv' and method 'onViewClicked'");
    target.user_join_tv = Utils.castView(view, R.id.user_join_tv, "field 'user_join_tv'", TextView.class);
    view2131297851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.gameNameEdt = Utils.findRequiredViewAsType(source, R.id.game_name_edt, "field 'gameNameEdt'", EditText.class);
    target.gameLayout = Utils.findRequiredViewAsType(source, R.id.game_layout, "field 'gameLayout'", RelativeLayout.class);
    target.example_name_tv = Utils.findRequiredViewAsType(source, R.id.example_name_tv, "field 'example_name_tv'", TextView.class);
    target.remark_tv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remark_tv'", TextView.class);
    target.fen_example_tv = Utils.findRequiredViewAsType(source, R.id.fen_example_tv, "field 'fen_example_tv'", TextView.class);
    target.video_ex_tv = Utils.findRequiredViewAsType(source, R.id.video_ex_tv, "field 'video_ex_tv'", TextView.class);
    // voice_layout is the last clickable view bound, so if any lookup above fails, this listener
    // and those after the failing one are never attached.
    view = Utils.findRequiredView(source, R.id.voice_layout, "field 'voice_layout' and method 'onViewClicked'");
    target.voice_layout = Utils.castView(view, R.id.voice_layout, "field 'voice_layout'", LinearLayout.class);
    view2131297901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the activity's view fields and removes every listener this binding added.
   */
  @Override
  public void unbind() {
    SaAdd_Detail_Acticity target = this.target;
    // A second unbind call on the same instance throws, because target was nulled by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so even if a later step throws, the binding is already
    // marked as cleared.
    this.target = null;

    // Nulling all 37 bound fields drops the activity's references to its views.
    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.activityTitleIncludeRightIv = null;
    target.hadLayout = null;
    target.skillDetailTv = null;
    target.example_head_iv = null;
    target.skillRequireTv = null;
    target.cover_example_iv = null;
    target.idCardFImage = null;
    target.changeHeadTv = null;
    target.coverImage = null;
    target.changeCoverTv = null;
    target.videoPlayer = null;
    target.exampleVideoPlayer = null;
    target.upVideoTv = null;
    target.commitTv = null;
    target.explain_edt = null;
    target.voice_tv = null;
    target.add_detail_layout = null;
    target.video_title_layout = null;
    target.video_layout = null;
    target.grade_layout = null;
    target.grade_tv = null;
    target.toNextIv = null;
    target.styleTv = null;
    target.styleLayout = null;
    target.toNextIv1 = null;
    target.valueTv = null;
    target.user_join_tv = null;
    target.gameNameEdt = null;
    target.gameLayout = null;
    target.example_name_tv = null;
    target.remark_tv = null;
    target.fen_example_tv = null;
    target.video_ex_tv = null;
    target.voice_layout = null;

    // Removing each listener matters because every anonymous listener captured target, so a view
    // that lives on would otherwise keep the activity reachable; the kept view is then nulled as
    // well.
    view2131296322.setOnClickListener(null);
    view2131296322 = null;
    view2131296664.setOnClickListener(null);
    view2131296664 = null;
    view2131296579.setOnClickListener(null);
    view2131296579 = null;
    view2131296796.setOnClickListener(null);
    view2131296796 = null;
    view2131296479.setOnClickListener(null);
    view2131296479 = null;
    view2131296580.setOnClickListener(null);
    view2131296580 = null;
    view2131296477.setOnClickListener(null);
    view2131296477 = null;
    view2131297882.setOnClickListener(null);
    view2131297882 = null;
    view2131296666.setOnClickListener(null);
    view2131296666 = null;
    view2131297845.setOnClickListener(null);
    view2131297845 = null;
    view2131296550.setOnClickListener(null);
    view2131296550 = null;
    view2131296753.setOnClickListener(null);
    view2131296753 = null;
    view2131297701.setOnClickListener(null);
    view2131297701 = null;
    view2131297851.setOnClickListener(null);
    view2131297851 = null;
    view2131297901.setOnClickListener(null);
    view2131297901 = null;
  }
}
