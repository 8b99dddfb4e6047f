/*
 * Shows the sub-columns of one parent column as a two-column grid and opens a child list screen
 * for the one tapped. After the view is created, init wires the refresh listener, reads the node
 * code and builds the adapter, and only then is the first request sent, since its callback uses
 * both. Pull-to-refresh repeats the same request, each success replaces the adapter's list, and
 * every finished request stops the spinner. column_id and isSpical are set by the factory methods
 * before the fragment is shown, because they are read only in onViewCreated and init.
 */
package com.fenvoro.chinawoman.ui.video.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenvoro.chinawoman.R;
import com.fenvoro.chinawoman.api.Api;
import com.fenvoro.chinawoman.api.JsonParser;
import com.fenvoro.chinawoman.bean.Column;
import com.fenvoro.chinawoman.common.ConfigKeep;
import com.fenvoro.chinawoman.ui.base.BaseFragment;
import com.fenvoro.chinawoman.ui.video.activity.VideoChildListActivity;
import com.fenvoro.chinawoman.ui.video.adapter.ChildTabAdapter;
import com.fenvoro.chinawoman.view.MyGridLayoutManager;
import com.fenvoro.chinawoman.view.SpacesItemDecoration;

import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.video_speical_common_base_recyclerview)
public class ChildTabFragment extends BaseFragment {

    /**
     * Parent column whose children are requested; it stays 0 unless a setter or factory sets it.
     */
    private int column_id;
    private List<Column> columns;
    private ChildTabAdapter adapter;
    @ViewInject(R.id.base_recycler_view)
    private RecyclerView recyclerView;
    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Handed to the adapter only once in init, so changing it after the view exists does not
     * change how the list is drawn.
     */
    private boolean isSpical = false;
    private String nodeCode;

    public void setColumnId(int id) {
        this.column_id = id;
    }

    public void setSpical(boolean isSpical) {
        this.isSpical = isSpical;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        getVideoColumn();
    }

    public static ChildTabFragment newInstance(int column_id) {
        final ChildTabFragment fragment = new ChildTabFragment();
        fragment.setColumnId(column_id);
        return fragment;
    }

    public static ChildTabFragment newInstance(int column_id, boolean isSpical) {
        final ChildTabFragment fragment = new ChildTabFragment();
        fragment.setColumnId(column_id);
        fragment.setSpical(isSpical);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void init() {
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        // Read once per created view and given to the parser with every response, including
        // responses to later refreshes.
        nodeCode = ConfigKeep.getNodeCode();
        adapter = new ChildTabAdapter(getActivity());
        adapter.setItemClickListener(new ItemClickListener());
        recyclerView.setHasFixedSize(false);
        // Two columns per row; the spacing decoration is added once here, so refreshes do not add
        // it again.
        recyclerView.setLayoutManager(new MyGridLayoutManager(getContext(), 2));
        recyclerView.addItemDecoration(new SpacesItemDecoration(10));
        recyclerView.setAdapter(adapter);
        adapter.setSpical(isSpical);
    }

    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            getVideoColumn();
        }
    };

    private void getVideoColumn() {
        Api.listChannelByParentId(
                column_id,
                new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        try {
                            // The parsed list replaces both the field and the adapter's list as a
                            // whole. A JSON error only prints the trace and leaves the previous
                            // list shown; onError and onCancelled do nothing, so a failed refresh
                            // also keeps what was on screen.
                            columns=JsonParser.listChannelByParentId(result,nodeCode);
                            adapter.setColumnList(columns);
                            adapter.notifyDataSetChanged();
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {

                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {
                        // Runs after success, error and cancel alike, so the refresh animation
                        // stops even when loading fails; the null check guards the view reference
                        // first.
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
    }

    public class ItemClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // The adapter is expected to tag each clickable view with its Column, and a view
            // without one is ignored. The three extras tell VideoChildListActivity which column to
            // load, what title to show and whether that column has deeper sub-columns.
            Column column = (Column) view.getTag();
            if (column != null) {
                Intent intent = new Intent(ChildTabFragment.this.getActivity(), VideoChildListActivity.class);
                intent.putExtra("columnId", column.getId());
                intent.putExtra("columnName", column.getName());
                intent.putExtra("existSubcolumn", column.isExistSubcolumn());
                ChildTabFragment.this.getActivity().startActivity(intent);
            }
        }
    }


}
