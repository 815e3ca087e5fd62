/*
 * Stand-in for CityPicker 1.x (com.lljjcoder.citypickerview), which is not served: a bottom dialog
 * with three wheels (province, city, district) over a small region list shipped in this class,
 * opening on the preset names when they are in the list. Confirm hands back province, city,
 * district and the district's postal code through OnCityItemClickListener.onSelected; cancel just
 * closes. Wheels show three rows whatever visibleItemsCount asks.
 */
package com.lljjcoder.citypickerview.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The constructor groups the REGIONS rows into mTree (province, then city, then district rows, all
 * in list order), builds the title bar and three NumberPickers, and fills the wheels. The wheels
 * open on the Builder's preset names, or on the first entry when a name is not in the list. A
 * province change reloads the cities and then the districts, and a city change reloads the
 * districts. Those later reloads pass no presets, so the dependent wheels go back to their first
 * entry. Confirm reads each wheel's value as an index into mProvinces, mCities and mDistricts,
 * which always hold what the wheels currently show.
 */
public class CityPicker {

    public interface OnCityItemClickListener {
        void onSelected(String... citySelected);
    }

    /** Province, city, district, postal code. */
    private static final String[][] REGIONS = {
            {"北京市", "北京市", "东城区", "100010"},
            {"北京市", "北京市", "朝阳区", "100020"},
            {"北京市", "北京市", "海淀区", "100080"},
            {"上海市", "上海市", "黄浦区", "200001"},
            {"上海市", "上海市", "徐汇区", "200030"},
            {"上海市", "上海市", "浦东新区", "200120"},
            {"江苏省", "南京市", "玄武区", "210018"},
            {"江苏省", "南京市", "鼓楼区", "210009"},
            {"江苏省", "苏州市", "姑苏区", "215000"},
            {"江苏省", "苏州市", "吴中区", "215100"},
            {"江苏省", "苏州市", "昆山市", "215300"},
            {"浙江省", "杭州市", "上城区", "310002"},
            {"浙江省", "杭州市", "西湖区", "310013"},
            {"浙江省", "宁波市", "海曙区", "315000"},
            {"浙江省", "宁波市", "鄞州区", "315100"},
            {"广东省", "广州市", "越秀区", "510030"},
            {"广东省", "广州市", "天河区", "510630"},
            {"广东省", "深圳市", "福田区", "518000"},
            {"广东省", "深圳市", "南山区", "518052"},
    };

    private final Builder mBuilder;
    private final Dialog mDialog;
    private final NumberPicker mProvincePicker;
    private final NumberPicker mCityPicker;
    private final NumberPicker mDistrictPicker;
    /** province -> city -> rows (district, postal code). */
    private final Map<String, Map<String, List<String[]>>> mTree = new LinkedHashMap<>();
    private String[] mProvinces;
    private String[] mCities;
    private List<String[]> mDistricts;
    private OnCityItemClickListener mListener;

