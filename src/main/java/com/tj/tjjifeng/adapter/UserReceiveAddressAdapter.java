/*
 * setAddressList supplies the rows, and onBindViewHolder fills one AddressHolder per address.
 * Province, city, county and detail are joined into one line with no separator. A single click
 * listener is shared by the row and its three controls, so the receiver tells them apart by the
 * View passed to onItemClick. The adapter keeps no selection state of its own; the default box
 * only mirrors the address.
 */
package com.tj.tjjifeng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.bean.UserReceiveAddress;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.listener.MyOnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's delivery addresses. A row carries its address as the tag of the row view; taps on
 * the row, the default box, edit and delete go to the listener with the row's position.
 */
public class UserReceiveAddressAdapter extends RecyclerView.Adapter<UserReceiveAddressAdapter.AddressHolder> {
    private final Context context;
    /**
     * The list is kept by reference, so removals by the caller show after a notify call.
     */
    private List<UserReceiveAddress> addressList = new ArrayList<>();
    private MyOnItemClickListener listener;

    public UserReceiveAddressAdapter(Context context) {
        this.context = context;
    }

    public void setListener(MyOnItemClickListener listener) {
        this.listener = listener;
    }

    public void setAddressList(List<UserReceiveAddress> addressList) {
        // null becomes an empty list, so getItemCount and binding never see null. The caller still
        // has to notify the adapter afterwards.
        this.addressList = addressList != null ? addressList : new ArrayList<>();
    }

    @Override
    public AddressHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.jifen_tj_item_useraddress, parent, false);
        return new AddressHolder(view);
    }

    @Override
    public void onBindViewHolder(AddressHolder holder, int position) {
        UserReceiveAddress address = addressList.get(position);
        // The tag is set on every bind, so a recycled row always carries the address it now shows.
        holder.itemView.setTag(address);
        holder.name.setText(address.getReceiverName());
        holder.phone.setText(address.getPhone());
        holder.address.setText(address.getProvince() + address.getCity() + address.getCounty() + address.getDetailAddress());
        holder.chooseDefault.setChecked(address.isDefaultAddress());
        // The box is set from the data on each bind. A tap toggles it visually until the row is
        // bound again.
        holder.chooseDefault.setText(address.isDefaultAddress() ? "默认地址" : "设为默认");
        View.OnClickListener click = v -> {
            if (listener != null) {
                // getAdapterPosition is read at click time, so the index stays correct after rows
                // above are removed. It is RecyclerView.NO_POSITION (-1) while the row is being
                // removed.
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        };
        holder.itemView.setOnClickListener(click);
        holder.chooseDefault.setOnClickListener(click);
        holder.modify.setOnClickListener(click);
        holder.delete.setOnClickListener(click);
    }

    @Override
    public int getItemCount() {
        return addressList.size();
    }

    static class AddressHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView phone;
        TextView address;
        CheckBox chooseDefault;
        TextView modify;
        TextView delete;

        AddressHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.useraddress_name);
            phone = itemView.findViewById(R.id.useraddress_phone);
            address = itemView.findViewById(R.id.useraddress_address);
            chooseDefault = itemView.findViewById(R.id.chooseDefauleAddress);
            modify = itemView.findViewById(R.id.useraddress_modify);
            delete = itemView.findViewById(R.id.useraddress_delete);
        }
    }
}
