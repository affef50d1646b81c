/*
 * Lists stored news messages and lets the user select some of them, then either delete them or
 * mark them read. initData loads the messages through NewsDbHelper and builds the adapter that
 * initListener, onClick, onKeyDown and selectAllMain all use, so initData has to run before them.
 * Selection is kept in three places that item taps and select-all update together: the list of
 * selected news IDs, the count in index, and each News object's selected flag. Confirming either
 * dialog applies the action to every ID in list, reloads the adapter from the database and closes
 * the page 500 ms later.
 */
package xdnj.towerlock2.activity;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import xdnj.towerlock2.R;
import xdnj.towerlock2.adapter.CompileSystemMessageAdapter;
import xdnj.towerlock2.greendao.news.News;
import xdnj.towerlock2.greendao.news.NewsDbHelper;
import xdnj.towerlock2.utils.ToastUtils;

/**
 *系统消息页面
 */
public class CompileSystemMessageActivity extends BaseActivity implements View.OnClickListener,
        CompileSystemMessageAdapter.OnItemClickListener {
    @BindView(R.id.left2)
    ImageView left;
    @BindView(R.id.center1)
    TextView center1;
    @BindView(R.id.tx_right2)
    TextView txRight;
    @BindView(R.id.compile_recycler_view)
    RecyclerView recycler;
    @BindView(R.id.chieckBox_read2)
    RadioButton chieckBoxRead1;
    @BindView(R.id.chieckBox_cancle2)
    RadioButton chieckBoxCancle1;
    @BindView(R.id.relative_layout3)
    RelativeLayout relativeLayout;
    private int mEditMode = 0;    /* 编辑模式  0：  1编辑 */
    /**
     * True while all rows are selected; selectAllMain reads it to decide whether the next tap on
     * the right-hand text selects or clears everything, and an item tap sets it once the count
     * reaches the row count.
     */
    private boolean isSelectAll = false;//判断全选退出
    /**
     * Item taps change selection only while this is true; it starts true.
     */
    private boolean editorStatus = true;
    private boolean isChicke;
    /**
     * Number of selected rows; it picks and fills the text of the confirmation dialogs.
     */
    private int index = 0;
    private News myLive;//get到bean
    private static final int MYLIVE_MODE_CHECK = 0; //选择模式
    private static final int MYLIVE_MODE_EDIT = 1; //编辑模式
    private CompileSystemMessageAdapter compileSystemMessageAdapter;
    private List<News> newsListData = new ArrayList<>();
    private List<News> newsList;
    /**
     * News IDs of the selected rows; both confirm handlers act on each ID here and then clear it.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Dot views of rows selected by tapping, added and removed alongside their IDs in list.
     */
    private List<ImageView> listImageView = new ArrayList<>();
    private String tag = CompileSystemMessageActivity.class.getSimpleName();
    private ImageView picture;
    private String newsId;

    @Override
    public int getLayout() {
        return R.layout.activity_compile_system_message;
    }

    @Override
    public void initView() {
        left.setVisibility(View.VISIBLE);
        center1.setText(getString(R.string.system_information));
        txRight.setText(getString(R.string.select_all));
        // clearAll resets isSelectAll, so the first tap on the right-hand text selects all rows.
        clearAll();
    }

    private void getNewsData() {
        // Copies the loaded messages into newsListData, while the adapter below is handed newsList
        // itself.
        newsListData.addAll(newsList);
        if (newsListData == null) {
            chieckBoxRead1.setEnabled(true);
            chieckBoxCancle1.setEnabled(true);
        }
        compileSystemMessageAdapter = new CompileSystemMessageAdapter(this, newsList);
        //设置适配器
        recycler.setAdapter(compileSystemMessageAdapter);
    }

    @Override
    public void initData() {
        // Loads the stored messages through NewsDbHelper; the result feeds both the visibility
        // checks below and the adapter.
        newsList = NewsDbHelper.getInstance().selAllDesc();
        // With no messages the select-all text and the bottom action bar are hidden and a toast
        // says there is nothing to edit; the adapter is still built below, so the later listeners
        // have one.
        if (newsList == null || newsList.size() == 0) {
            txRight.setVisibility(View.GONE);
            relativeLayout.setVisibility(View.GONE);
            ToastUtils.show(this, getString(R.string.No_editable_news));
        } else {
            txRight.setVisibility(View.VISIBLE);
            relativeLayout.setVisibility(View.VISIBLE);
        }
        getNewsData();
        // The vertical layout manager is set after the adapter; RecyclerView lays out rows once
        // both are present.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(linearLayoutManager);
        // Clears the selected flag on every row so the page opens with nothing marked, matching an
        // empty list and an index of 0.
        if (compileSystemMessageAdapter.getMyLiveList().size() != 0) {
            for (int i = 0, j = compileSystemMessageAdapter.getMyLiveList().size(); i < j; i++) {
                compileSystemMessageAdapter.getMyLiveList().get(i).setIsSelected(false);
            }
        }
    }

    /**
     * 删除或标记已读
     *
     * @param i 1 为删除，其他为标记已读
     */
    private void deleteVideo(int i) {
        // Both branches open the same pop_user dialog and differ only in the text and in what the
        // confirm button does; cancel just dismisses it.
        if (i == 1) {
            final AlertDialog builder = new AlertDialog.Builder(this).create();
            // The dialog is shown first so its window exists; setContentView then replaces the
            // default dialog content with pop_user, and the three views are looked up inside it.
            builder.show();
            if (builder.getWindow() != null) {
                builder.getWindow().setContentView(R.layout.pop_user);
                TextView msg = (TextView) builder.findViewById(R.id.tv_msg);
                Button cancle = (Button) builder.findViewById(R.id.btn_cancle);
                Button sure = (Button) builder.findViewById(R.id.btn_sure);

                if (msg != null && cancle != null && sure != null) {
                    // An index of 1 picks the singular question; otherwise the count sits between
                    // two strings, e.g. an index of 4 gives the prefix, then 4, then the entry
                    // suffix.
                    if (index == 1) {
                        msg.setText(getString(R.string.Can_not_be_deleted_after_deletion_whether_to_delete_the_entry));
                    } else {
                        msg.setText(getString(R.string.Can_not_be_deleted_after_deletion_whether_to_delete_this) + index + getString(R.string.entry));
                    }
                    cancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            builder.dismiss();
                        }
                    });

                    sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Deletes each selected ID one at a time, then clears list so no
                            // deleted ID is sent again.
                            for (int i = 0; i < list.size(); i++) {
                                String s = list.get(i);
                                NewsDbHelper.getInstance().deleteNewsById(s);
                            }
                            list.clear();
                            txRight.setText(R.string.select_all);
                            txRight.setClickable(true);
                            ToastUtils.show(CompileSystemMessageActivity.this, getString(R.string.delete));
                            // Reloads the adapter from the database so the deleted rows disappear
                            // before the page closes.
                            compileSystemMessageAdapter.notifyAdapter(NewsDbHelper.getInstance().selAllDesc(), false);
                            index = 0;
                            if (compileSystemMessageAdapter.getMyLiveList().size() == 0) {
                            }
                            compileSystemMessageAdapter.notifyDataSetChanged();
                            builder.dismiss();
                            // Closes the page 500 ms after confirming; cancel inside run ends the
                            // timer's background thread so it does not linger after the one task.
                            final Timer t = new Timer();
                            t.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    t.cancel();
                                    CompileSystemMessageActivity.this.finish();
                                }
                            }, 500);
                            // If selAllDesc returns null the page finishes at once instead of
                            // waiting for the timer.
                            if (NewsDbHelper.getInstance().selAllDesc() == null) {
                                finish();
                            }
                        }
                    });
                }
            }
        } else {
            final AlertDialog builder = new AlertDialog.Builder(this).create();
            builder.show();
            if (builder.getWindow() != null) {
                builder.getWindow().setContentView(R.layout.pop_user);
                TextView msg = (TextView) builder.findViewById(R.id.tv_msg);
                Button cancle = (Button) builder.findViewById(R.id.btn_cancle);
                Button sure = (Button) builder.findViewById(R.id.btn_sure);
                if (msg != null && cancle != null && sure != null) {
                    if (index == 1) {
                        msg.setText(getString(R.string.Whether_the_mark_has_been_read));
                    } else {
                        msg.setText(getString(R.string.Whether_the_mark_has_rea_this) + index + getString(R.string.entry));
                    }

                    cancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            builder.dismiss();
                        }
                    });

                    sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // onClick opens this dialog only when list is not empty; with an empty
                            // list the confirm button does nothing and the dialog stays open.
                            if (list.size() != 0) {
                                for (int i = 0; i < list.size(); i++) {
                                    String s = list.get(i);
                                    // Marks each selected ID as read in the database.
                                    NewsDbHelper.getInstance().setIsRead(s);
                                }
                                txRight.setText(R.string.select_all);
                                ToastUtils.show(CompileSystemMessageActivity.this, getString(R.string.Have_read));
                                // Read rows stay in the list, so the selected flags on the current
                                // rows are cleared here before the reload.
                                if (compileSystemMessageAdapter.getMyLiveList().size() != 0) {
                                    for (int i = 0, j = compileSystemMessageAdapter.getMyLiveList().size(); i < j; i++) {
                                        compileSystemMessageAdapter.getMyLiveList().get(i).setIsSelected(false);
                                    }
                                }
                                list.clear();
                                compileSystemMessageAdapter.notifyAdapter(NewsDbHelper.getInstance().selAllDesc(), false);
                                index = 0;
                                if (compileSystemMessageAdapter.getMyLiveList().size() == 0) {
                                }
                                compileSystemMessageAdapter.notifyDataSetChanged();
                                builder.dismiss();
                                final Timer t = new Timer();
                                t.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        t.cancel();
                                        CompileSystemMessageActivity.this.finish();
                                    }
                                }, 500);
                            }

                        }
                    });
                }
            }
        }
    }

    private void clearAll() {
        // Resets only the select-all toggle and its label; the per-row flags, list and index are
        // left as they are.
        isSelectAll = false;
        txRight.setText(getString(R.string.select_all));
    }

    private void setBtnBackground(int i) {
        // Enables the delete button for any non-zero count, e.g. 2, and disables it for 0.
        if (i != 0) {
            chieckBoxCancle1.setEnabled(true);
        } else {
            chieckBoxCancle1.setEnabled(false);
        }
    }

    @Override
    public void initListener() {
        left.setOnClickListener(this);
        txRight.setOnClickListener(this);
        chieckBoxCancle1.setOnClickListener(this);
        chieckBoxRead1.setOnClickListener(this);
        compileSystemMessageAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields through CompileSystemMessageActivity$$ViewBinder; until this
        // runs those fields are null.
        ButterKnife.bind(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left2:
                // Clears every row's selected flag before leaving, as the back key does.
                if (compileSystemMessageAdapter.getMyLiveList().size() != 0) {
                    for (int i = 0, j = compileSystemMessageAdapter.getMyLiveList().size(); i < j; i++) {
                        compileSystemMessageAdapter.getMyLiveList().get(i).setIsSelected(false);
                    }
                }
                finish();
                break;
            case R.id.tx_right2:
                selectAllMain();
                break;
            case R.id.chieckBox_read2:
                // Both actions need at least one selected row, otherwise a toast asks the user to
                // pick one; deleteVideo(2) marks rows read and deleteVideo(1) deletes them.
                if (list.size() == 0) {
                    ToastUtils.show(this, getString(R.string.Please_select_the_message_to_edit));

                } else {
                    deleteVideo(2);
                }
                break;
            case R.id.chieckBox_cancle2:
                if (list.size() == 0) {
                    ToastUtils.show(this, getString(R.string.Please_select_the_message_to_edit));

                } else {
                    deleteVideo(1);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back clears the selection flags and closes the page.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (compileSystemMessageAdapter.getMyLiveList().size() != 0) {
                for (int i = 0, j = compileSystemMessageAdapter.getMyLiveList().size(); i < j; i++) {
                    compileSystemMessageAdapter.getMyLiveList().get(i).setIsSelected(false);
                }
            }
            finish();
        }
        // The result of super.onKeyDown is returned for every key, back included.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 消息列表的全选/取消全选事件
     */
    private void selectAllMain() {

        if (compileSystemMessageAdapter != null) {
            // Select-all adds every item's ID not yet listed and sets the count to the list size; cancel removes
            // each item's ID (one occurrence each) and resets the count to 0.
            if (!isSelectAll) {
                // 进入全选状态
                for (int i = 0, j = compileSystemMessageAdapter.getMyLiveList().size(); i < j; i++) {
                    compileSystemMessageAdapter.getMyLiveList().get(i).setIsSelected(true);
                    if (!list.contains(compileSystemMessageAdapter.getMyLiveList().get(i).getNewsId())) {
                        list.add(compileSystemMessageAdapter.getMyLiveList().get(i).getNewsId());
                    }
                }
                // For example, with 5 rows and 2 already picked by tapping, the loop adds the 3
                // missing IDs and index becomes 5, the same as the number of rows.
                index = compileSystemMessageAdapter.getMyLiveList().size();
                chieckBoxCancle1.setEnabled(true);
                txRight.setText(getString(R.string.Cancel_all));
                isSelectAll = true;
            } else {
                // 取消全选的状态
                for (int i = 0, j = compileSystemMessageAdapter.getMyLiveList().size(); i < j; i++) {
                    compileSystemMessageAdapter.getMyLiveList().get(i).setIsSelected(false);
                    list.remove(compileSystemMessageAdapter.getMyLiveList().get(i).getNewsId());
                }
                index = 0;
                // The delete button stays enabled after cancel as well; the empty-list check in
                // onClick is what stops a delete with nothing selected.
                chieckBoxCancle1.setEnabled(true);
                txRight.setText(getString(R.string.select_all));
                isSelectAll = false;
            }
            // Redraws every row so the new selected flags show.
            compileSystemMessageAdapter.notifyDataSetChanged();
            // 改变UI
        }
    }

    /**
     * Toggles the tapped row. Selecting adds its ID and dot and increments index; when index
     * reaches the row count, e.g. on the third of 3 rows, the right-hand text switches to
     * Cancel_all so the next tap clears everything. Deselecting removes the ID and one matching
     * dot, decrements index and always drops the select-all state, with R.string.all as the label.
     */
    @Override
    public void onItemClickListener(int pos, List<News> myLiveList, ImageView dot) {
        // Keeps the most recently tapped dot view, whether the tap selects or deselects.
        picture = dot;
        if (editorStatus == true) {
            myLive = myLiveList.get(pos);
            boolean isSelect = myLive.getIsSelected();
            String newsId = myLive.getNewsId();
            isChicke = false;
            if (!isSelect) {
                index++;
                list.add(newsId);
                listImageView.add(dot);
                myLive.setIsSelected(true);
                if (index == myLiveList.size()) {
                    isSelectAll = true;
                    txRight.setText(getString(R.string.Cancel_all));
                }
            } else {
                list.remove(newsId);
                listImageView.remove(dot);
                myLive.setIsSelected(false);
                index--;
                isSelectAll = false;
                txRight.setText(getString(R.string.all));
            }

            // Redraws the list so the row's new selected flag shows.
            compileSystemMessageAdapter.notifyDataSetChanged();
        }
    }
}
