/*
 * Shows one service's comments page by page. onCreate reads goods_id, builds the title bar and the
 * list, and sets an adapter with a page listener that calls loadComments. Each page is fetched by
 * a GetCommentRechargeTask for that goods id, and the result is handed to MessageHelper.showList
 * to fill the list. loadData starts the loading.
 */
package com.renvirio.android;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.renvirio.android.adapter.ServiceRechargeCommentListAdapter;
import com.renvirio.android.model.ServiceRechargeCommentList;
import com.renvirio.android.task.GetCommentRechargeTask;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.view.EmptyType;
import com.renvirio.android.view.PageSelectListener;
import com.renvirio.android.view.TListView;
import com.renvirio.android.view.TitleBar;
import com.renvirio.android.view.TitleBarIcon;
import com.renvirio.android.view.TitleRightIcon;

/**
 * Paged list of the comments on the service named by the "goods_id" extra.
 */
public class ServiceRechargeCommentListActivity extends BaseActivity {

    private TitleBar titleBar;

    private TListView listView;

    private String goodsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        goodsId = getIntent().getStringExtra("goods_id");
        // With no id there is nothing to fetch, so the screen closes before any view is set up.
        // The return keeps the rest of onCreate from running on a finishing activity.
        if (TextUtils.isEmpty(goodsId)) {
            finish();
            return;
        }

        titleBar = (TitleBar) findViewById(R.id.titlebar);
        titleBar.setup(TitleBarIcon.ICON_BACK, R.string.service_comments, TitleRightIcon.NONE);
        titleBar.setLeftClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listView = (TListView) findViewById(R.id.pd_list);
        listView.setEmptyType(EmptyType.COMMENTS);
        // The list asks for pages by number through this listener, and each request becomes a
        // loadComments call.
        listView.setAdapter(new ServiceRechargeCommentListAdapter(this), new PageSelectListener() {

            @Override
            public void onPageSelected(int page) {
                loadComments(page);
            }
        });
        listView.loadData();
    }

    private void loadComments(int page) {
        // goodsId is the value checked as non-empty in onCreate. Each call starts a new task and
        // keeps no reference to it.
        new GetCommentRechargeTask(this, goodsId, page,
                new GetCommentRechargeTask.GetCommentRechargeTaskResult() {

                    @Override
                    public void onTaskResult(ServiceRechargeCommentList result) {
                        MessageHelper.getInstance().showList(listView, result);
                    }
                }).execute();
    }
}
