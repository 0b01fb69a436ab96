/*
 * Shows a homework's topics one at a time and lets the student answer and submit them. initView
 * reads the topic list from the injected task, so injection must happen before it runs.
 * showCurrentTopic renders the topic at position. The previous, next and picker handlers only
 * change position and the buttons' enabled state, then render again through showCurrentTopic.
 * Submitting passes the task to the presenter, and showResult shows a success dialog and posts
 * completion events.
 */
package com.raltevex.school.student.homework.ui.page;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.base.MvpActivity;
import com.raltevex.school.student.common.data.entity.TaskEntity;
import com.raltevex.school.student.common.data.entity.TopicsEntity;
import com.raltevex.school.student.common.util.CommonUtils2;
import com.raltevex.school.student.common.widget.CountdownDialog;
import com.raltevex.school.student.common.widget.MyGridLayoutManager;
import com.raltevex.school.student.common.widget.ToastUtils;
import com.raltevex.school.student.homework.R;
import com.raltevex.school.student.homework.data.entity.event.RefreshHomeEvent;
import com.raltevex.school.student.homework.data.entity.event.TaskEvent;
import com.raltevex.school.student.homework.ui.adapter.AnswerChoiceAdapter;
import com.raltevex.school.student.homework.ui.adapter.TopicSelectAdapter;
import com.raltevex.school.student.homework.ui.contract.TaskTopicContract;
import com.raltevex.school.student.homework.ui.presenter.HomeworkSubmitPresenter;
import com.raltevex.school.student.homework.widget.webview.WebViewHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Title:作业详情
 */
