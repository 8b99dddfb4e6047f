/*
 * Two ColumnAdapter grids share the activity's lists and editing flag, and each sends every tap to
 * onColumnClick, which moves columns between the lists. The subscribed and other lists are loaded
 * by two independent requests, each ending in removeSubscribedFromOthers. Back, the toolbar arrow
 * and a tap on a subscribed column outside edit mode all go through leave, which saves when needed
 * and then calls finishWithResult. The leaving flag makes that path run once.
 */
package com.zc.hubei_news.ui.subscribe;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ToastUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.subscribe.helper.ColumnHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 栏目管理: the subscribed columns and the others of the node. Tapping another column subscribes
 * it; in edit mode tapping a subscribed one (not a fixed one, subscribed 2) removes it, otherwise
 * it opens that column on the home page. Leaving saves the subscriptions when they changed and
 * returns them in "intent.extra.RESULT" (with the chosen column in "intent.extra.current_column").
 */
public class SubscribeActivity extends JBaseActivity {

    public static final String EXTRA_RESULT = "intent.extra.RESULT";
    public static final String EXTRA_CURRENT_COLUMN = "intent.extra.current_column";

    /**
     * Sent as the kinds of the subscribed list and used to filter the other columns by content
     * type, so both grids hold the same kinds.
     */
    private static final String HOME_KINDS = "0,6,9,11";
    /**
     * getSubscribed value of a column that cannot be removed: the grid shows no × for it and draws
     * its name in the lighter color.
     */
    private static final int SUBSCRIBED_FIXED = 2;

