/*
 * Binds a list of Column items into grid cells that each show the column name and an image, loaded
 * with the imageLoader and options that ImageLoaderInterface supplies. The flag set through
 * setSpical decides which of two cell layouts a new holder inflates. setColumnList stores the list
 * reference that getItemCount and onBindViewHolder read. A click listener, once set, is attached
 * at bind time, and the Column is stored as the cell's tag so the listener can tell which item was
 * tapped.
 */
package com.fenvoro.chinawoman.ui.video.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvoro.chinawoman.R;
import com.fenvoro.chinawoman.bean.Column;
import com.fenvoro.chinawoman.ui.video.fragment.ChildTabFragment;
import com.fenvoro.chinawoman.utils.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ChildTabAdapter extends RecyclerView.Adapter  implements ImageLoaderInterface {
	private LayoutInflater inflater;
	/**
	 * Starts as an empty list so the count is 0 before setColumnList; passing null later also
	 * gives a count of 0 through the check in getItemCount.
	 */
	private List<Column> columns=new ArrayList<Column>();
	private boolean isSpical=false;
	public ChildTabAdapter(Context context){
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setSpical(boolean spical) {
		isSpical=spical;
	}
	public void setColumnList(List<Column> mcolumns){
		columns=mcolumns;

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view=null;
		// The flag is only read when a holder is created, so holders built before setSpical keep
		// their old layout.
		if (isSpical){
			view=inflater.inflate(R.layout.child_rel_grid_item_special,null);
		}else{
			view=inflater.inflate(R.layout.child_rel_grid_item,null);
		}
		ViewHolder holder=new ViewHolder(view);
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder pholder, int position) {
		ChildTabAdapter.ViewHolder holder=(ChildTabAdapter.ViewHolder)pholder;
		// A null entry is skipped, so a reused holder keeps whatever it showed before.
		Column column=	columns.get(position);
		if (column!=null){
			holder.title.setText(column.getName());
			imageLoader.displayImage(column.getColumn_img(), holder.img, options);
			// The listener is attached only during binding, so cells bound before
			// setItemClickListener get it only when they are bound again.
			if (itemClickListener!=null){
				holder.view.setTag(column);
				holder.view.setOnClickListener(itemClickListener);
			}
		}
	}

	@Override
	public int getItemCount() {

		return columns!=null?columns.size():0;
	}

	class ViewHolder extends  RecyclerView.ViewHolder{
		@ViewInject(R.id.title)
		private TextView title;
		@ViewInject(R.id.img)
		private ImageView img;
		private View view;
		public ViewHolder(View itemView) {
			super(itemView);
			// Injection fills title and img from their @ViewInject ids and must run before any
			// binding touches them.
			x.view().inject(this,itemView);
			this.view=itemView;

		}
	}
	private ChildTabFragment.ItemClickListener itemClickListener;
	public void setItemClickListener(ChildTabFragment.ItemClickListener itemClickListener) {
		this.itemClickListener=itemClickListener;
	}
}
