/*
 * Adapter that feeds a list of CreatQRObject entries to a list-style view, drawing each row as an
 * icon plus a title from the apdater_create_qr layout. Row views are reused through a ViewHolder
 * kept in each view's tag, so layout lookups happen only when a new row is inflated.
 */
package com.rendatra.barcode.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendatra.barcode.R;
import com.rendatra.barcode.utils.CreatQRObject;

import java.util.List;

public class CreateQRAdapter extends BaseAdapter {
    List<CreatQRObject> qrObjectList;
    Context context;
    ViewHolder mViewHolder;

    public CreateQRAdapter(Context context, List<CreatQRObject> qrObjectList) {
        this.context = context;
        this.qrObjectList = qrObjectList;
    }

    @Override
    public int getCount() {
        return qrObjectList.size();
    }

    @Override
    public Object getItem(int position) {
        return qrObjectList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are only stable while the list keeps its order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means no row is available for reuse, so a new one is inflated and its
        // child views are cached in the tag; otherwise the cached holder is fetched back.
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = ((LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.apdater_create_qr, parent, false);

            mViewHolder.ivIcon = convertView.findViewById(R.id.iv_icon_adapter);
            mViewHolder.tvTitle = convertView.findViewById(R.id.tv_title_adapter);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        // getDrawbable() is treated as a drawable resource id that is resolved through the
        // context's resources each time a row is bound.
        mViewHolder.ivIcon.setImageDrawable(context.getResources().getDrawable(qrObjectList.get(position).getDrawbable()));
        mViewHolder.tvTitle.setText(qrObjectList.get(position).getTitle());

        return convertView;
    }


    public class ViewHolder {
        ImageView ivIcon;
        TextView tvTitle;
    }
}
