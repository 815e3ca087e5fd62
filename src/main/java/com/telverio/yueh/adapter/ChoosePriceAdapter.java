/*
 * Shows price choices as plain strings, one per row.
 */
package com.telverio.yueh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telverio.yueh.R;

import java.util.List;

/**
 * 选择价格的adapter
 */
public class ChoosePriceAdapter extends ArrayAdapter<String> {

    private int resourceId;

    public ChoosePriceAdapter(Context context, int resource, List<String> objects) {
        super(context, resource, objects);
        //将资源文件的识别码传递，该识别码为xml的加载的布局文件。
        resourceId = resource;
    }


    /**
     * Inflates a fresh row on every call rather than reusing convertView. The layout passed to the
     * constructor must contain a TextView with id title, which receives the string at that
     * position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String bean = getItem(position);
        View view = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
        TextView priceText = view.findViewById(R.id.title);
        priceText.setText(bean);
        return view;
    }

}
