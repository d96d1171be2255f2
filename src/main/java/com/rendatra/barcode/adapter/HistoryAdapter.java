/*
 * Adapter that shows scan history records (HistoryDTO) as rows with their content, date-time and
 * an icon loaded from a stored link. Rows are recycled through a ViewHoler cached in the view's
 * tag. Each record's selected flag decides the row background, so whatever sets those flags must
 * then call notifyDataSetChanged for the colours to update.
 */
package com.rendatra.barcode.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendatra.barcode.R;
import com.rendatra.barcode.db.HistoryDTO;

import java.util.List;

public class HistoryAdapter extends BaseAdapter {
    List<HistoryDTO> list;
    Context context;
    ViewHoler mViewHoler;

    public HistoryAdapter(Context context, List<HistoryDTO> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflate and cache the child views only for a new row; a recycled row already carries its
        // holder in the tag.
        if (convertView == null) {
            convertView = ((LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.adapter_history, parent, false);


            mViewHoler = new ViewHoler();
            mViewHoler.tvDate = convertView.findViewById(R.id.tvDateTimeHis);
            mViewHoler.tvContent = convertView.findViewById(R.id.tvContentHis);
            mViewHoler.ivIC = convertView.findViewById(R.id.iv_ic);
            convertView.setTag(mViewHoler);
        } else {
            mViewHoler = (ViewHoler) convertView.getTag();
        }
        String content = list.get(position).getContent();
        String linkImage = list.get(position).getLinkImage();

        mViewHoler.tvContent.setText(content);
        mViewHoler.tvDate.setText(list.get(position).getDateTime());
        // The stored link is parsed as a Uri and handed straight to the ImageView to load.
        setIcon(mViewHoler.ivIC, linkImage);

        // Both branches set a colour because a recycled row keeps the last background it had; if
        // the else were dropped, a highlight would carry over onto unselected rows.
        if (list.get(position).isSelected()) {
            convertView.setBackgroundColor(Color.parseColor("#B2DFDB"));
        } else
            convertView.setBackgroundColor(Color.parseColor("#ffffff"));
        return convertView;
    }

    private void setIcon(ImageView iv, String link) {
        iv.setImageURI(Uri.parse(link));
    }

    public class ViewHoler {
        TextView tvDate;
        TextView tvContent;
        ImageView ivIC;
    }
}
