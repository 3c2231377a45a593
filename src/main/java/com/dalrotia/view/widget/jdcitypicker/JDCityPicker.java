/*
 * Bottom-sheet dialog for choosing a province, city and district in three steps over one list.
 * init() loads the whole tree from the asset once and must run before showCityPicker(), which
 * builds the dialog on first use, clears the previous choice and opens the province step.
 * showTab() fills the list for a step from the current province and city, and onItemClick() stores
 * the picked item and moves on or, at the district step, closes the dialog and reports all three.
 * The cancel text and a touch outside both report onCancel.
 */
package com.dalrotia.view.widget.jdcitypicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrotia.questions.R;
import com.dalrotia.view.widget.jdcitypicker.Interface.OnCityItemClickListener;
import com.dalrotia.view.widget.jdcitypicker.bean.CityBean;
import com.dalrotia.view.widget.jdcitypicker.bean.DistrictBean;
import com.dalrotia.view.widget.jdcitypicker.bean.ProvinceBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 省/市/区 三级地址选择弹窗，从底部弹出。依次点选省、市、区后回调 onSelected；
 * 点击上方的 省/市/区 标签可以回到该级重新选择。地址数据读取 assets/china_city_data.json。
 */
public class JDCityPicker {

    private static final String CITY_DATA = "china_city_data.json";
    private static final int COLOR_SELECTED = Color.parseColor("#6494FE");
    private static final int COLOR_NORMAL = Color.parseColor("#2A2E3D");

    private Context context;
    private List<ProvinceBean> provinceList = new ArrayList<>();
    private OnCityItemClickListener listener;

    private Dialog dialog;
    private final TextView[] tabs = new TextView[3];
    private ListView listView;
    /**
     * Which step the list shows; onItemClick reads it to know what a row stands for.
     */
    private int tabIndex = JDConst.INDEX_INVALID;
    private ProvinceBean province;
    private CityBean city;

    public void init(Context context) {
        this.context = context;
        // Read on every init call; a missing or unreadable file leaves an empty province list.
        provinceList = loadData(context);
    }

    private static List<ProvinceBean> loadData(Context context) {
        try (InputStream in = context.getAssets().open(CITY_DATA)) {
            List<ProvinceBean> list = new Gson().fromJson(new InputStreamReader(in, "UTF-8"),
                    new TypeToken<List<ProvinceBean>>() {
                    }.getType());
            // A null result or any exception yields an empty list, so callers never see null.
            return list == null ? new ArrayList<>() : list;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        // The dialog is built once and reused across calls.
        if (dialog == null) {
            createDialog();
        }
        // Clears the previous pick, so each opening starts from the province step.
        province = null;
        city = null;
        showTab(JDConst.INDEX_TAB_PROVINCE);
        dialog.show();
    }

    private int dp(float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private void createDialog() {
        dialog = new Dialog(context, R.style.ActionSheetDialog);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(context);
        title.setText("所在地区");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setTextColor(COLOR_NORMAL);
        title.setGravity(Gravity.CENTER);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, dp(48), 1));
        TextView close = new TextView(context);
        close.setText("取消");
        close.setTextColor(Color.parseColor("#7D829B"));
        close.setGravity(Gravity.CENTER);
        // dismiss() does not fire the cancel listener, so onCancel is reported here and only once.
        close.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });
        titleBar.addView(close, new LinearLayout.LayoutParams(dp(60), dp(48)));
        root.addView(titleBar);

        LinearLayout tabBar = new LinearLayout(context);
        String[] names = {"请选择", "", ""};
        // The tab at array slot i opens step i, so the step constants double as tab positions.
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            TextView tab = new TextView(context);
            tab.setText(names[i]);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(dp(15), dp(10), dp(15), dp(10));
            tab.setOnClickListener(v -> showTab(index));
            tabBar.addView(tab);
            tabs[i] = tab;
        }
        root.addView(tabBar);

        listView = new ListView(context);
        listView.setOnItemClickListener((parent, view, position, id) -> onItemClick(position));
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(300)));

        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        // Fires for a touch outside or the back key, which close the dialog through cancel.
        dialog.setOnCancelListener(d -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Full width, own height, pinned to the bottom of the screen.
            attributes.gravity = Gravity.BOTTOM;
            window.setAttributes(attributes);
            window.setWindowAnimations(R.style.ActionSheetDialog_Animation);
        }
    }

    /**
     * 切换到某一级：省、市或区
     */
    private void showTab(int index) {
        tabIndex = index;
        // Wildcard type because the three steps hold different bean types; rows show each bean's
        // toString, which is its name.
        List<?> items;
        if (index == JDConst.INDEX_TAB_PROVINCE) {
            items = provinceList;
        } else if (index == JDConst.INDEX_TAB_CITY) {
            // A missing province or a null city list gives an empty list rather than an error, as
            // when the city tab is tapped before any province is picked.
            items = province == null || province.getCityList() == null ? new ArrayList<>() : province.getCityList();
        } else {
            items = city == null || city.getCityList() == null ? new ArrayList<>() : city.getCityList();
        }
        // The adapter gets its own copy, so it never shares the bean's list.
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<Object>(items)));
        // Tab labels follow the choices made so far: a chosen level shows its name, the next level
        // shows the prompt, and later levels stay blank.
        tabs[JDConst.INDEX_TAB_PROVINCE].setText(province == null ? "请选择" : province.getName());
        tabs[JDConst.INDEX_TAB_CITY].setText(province == null ? "" : (city == null ? "请选择" : city.getName()));
        tabs[JDConst.INDEX_TAB_AREA].setText(city == null ? "" : "请选择");
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(i == index ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    private void onItemClick(int position) {
        if (tabIndex == JDConst.INDEX_TAB_PROVINCE) {
            // Picking a province clears the city, so a city from another province cannot be paired
            // with it.
            province = provinceList.get(position);
            city = null;
            showTab(JDConst.INDEX_TAB_CITY);
        } else if (tabIndex == JDConst.INDEX_TAB_CITY) {
            // Going back to the city tab and picking again keeps the province and replaces the
            // city; the district step then lists the new city's districts.
            city = province.getCityList().get(position);
            showTab(JDConst.INDEX_TAB_AREA);
        } else if (tabIndex == JDConst.INDEX_TAB_AREA) {
            DistrictBean district = city.getCityList().get(position);
            // Closed with dismiss(), so a finished pick never reaches onCancel.
            dialog.dismiss();
            if (listener != null) {
                listener.onSelected(province, city, district);
            }
        }
    }
}
