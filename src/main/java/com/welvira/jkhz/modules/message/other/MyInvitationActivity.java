/*
 * Shows the user's invitations in six tabs, one per status, with a tab strip linked to a pager.
 * setLogic calls setAdapters, which creates one fragment per status string and builds a list of
 * fragments and a list of titles in the same order, then hands both to the adapter. initEvent
 * wires the back button, makes tab taps move the pager, and tells the fragment at the selected
 * index that it is visible. That last step works only because mFragments and the pager's pages
 * share one order.
 */
package com.welvira.jkhz.modules.message.other;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.BusinessAdapter;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.define.NoAnimViewpager;
import com.welvira.jkhz.define.ToolbarWithImage;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.modules.message.other.invitation.AllInvitationFragment;
import com.welvira.jkhz.modules.message.other.invitation.CancelInvitationFragment;
import com.welvira.jkhz.modules.message.other.invitation.DoneInvitationFragment;
import com.welvira.jkhz.modules.message.other.invitation.KeepInvitationFragment;
import com.welvira.jkhz.modules.message.other.invitation.UnHandleInvitationFragment;
import com.welvira.jkhz.modules.message.other.invitation.UndoneInvitationFragment;
import com.welvira.jkhz.utils.AppManager;

import java.util.ArrayList;
import java.util.List;

public class MyInvitationActivity extends AbsBaseActivity {


    @BindView(R.id.toolbar)
    ToolbarWithImage toolbar;
    @BindView(R.id.tl_my_invitation)
    TabLayout tl_my_invitation;
    @BindView(R.id.vp_my_invitation)
    NoAnimViewpager vp_my_invitation;

    /**
     * Parallel lists: the fragment at index i is shown under the title at index i, so both must be
     * filled in the same order.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();

    @Override
    protected void initLoaderManager() {

    }

    @Override
    protected void getIntents() {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showErrorMessage(String msg) {

    }


    @Override
    protected void setLogic() {
        setAdapters();
    }

    @Override
    protected void initEvent() {

        toolbar.setOnLeftListener(new OnLeftListener() {
            @Override
            public void onLeft(View view) {
                // The back arrow closes this screen through AppManager rather than by calling
                // finish directly.
                AppManager.getAppManager().finishActivity(MyInvitationActivity.this);
            }
        });

        // Tapping a tab moves the pager to the matching page.
        tl_my_invitation.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(vp_my_invitation));
        vp_my_invitation.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The pager position is used directly as an index into mFragments, so the page
                // order and the list order must match; the fragment is then marked as visible to
                // the user.
                mFragments.get(position).setUserVisibleHint(true);
            }
        });
    }

    @Override
    protected void setAdapters() {

        // Each fragment is created with its own status string; this is the only place the string
        // is passed in.
        AllInvitationFragment allInvitationFragment = AllInvitationFragment.newInstance("ALL");
        DoneInvitationFragment doneInvitationFragment = DoneInvitationFragment.newInstance("DONE");
        UndoneInvitationFragment undoneInvitationFragment = UndoneInvitationFragment.newInstance("UNDONE");
        KeepInvitationFragment keepInvitationFragment = KeepInvitationFragment.newInstance("KEEP");
        CancelInvitationFragment cancelInvitationFragment = CancelInvitationFragment.newInstance("CANCEL");
        UnHandleInvitationFragment unHandleInvitationFragment = UnHandleInvitationFragment.newInstance("UNHANDLE");

        // The add order sets the tab order (ALL, UNHANDLE, KEEP, UNDONE, DONE, CANCEL), which
        // differs from the creation order above.
        mFragments.add(allInvitationFragment);
        mFragments.add(unHandleInvitationFragment);
        mFragments.add(keepInvitationFragment);
        mFragments.add(undoneInvitationFragment);
        mFragments.add(doneInvitationFragment);
        mFragments.add(cancelInvitationFragment);

        // The titles follow the fragment order above; reordering one list without the other puts
        // the wrong label on a tab.
        mTitles.add(getResources().getString(R.string.all_invitation));
        mTitles.add(getResources().getString(R.string.unhandle_invitation));
        mTitles.add(getResources().getString(R.string.keep_invitation));
        mTitles.add(getResources().getString(R.string.undone_invitation));
        mTitles.add(getResources().getString(R.string.done_invitation));
        mTitles.add(getResources().getString(R.string.cancel_invitation));

        BusinessAdapter adapter = new BusinessAdapter(getSupportFragmentManager(), mFragments, mTitles);
        vp_my_invitation.setAdapter(adapter);
        // Scrollable mode lets all six tabs stay reachable when they do not fit across the screen.
        tl_my_invitation.setTabMode(TabLayout.MODE_SCROLLABLE);
        // setupWithViewPager builds the tabs from the adapter, so it must come after setAdapter.
        tl_my_invitation.setupWithViewPager(vp_my_invitation);
        // Opens on index 0, the ALL list.
        vp_my_invitation.setCurrentItem(0);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_invitation_my;
    }
}
