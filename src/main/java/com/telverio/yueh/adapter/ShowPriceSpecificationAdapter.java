/*
 * Binds editable rows of specification and price through BaseQuickAdapter, writing what the user
 * types straight back into each SpecificationPriceModel. Rows are recycled, so each EditText keeps
 * its current TextWatcher in its tag. On each bind, convert removes the old watcher, sets the
 * text, then attaches a new watcher tied to the new item. The subtract control is registered as a
 * child click, so taps on it go to the adapter's child-click listener rather than being handled
 * here.
 */
package com.telverio.yueh.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telverio.yueh.R;
import com.telverio.yueh.bean.SpecificationPriceModel;

public class ShowPriceSpecificationAdapter extends BaseQuickAdapter<SpecificationPriceModel, BaseViewHolder> {
    private Context context;

    public ShowPriceSpecificationAdapter(Context context) {
        super(R.layout.item_specifications_price);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SpecificationPriceModel item) {
        LogUtils.e(item.toString());
        helper.setVisible(R.id.click_subtract, true);
        helper.addOnClickListener(R.id.click_subtract);
        final EditText specificationEditText = helper.getView(R.id.et_specification);
        EditText priceEditText = helper.getView(R.id.et_price);
        // The previous row's watcher must go first. Otherwise the setText below would fire it and
        // write this item's text into the model the recycled view showed before, and both watchers
        // would stay attached.
        if (specificationEditText.getTag() instanceof TextWatcher) {
            specificationEditText.removeTextChangedListener((TextWatcher) specificationEditText.getTag());
        }
        // The text is set before the new watcher is added, so filling the field does not write
        // back into item.
        helper.setText(R.id.et_specification, item.getSpecification());
        TextWatcher specWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is ignored, so clearing the field keeps the last non-empty value. For
                // example, deleting "10" one character at a time leaves "1" in the model.
                if (!TextUtils.isEmpty(s.toString())) {
                    item.setSpecification(s.toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }
        };
        specificationEditText.addTextChangedListener(specWatcher);
        // Storing the watcher lets the next convert on this view find it and remove it.
        specificationEditText.setTag(specWatcher);

        // The same removal before setText applies to the price field.
        if (priceEditText.getTag() instanceof TextWatcher) {
            priceEditText.removeTextChangedListener((TextWatcher) priceEditText.getTag());
        }
        helper.setText(R.id.et_price, item.getPrice());
        TextWatcher priceWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // As with the specification, an emptied price field leaves the model's last
                // non-empty price.
                if (!TextUtils.isEmpty(s.toString())) {
                    item.setPrice(s.toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }
        };
        priceEditText.addTextChangedListener(priceWatcher);
        priceEditText.setTag(priceWatcher);


    }


}