@Route(path = "/hw/OnLineDetailActivity")
public class OnLineDetailActivity extends MvpActivity
    implements TaskTopicContract.TaskTopicView {

  /**
   * Filled from the "object" extra; initView dereferences it, so launching without that extra
   * fails.
   */
  @Autowired(name = "object")
  TaskEntity task;
  /**
   * Only the value "home" changes behaviour: showResult then also posts a home refresh event.
   */
  @Autowired(name = "type")
  String type;
  @BindView(R.id.tv_title_name) TextView tvTitleName;
  @BindView(R.id.tv_right) TextView tvRight;
  @BindView(R.id.tv_time) TextView tvEndTime;
  @BindView(R.id.tv_topic_detail_type) TextView tvTopicType;
  @BindView(R.id.wv_content) WebView wvContent;
  @BindView(R.id.tv_pos) TextView tvPos;
  @BindView(R.id.rv_answer) RecyclerView rvAnswer;
  @BindView(R.id.tv_next) TextView mTvNextBtn;
  @BindView(R.id.tv_pre) TextView mTvPreBtn;
  @BindView(R.id.layout_bottom) LinearLayout mBottomBtn;
  /**
   * Index into topics of the topic being shown; the navigation handlers keep it between 0 and size
   * minus 1.
   */
  private List<TopicsEntity> topics;
  private int position;
  private BottomSheetDialog bottomDialog;
  private TopicSelectAdapter topicAdapter;
  private CountdownDialog submitDialog;

  @Override protected BasePresenter createPresenter() {
    return buildPresenter();
  }

  @Override protected LoadingView getMvpView() {
    return getSelfView();
  }

  /**
   * createPresenter delegates here, so a subclass can override this to supply a different
   * presenter.
   */
  protected TaskTopicContract.TaskTopicPresenter buildPresenter() {
    return new HomeworkSubmitPresenter();
  }

  @Override protected int getLayoutResID() {
    return R.layout.hw_activity_online_detail;
  }

  @Override protected void initView(Bundle savedInstanceState) {
    topics = task.getHomeworkObj().getTopicArr();
    tvTitleName.setText(R.string.hw_detail);
    tvRight.setText(R.string.submit);
    tvRight.setTextColor(getResources().getColor(R.color.primaryColor));
    tvRight.setVisibility(View.VISIBLE);
    tvEndTime.setText("截止时间：" + task.getHomeworkObj().getEndTime());
    // Navigation starts at the first topic, so previous stays disabled until the student moves
    // forward.
    mTvPreBtn.setEnabled(false);
    // The picker must exist before any tap on the position label, because that tap fills its
    // adapter.
    initBottomDialog();
    showCurrentTopic();
  }

  private void showCurrentTopic() {
    // A null or empty list renders nothing, which leaves the badge, content and answers blank.
    if (CommonUtils2.isCollectionEmpty(topics)) {
      return;
    }
    // With a single topic there is nothing to navigate, so the bottom bar is hidden but still
    // keeps its space.
    if (topics.size() == 1) {
      mBottomBtn.setVisibility(View.INVISIBLE);
    }
    TopicsEntity current = topics.get(position);
    // Type ids other than 1 to 3 clear the badge's label and background.
    switch (current.getTypeId()) {
      case 1: //1：判断，2：单选，3：多选
        tvTopicType.setText("判");
        tvTopicType.setTextColor(getResources().getColor(R.color.primaryBlue));
        tvTopicType.setBackgroundResource(R.drawable.shape_topic_type_judage);
        break;
      case 2:
        tvTopicType.setText("单");
        tvTopicType.setTextColor(getResources().getColor(R.color.green));
        tvTopicType.setBackgroundResource(R.drawable.shape_topic_type_single);
        break;
      case 3:
        tvTopicType.setText("多");
        tvTopicType.setTextColor(getResources().getColor(R.color.primaryYellow));
        tvTopicType.setBackgroundResource(R.drawable.shape_topic_type_multi);
        break;
      default:
        tvTopicType.setText("");
        tvTopicType.setBackgroundResource(0);
        break;
    }
    WebViewHelper.loadContent(wvContent, current.getContent(), true);
    // The addition happens before the string concatenation, so position 0 of 5 topics shows "1/5".
    tvPos.setText(position + 1 + "/" + topics.size());
    // The presenter supplies the answer options for the current topic, and a new adapter is built
    // on every render.
    List<String> answers = ((TaskTopicContract.TaskTopicPresenter) mvpPresenter).loadAnswers(this, current);
    rvAnswer.setLayoutManager(new MyGridLayoutManager(this, 2));
    final AnswerChoiceAdapter answerAdapter = new AnswerChoiceAdapter(answers, current);
    rvAnswer.setAdapter(answerAdapter);
    // Inside the lambda, position is the index of the tapped item, not the field; multi-select is
    // passed only for type 3 topics.
    answerAdapter.setOnItemClickListener((adapter, view, position) -> {
      answerAdapter.toggleAnswer(position, (3 == current.getTypeId()));
    });

    // Disabled on the last topic: with 5 topics and position 4, the check 4 + 1 >= 5 turns next
    // off.
    mTvNextBtn.setEnabled(!(position + 1 >= topics.size()));
  }

  @Override public void showError(Throwable e) {
    defOnError(e);
  }

  @Override public void showLoading() {
    showRunningDialog();
  }

  @Override public void hideLoading() {
    dismissRunningDialog();
  }

  @OnClick({ R.id.iv_back, R.id.tv_right, R.id.tv_pre, R.id.tv_next, R.id.fl_topic_pos })
  public void onViewClicked(View view) {
    if (view.getId() == R.id.iv_back) {
      finish();
    } else if (view.getId() == R.id.tv_right) {
      ((TaskTopicContract.TaskTopicPresenter) mvpPresenter).loadTopics(this, task);
    } else if (view.getId() == R.id.tv_pre) {
      // The decrement comes first, so stepping from 1 to 0 also disables previous; a step below 0
      // is undone and shows a toast instead of rendering.
      position--;
      if (position == 0) {
        mTvPreBtn.setEnabled(false);
      }
      if (position < 0) {
        position = 0;
        ToastUtils.showToast(this, "已经是第一题");
        return;
      }
      showCurrentTopic();
    } else if (view.getId() == R.id.tv_next) {
      if (CommonUtils2.isCollectionEmpty(topics)) {
        return;
      }
      // Any forward attempt enables previous, including one that gets clamped at the end.
      mTvPreBtn.setEnabled(true);
      position++;
      // Stepping past the end restores the last index and shows a toast without rendering again.
      if (position >= topics.size()) {
        position = topics.size() - 1;
        ToastUtils.showToast(this, "已经是最后一题");
        return;
      }
      showCurrentTopic();
    } else if (view.getId() == R.id.fl_topic_pos) {
      // The picker receives the current index and the list only when it opens, so it always shows
      // the latest position.
      topicAdapter.setCurrentPosition(position);
      topicAdapter.setNewData(topics);
      bottomDialog.show();
    }
  }

  private void initBottomDialog() {
    bottomDialog = new BottomSheetDialog(this);
    View view = View.inflate(this, R.layout.hw_dialog_select_topic, null);

    RecyclerView rvTopic = (RecyclerView) view.findViewById(R.id.rv_list);
    rvTopic.setLayoutManager(new MyGridLayoutManager(this, 5));
    // Starts without data; it is filled each time the picker opens, and its grid shows five topics
    // per row.
    topicAdapter = new TopicSelectAdapter(null);
    topicAdapter.setOnItemClickListener(this::onTopicSelected);
    rvTopic.setAdapter(topicAdapter);

    bottomDialog.setContentView(view);
    // Clears the sheet container's default background so that only the inflated layout's own
    // background shows.
    bottomDialog.getWindow()
        .findViewById(R.id.design_bottom_sheet)
        .setBackgroundResource(android.R.color.transparent);
  }

  /**
   * The tapped grid index becomes the new position; previous is enabled for any index above 0, and
   * showCurrentTopic then sets next.
   */
  private void onTopicSelected(BaseQuickAdapter adapter, View view, int position) {
    bottomDialog.dismiss();
    this.position = position;
    mTvPreBtn.setEnabled(position > 0);
    showCurrentTopic();
  }

  @Override public void showResult(String result) {
    submitDialog = new CountdownDialog(this);
    // The dialog cannot be dismissed with the back key or by touching outside it.
    submitDialog.build().setTitle("作业提交成功").setCancelable(false, false).show();

    // Emits 0 to 3 at one-second steps starting at once, so completion, and with it the TaskEvent
    // post, comes about three seconds after success.
    Observable.intervalRange(0, 4, 0, 1, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .doOnComplete(() -> {
          EventBus.getDefault().post(new TaskEvent());
        }).subscribe();

    // This event is posted at once, not after the countdown.
    if ("home".equals(type)) {
      EventBus.getDefault().post(new RefreshHomeEvent());
    }
  }

  protected TaskTopicContract.TaskTopicView getSelfView() {
    return this;
  }

  @Override protected void onDestroy() {
    // submitDialog is set only after a successful submission; cancelling it avoids leaving its
    // window attached to the destroyed activity.
    if (submitDialog != null) {
      submitDialog.cancel();
    }

    // The web view is released before the superclass teardown runs.
    WebViewHelper.release(wvContent);
    super.onDestroy();
  }
}
