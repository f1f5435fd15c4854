/*
 * Base for the group data screens, fixing the setup order for subclasses. inflateLayout builds the
 * view with the subclass's loadLayout, keeps the host activity when it is a GroupFragmentActivity
 * and binds the annotated views. onActivityCreated then keeps the saved state, finds the
 * activity's title bar and calls initDatas, setLogic and initEvents in that order, so bound views
 * and title are ready before any of them run.
 */
package com.welvira.jkhz.modules.message.group.fragment.groupdata;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.TitleStyleView;
import com.welvira.jkhz.modules.message.group.BaseFragment;
import com.welvira.jkhz.modules.message.group.group_data.GroupFragmentActivity;

/**
 * 群组资料界面基础fragment
 */

public abstract class GroupBaseFragment extends BaseFragment {
    protected TitleStyleView title;
    protected GroupFragmentActivity mActivity;
    protected Bundle savedInstanceState;

    @Override
    public View inflateLayout(LayoutInflater inflater, ViewGroup container) {
        View view = loadLayout(inflater, container);
        // mActivity stays null when another activity hosts the fragment.
        if (getActivity() instanceof GroupFragmentActivity) {
            this.mActivity = ((GroupFragmentActivity) getActivity());
        }
        //绑定初始化
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        // Looked up in the activity, not the fragment's own view, so the host layout must contain
        // R.id.title.
        title = ((TitleStyleView) getActivity().findViewById(R.id.title));
        initDatas();

        setLogic();//主要实现界面的初始化

        initEvents();//实现界面事件
    }


    @Override
    protected void lazyLoad() {

    }

    protected abstract View loadLayout(LayoutInflater inflater, ViewGroup container);

    public abstract void setLogic();

    public abstract void initEvents();

    public void setAdapters() {

    }

    @Override
    public abstract void initDatas();
}
