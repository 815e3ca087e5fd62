/*
 * Binds system message rows: the title, the content run together with whitespace removed, and the
 * creation time converted by MyUtil.convertServerDate. A separator line is shown only on the row
 * at adapter position 0.
 */
package com.telverio.yueh.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telverio.yueh.R;
import com.telverio.yueh.response.SystemMessageResponse;
import com.telverio.yueh.util.MyUtil;
import com.telverio.yueh.util.StringUtils;

public class SystemMessageAdapter extends BaseQuickAdapter<SystemMessageResponse.SysMessageBean, BaseViewHolder> {
    private Context context;

    public SystemMessageAdapter(Context context) {
        super(R.layout.item_system_message);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemMessageResponse.SysMessageBean item) {

        helper.setText(R.id.item_system_message_tv_message_title, item.getTitle());
        String contents = item.getContents();
        // All line breaks, tabs and spaces are removed so the content shows as one run of text. If
        // the content is empty, this view's text is cleared.
        if (!StringUtils.isEmpty(contents)) {
            helper.setText(R.id.item_system_message_tv_message_content, contents
                    .replace("\r", "")
                    .replace("\n", "")
                    .replace("\t", "")
                    .replace(" ", ""));
        } else {
            helper.setText(R.id.item_system_message_tv_message_content, "");
        }
        // The raw create time and the pattern go to MyUtil.convertServerDate, and its result is
        // shown as returned.
        helper.setText(R.id.item_system_message_tv_time, MyUtil.convertServerDate(item.getCreate_time(), "yyyy-MM-dd HH:mm:ss"));

        // Both branches are needed because rows are recycled: a view first bound at position 0
        // would otherwise keep its line visible when reused further down.
        if (helper.getAdapterPosition() == 0) {
            helper.setVisible(R.id.item_system_message_view_line, true);
        } else {
            helper.setVisible(R.id.item_system_message_view_line, false);
        }
    }
}
