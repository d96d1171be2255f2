/*
 * Adapter that lists ObjCode items as a title and a content text, using the adapter_objcode row
 * layout. New rows are inflated only when no recycled view is passed in, and their two TextViews
 * are cached in a ViewHolder stored in the view's tag.
 */
package com.rendatra.barcode.adapter;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rendatra.barcode.R;
import com.rendatra.barcode.utils.ObjCode;

import java.util.List;

public class ObjCodeAdapter extends BaseAdapter {
    Context context;
    ViewHolder viewHolder;
    List<ObjCode> objCodes;

    public ObjCodeAdapter(Context context, List<ObjCode> objCodes) {
        this.context = context;
        this.objCodes = objCodes;
    }

    @Override
    public int getCount() {
        return objCodes.size();
    }

    @Override
    public Object getItem(int position) {
        return objCodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so an id stays tied to an item only while the list
        // order is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // With no view to reuse, inflate the row and store its TextViews in a holder on its tag;
        // otherwise read back the holder that holds them.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = ((LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.adapter_objcode, parent, false);
            viewHolder.tvTitle = convertView.findViewById(R.id.titleObjCode);
            viewHolder.tvContent = convertView.findViewById(R.id.contentObjectCode);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ObjCode objCode = objCodes.get(position);
        viewHolder.tvTitle.setText(objCode.getTitle());
        // A fresh ScrollingMovementMethod is attached on every bind so the content text can scroll
        // inside its own view when it is longer than the row.
        viewHolder.tvContent.setMovementMethod(new ScrollingMovementMethod());
        viewHolder.tvContent.setText(objCode.getContent());

        return convertView;
    }

    public class ViewHolder {
        TextView tvTitle;
        TextView tvContent;
    }
}
