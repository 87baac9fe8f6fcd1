/*
 * Keeps two fragments in one container and switches between them with the two tabs, showing one
 * and hiding the other. The detail fragment gets either the passed service or only its id. The
 * intro fragment gets the passed service, which may be null, and later gets each service that the
 * detail fragment reports through its refresh listener, which also sets the title. Saved fragment
 * state is dropped before super.onCreate, so only the two new fragments built here are ever in the
 * container.
 */
package com.renvirio.android;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.renvirio.android.fragment.LocalServiceDetailFragment;
import com.renvirio.android.fragment.LocalServiceIntroFragment;
import com.renvirio.android.model.LocalService;
import com.renvirio.android.view.TitleBar;
import com.renvirio.android.view.TitleBarIcon;
import com.renvirio.android.view.TitleRightIcon;

/**
 * A local service's screen, by the "goods_id" extra (or the "local_service" itself): its details
 * (LocalServiceDetailFragment: the service, its seller, notice and latest comments, leading on to all
 * of them) and, on the second tab, its introduction page (LocalServiceIntroFragment), which the
 * details hand the loaded service to.
 */
public class LocalServiceDetailActivity extends BaseFragmentActivity {

    private TitleBar mTitleBar;

    private TextView mDetailTabTv;

    private TextView mIntroTabTv;

    private LocalServiceDetailFragment mDetailFragment;

    private LocalServiceIntroFragment mIntroFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The fragments keep the service only as set here, so fresh ones are always added.
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);

        // Called before setContentView, since a window feature has to be requested before the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_local_service_detail);

        mTitleBar = (TitleBar) findViewById(R.id.titlebar);
        mTitleBar.initTitleBar(TitleBarIcon.ICON_BACK, R.string.titlebar_local_service,
                TitleRightIcon.NONE);
        mTitleBar.setLeftClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mDetailTabTv = (TextView) findViewById(R.id.tv_tab_detail);
        mDetailTabTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showTab(true);
            }
        });
        mIntroTabTv = (TextView) findViewById(R.id.tv_tab_intro);
        mIntroTabTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showTab(false);
            }
        });

        LocalService localService = getIntent().getParcelableExtra("local_service");

        mDetailFragment = new LocalServiceDetailFragment();
        // With no parcelable service, only the id from "goods_id" is known, and the detail
        // fragment has to load the rest.
        if (localService == null) {
            mDetailFragment.setLocalServiceId(getIntent().getStringExtra("goods_id"));
        } else {
            mDetailFragment.setLocalService(localService);
        }
        mIntroFragment = new LocalServiceIntroFragment();
        // This is null when only the id came; the intro then gets its service from the detail
        // refresh.
        mIntroFragment.setLocalService(localService);

        mDetailFragment.setOnDetailRefreshListener(new LocalServiceDetailFragment.OnDetailRefreshListener() {

            @Override
            public void onDetailRefresh(LocalService localService) {
                // A null service keeps the current title but still reaches the intro fragment.
                if (localService != null) {
                    mTitleBar.setTitle(localService.getTitle());
                }
                mIntroFragment.setLocalService(localService);
                // The intro is reloaded only once it has a view; before that, only its service is
                // updated.
                if (mIntroFragment.getView() != null) {
                    mIntroFragment.reload();
                }
            }
        });

        // Both fragments go into the same container, with the intro hidden from the start.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.lt_content, mDetailFragment)
                .add(R.id.lt_content, mIntroFragment)
                .hide(mIntroFragment)
                .commit();
        // Also sets the tab labels' selected state, which the transaction above does not do.
        showTab(true);
    }

    /**
     * The two labels always have opposite selected states, and each call commits its own
     * transaction.
     */
    private void showTab(boolean detail) {
        mDetailTabTv.setSelected(detail);
        mIntroTabTv.setSelected(!detail);
        if (detail) {
            getSupportFragmentManager().beginTransaction().show(mDetailFragment).hide(mIntroFragment)
                    .commit();
        } else {
            getSupportFragmentManager().beginTransaction().show(mIntroFragment).hide(mDetailFragment)
                    .commit();
        }
    }
}
