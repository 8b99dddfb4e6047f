/*
 * BaseRainbowAdapter for the daily sign-in row, with one cell per SignBean. Signed days show a
 * success image with no text; unsigned days show a round background with the points they would
 * give. A tap reports the cell's position to the optional listener.
 */
package com.tj.tjjifeng.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.rainbow.adapter.BaseRainbowAdapter;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.bean.SignBean;

import java.util.List;

public class SignAdapter extends BaseRainbowAdapter{

  private List<SignBean> mListData;

  private OnItemClickListener mOnItemClickListener;

  /**
   * The list must be non-null, since getItemCount and onBindViewHolder use it without a check.
   */
  public SignAdapter(List<SignBean> list){
      this.mListData = list;
    }


  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign_layout, parent, false);

    return new SignHolder(view);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The bean is read before the type check; only SignHolder is created here, so the check holds
    // for this adapter's holders.
    SignBean bean = mListData.get(position);
    if (holder instanceof SignHolder) {
      SignHolder holder1 = (SignHolder) holder;
      holder1.txtTitle.setText(bean.getSignDays());
      holder1.mTvSign.setBackgroundResource(bean.isSigned() ? R.mipmap.icon_qdcg : R.drawable.shape_round_sign_bg);
      // An unsigned day worth 5 points shows "5分"; a signed day's text is cleared so only the
      // image shows.
      holder1.mTvSign.setText(bean.isSigned() ? "" : bean.getSignScore() + "分");

    }
    // The listener is looked up at tap time, so one set after binding still receives taps.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mOnItemClickListener != null) {
          mOnItemClickListener.onItemClick(position);
        }
      }
    });


  }

  @Override public int getItemCount() {
    return mListData.size();
  }

  class SignHolder extends RecyclerView.ViewHolder {


    TextView txtTitle;
        TextView mTvSign;

    public SignHolder(View view) {
      super(view);
            txtTitle = (TextView) view.findViewById(R.id.tv_title);
            mTvSign = view.findViewById(R.id.iv_photo);
    }
  }

  public interface OnItemClickListener {
    void onItemClick(int position);
  }

  public void setOnItemClickListener(OnItemClickListener l) {
    this.mOnItemClickListener = l;
  }
}