    private WrapToolbar mWrapToolbar;
    private TextView mTvMyHint;
    /**
     * Both lists are passed by reference to their adapters, so each change must be followed by
     * notifyDataSetChanged on the matching adapter.
     */
    private final ArrayList<Column> mMyColumns = new ArrayList<>();
    private final List<Column> mOtherColumns = new ArrayList<>();
    private ColumnAdapter mMyAdapter;
    private ColumnAdapter mOtherAdapter;
    private boolean editing = false;
    /**
     * Set by any move between the lists; when it is false, leave skips the save request.
     */
    private boolean changed = false;
    /**
     * Set once leave starts; later taps and leave calls are then ignored, so a second back press
     * during the save cannot send another save or finish twice.
     */
    private boolean leaving = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_subscribe;
    }

    @Override
    protected void initEventAndData() {
        mWrapToolbar = findViewById(R.id.wrapToolbar);
        mTvMyHint = findViewById(R.id.tv_my_column_hint);
        RecyclerView rvMy = findViewById(R.id.rv_my_columns);
        RecyclerView rvOther = findViewById(R.id.rv_other_columns);
        mWrapToolbar.setMainTitle("栏目管理");
        mWrapToolbar.setRightText("编辑");
        mWrapToolbar.setRightTextVisibility(true);
        mWrapToolbar.setLeftImgClickListenter(() -> leave(null));
        mWrapToolbar.setRightTextClickListenter(() -> {
            editing = !editing;
            mWrapToolbar.setRightText(editing ? "完成" : "编辑");
            mTvMyHint.setText(editing ? "点击删除栏目" : "点击进入栏目");
            // Only the subscribed grid depends on editing, so the other grid is not rebound.
            mMyAdapter.notifyDataSetChanged();
        });

        mMyAdapter = new ColumnAdapter(mMyColumns, true);
        mOtherAdapter = new ColumnAdapter(mOtherColumns, false);
        rvMy.setLayoutManager(new GridLayoutManager(this, 4));
        rvMy.setAdapter(mMyAdapter);
        rvOther.setLayoutManager(new GridLayoutManager(this, 4));
        rvOther.setAdapter(mOtherAdapter);
        // The two requests may finish in either order; since each ends by pruning the other list,
        // the result is the same either way.
        loadMyColumns();
        loadOtherColumns();
    }

    private void loadMyColumns() {
        getComPositeDisposable().add(BaseModel.instance().getListSubscribe(HOME_KINDS)
                .compose(RxSchedulers.<String>handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String json) {
                        List<Column> list = JsonParser.getHomeColumnList(json);
                        mMyColumns.clear();
                        // A null list leaves the subscribed grid empty.
                        if (list != null) {
                            mMyColumns.addAll(list);
                        }
                        mMyAdapter.notifyDataSetChanged();
                        removeSubscribedFromOthers();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the subscribed list keeps its previous contents.
                        ToastUtils.showToast("栏目加载失败");
                    }
                }));
    }

    private void loadOtherColumns() {
        getComPositeDisposable().add(BaseModel.instance().listFreeMemberSubscribe()
                .compose(RxSchedulers.<String>handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String json) {
                        List<Column> list = JsonParser.getHomeColumnList(json);
                        mOtherColumns.clear();
                        if (list != null) {
                            for (Column column : list) {
                                // only the kinds the home tabs show, which a restart keeps
                                if (Arrays.asList(HOME_KINDS.split(",")).contains(String.valueOf(column.getContentType()))) {
                                    mOtherColumns.add(column);
                                }
                            }
                        }
                        removeSubscribedFromOthers();
                    }
                }));
    }

    private void removeSubscribedFromOthers() {
        for (Column mine : mMyColumns) {
            // Walks backward so a removal does not skip the next item; others with ids [3, 5, 3]
            // and a subscribed id 3 become [5].
            for (int i = mOtherColumns.size() - 1; i >= 0; i--) {
                if (mOtherColumns.get(i).getId() == mine.getId()) {
                    mOtherColumns.remove(i);
                }
            }
        }
        mOtherAdapter.notifyDataSetChanged();
    }

    private void onColumnClick(Column column, boolean mine) {
        // Taps during the save request do nothing.
        if (leaving) {
            return;
        }
        if (!mine) {
            mOtherColumns.remove(column);
            // A newly subscribed column is marked 1, and this is the value toJson sends for it.
            column.setSubscribed(1);
            mMyColumns.add(column);
            // in the order the home page sorts them when it starts
            ColumnHelper.formatColumns(mMyColumns);
            changed = true;
        } else if (editing) {
            // Fixed columns stay put; only a toast tells the user.
            if (column.getSubscribed() == SUBSCRIBED_FIXED) {
                ToastUtils.showToast("该栏目不能删除");
                return;
            }
            mMyColumns.remove(column);
            column.setSubscribed(0);
            // A removed column goes to the front of the other grid.
            mOtherColumns.add(0, column);
            changed = true;
        } else {
            // Outside edit mode a tap chooses that column; returning here skips the refresh below
            // because the activity is finishing.
            leave(column);
            return;
        }
        mMyAdapter.notifyDataSetChanged();
        mOtherAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        leave(null);
    }

    /**
     * Saves the subscriptions when they changed, then returns them (and the chosen column).
     */
    private void leave(Column chosen) {
        if (leaving) {
            return;
        }
        leaving = true;
        // No request is sent when nothing changed, nor when the subscribed list is empty, so an
        // empty list is never saved.
        if (!changed || mMyColumns.isEmpty()) {
            finishWithResult(chosen);
            return;
        }
        getComPositeDisposable().add(BaseModel.instance().addMemberSubscribes(toJson(mMyColumns))
                .compose(RxSchedulers.<String>handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String json) {
                        // A rejected save still finishes, after a toast, with the local list as
                        // the result.
                        if (!JsonParser.isSuccess(json)) {
                            ToastUtils.showToast("栏目保存失败");
                        }
                        finishWithResult(chosen);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.showToast("栏目保存失败");
                        finishWithResult(chosen);
                    }
                }));
    }

    private void finishWithResult(Column chosen) {
        Intent data = new Intent();
        // An empty list adds no EXTRA_RESULT extra, so the caller finds it absent rather than
        // empty.
        if (!mMyColumns.isEmpty()) {
            data.putExtra(EXTRA_RESULT, new ArrayList<>(mMyColumns));
        }
        if (chosen != null) {
            data.putExtra(EXTRA_CURRENT_COLUMN, chosen);
        }
        // RESULT_OK is set on every exit, even with nothing changed; callers tell the cases apart
        // by the extras.
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * The subscription list in the form the home page saves it (CompositeFragment.savePreference).
     */
    private static String toJson(List<Column> columns) {
        JsonArray array = new JsonArray();
        for (Column column : columns) {
            JsonObject object = new JsonObject();
            // Each column sends its current subscribed value: 1 for columns added here, otherwise
            // the value loaded with them.
            object.addProperty("subscribed", column.getSubscribed());
            object.addProperty("channelId", column.getId());
            object.addProperty("channelContentType", column.getContentType());
            object.addProperty("channelName", column.getName());
            object.addProperty("existSubcolumn", column.isExistSubcolumn());
            object.addProperty("channelType", column.getChannelType());
            object.addProperty("isLocation", column.getIsLocation());
            array.add(object);
        }
        return array.toString();
    }

    /**
     * An inner class so it can read editing and call onColumnClick; mine tells it which grid it
     * serves.
     */
    private class ColumnAdapter extends RecyclerView.Adapter<ColumnViewHolder> {

        private final List<Column> columns;
        private final boolean mine;

        ColumnAdapter(List<Column> columns, boolean mine) {
            this.columns = columns;
            this.mine = mine;
        }

        @NonNull
        @Override
        public ColumnViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subscribe_column, parent, false);
            return new ColumnViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ColumnViewHolder holder, int position) {
            Column column = columns.get(position);
            holder.name.setText(column.getName());
            boolean fixed = mine && column.getSubscribed() == SUBSCRIBED_FIXED;
            holder.mark.setText(mine ? "×" : "+");
            // The mark shows on every other column, but on a subscribed one only in edit mode and
            // when it is not fixed. For example, a subscribed column with subscribed 1 shows ×
            // only while editing.
            holder.mark.setVisibility(!mine || (editing && !fixed) ? View.VISIBLE : View.GONE);
            holder.name.setTextColor(fixed ? 0xFF999999 : 0xFF222222);
            // The listener holds the Column object, not the position, so the tap acts on the item
            // that was bound.
            holder.itemView.setOnClickListener(v -> onColumnClick(column, mine));
        }

        @Override
        public int getItemCount() {
            return columns.size();
        }
    }

    private static class ColumnViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView mark;

        ColumnViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_column_name);
            mark = itemView.findViewById(R.id.tv_column_mark);
        }
    }
}