    private CityPicker(Builder builder) {
        mBuilder = builder;
        for (String[] row : REGIONS) {
            Map<String, List<String[]>> cities = mTree.get(row[0]);
            if (cities == null) {
                cities = new LinkedHashMap<>();
                mTree.put(row[0], cities);
            }
            List<String[]> districts = cities.get(row[1]);
            if (districts == null) {
                districts = new ArrayList<>();
                cities.put(row[1], districts);
            }
            districts.add(new String[]{row[2], row[3]});
        }

        Context context = builder.context;
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(parseColor(builder.titleBackgroundColor, Color.WHITE));
        int pad = (int) (12 * density);
        TextView cancel = titleText(context, "取消", parseColor(builder.cancelTextColor, Color.DKGRAY), pad);
        TextView title = titleText(context, builder.title, Color.BLACK, pad);
        title.setGravity(Gravity.CENTER);
        TextView confirm = titleText(context, "确定", parseColor(builder.confirmTextColor, Color.DKGRAY), pad);
        titleBar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        titleBar.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        mProvincePicker = wheel(context, builder);
        mCityPicker = wheel(context, builder);
        mDistrictPicker = wheel(context, builder);
        wheels.addView(mProvincePicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        wheels.addView(mCityPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        wheels.addView(mDistrictPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        if (builder.onlyShowProvinceAndCity) {
            mDistrictPicker.setVisibility(View.GONE);
        }
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mProvinces = mTree.keySet().toArray(new String[0]);
        setValues(mProvincePicker, mProvinces, Math.max(0, indexOf(mProvinces, builder.province)), builder.provinceCyclic);
        updateCities(builder.city, builder.district);
        mProvincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateCities(null, null);
            }
        });
        mCityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDistricts(null);
            }
        });

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (mListener == null) {
                    return;
                }
                String province = mProvinces[mProvincePicker.getValue()];
                String city = mCities[mCityPicker.getValue()];
                if (mBuilder.onlyShowProvinceAndCity) {
                    mListener.onSelected(province, city, "", "");
                } else {
                    String[] district = mDistricts.get(mDistrictPicker.getValue());
                    mListener.onSelected(province, city, district[0], district[1]);
                }
            }
        });
    }

    public void show() {
        mDialog.show();
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mListener = listener;
    }

    private void updateCities(String presetCity, String presetDistrict) {
        Map<String, List<String[]>> cities = mTree.get(mProvinces[mProvincePicker.getValue()]);
        mCities = cities.keySet().toArray(new String[0]);
        setValues(mCityPicker, mCities, Math.max(0, indexOf(mCities, presetCity)), mBuilder.cityCyclic);
        updateDistricts(presetDistrict);
    }

    private void updateDistricts(String presetDistrict) {
        mDistricts = mTree.get(mProvinces[mProvincePicker.getValue()]).get(mCities[mCityPicker.getValue()]);
        String[] names = new String[mDistricts.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = mDistricts.get(i)[0];
        }
        setValues(mDistrictPicker, names, Math.max(0, indexOf(names, presetDistrict)), mBuilder.districtCyclic);
    }

    private static void setValues(NumberPicker picker, String[] values, int selected, boolean cyclic) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(selected);
        picker.setWrapSelectorWheel(cyclic);
    }

    private static int indexOf(String[] values, String value) {
        if (value != null) {
            for (int i = 0; i < values.length; i++) {
                if (values[i].equals(value)) {
                    return i;
                }
            }
        }
        return -1;
    }

    private static NumberPicker wheel(Context context, Builder builder) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        int pad = (int) (builder.itemPadding * context.getResources().getDisplayMetrics().density);
        picker.setPadding(pad, 0, pad, 0);
        // Below API 29 the wheels keep the platform's text size and colour, so textSize and
        // textColor have no effect there, whereas the library's own wheels apply them on every
        // version.
        if (Build.VERSION.SDK_INT >= 29) {
            picker.setTextColor(builder.textColor);
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.textSize,
                    context.getResources().getDisplayMetrics()));
        }
        return picker;
    }

    private static TextView titleText(Context context, String text, int color, int pad) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private static int parseColor(String color, int fallback) {
        try {
            return color == null ? fallback : Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    public static class Builder {
        private final Context context;
        private int textSize = 18;
        private int textColor = Color.BLACK;
        private String title = "选择地区";
        private String titleBackgroundColor = "#E9E9E9";
        private String confirmTextColor = "#000000";
        private String cancelTextColor = "#000000";
        private String province;
        private String city;
        private String district;
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;
        private boolean districtCyclic = true;
        private int itemPadding = 5;
        private boolean onlyShowProvinceAndCity;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            this.titleBackgroundColor = color;
            return this;
        }

        public Builder confirTextColor(String color) {
            this.confirmTextColor = color;
            return this;
        }

        public Builder cancelTextColor(String color) {
            this.cancelTextColor = color;
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            this.provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            this.cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            this.districtCyclic = cyclic;
            return this;
        }

        /** Accepted for the caller's sake; the wheels always show three rows. */
        public Builder visibleItemsCount(int count) {
            return this;
        }

        public Builder itemPadding(int itemPadding) {
            this.itemPadding = itemPadding;
            return this;
        }

        public Builder onlyShowProvinceAndCity(boolean only) {
            this.onlyShowProvinceAndCity = only;
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }
}
