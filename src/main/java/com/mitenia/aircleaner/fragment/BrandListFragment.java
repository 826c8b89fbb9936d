/*
 * Shows the brands from MainActivity.brandNames as a list and as search hints. A picked brand is
 * stored in preferences under loginId plus "brandname", and then AcConfigFragment replaces the
 * screen. onCreateView inflates the layout and then calls initViews, which wires the list, the
 * hints and the search button only when brandNames is non-empty.
 */
package com.mitenia.aircleaner.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;
import com.mitenia.aircleaner.utils.ToastUtil;

import java.util.List;

/**
 * Lists brands from MainActivity.brandNames and accepts a brand by tapping it or by typing it in
 * search.
 */
@SuppressLint("ValidFragment")
public class BrandListFragment extends BaseFragment implements View.OnClickListener{
    private View rootView;
    /**
     * 品牌列表
     */
    private ListView brandList;
    private EditText brandInput;
    private ImageView searchButton;

    public BrandListFragment() {
    }
    public BrandListFragment(Context context) {
    }

    /**
     * 将List转换为数组
     *
     * @param strings List列表
     * @return String[]数组
     */
    public static String[] toStringArray(List strings) {
        // The array is sized to the list, so toArray fills it in place; a list holding a
        // non-String element makes toArray throw ArrayStoreException.
        String[] array = new String[strings.size()];
        strings.toArray(array);

        return array;
    }

    private void initViews() {
        initView(rootView);
        titleText.setText("请选择品牌");
        brandList = (ListView) rootView.findViewById(R.id.brand_list);
        brandInput = (EditText) rootView.findViewById(R.id.brand_input);
        searchButton = (ImageView) rootView.findViewById(R.id.id_search_button);

        // With no brands, only the toast runs: the list gets no adapter and the search button gets
        // no listener, so tapping search does nothing.
        if (getMainActivity().brandNames.size()==0){
             ToastUtil.showToast((MainActivity) context,"请检查网络");
        }else {

        brandList.setAdapter(new BrandListAdapter(this));

        // The hints are built from a snapshot array, so later changes to brandNames reach the list
        // adapter but not the dropdown.
        String[] data = toStringArray(getMainActivity().brandNames);
        // 添加Adapter，完成自动提示
        ArrayAdapter<String> tipAdapter = new ArrayAdapter<String>(
                context, android.R.layout.simple_dropdown_item_1line, data);
        // This is the same brand_input view as brandInput, so the search button reads whatever the
        // dropdown filled in.
        AutoCompleteTextView autoText = (AutoCompleteTextView) rootView
                .findViewById(R.id.brand_input);
        autoText.setAdapter(tipAdapter);

        searchButton.setOnClickListener(this);
        }
    }

    @Override
    public boolean isBackHandled() {
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_search_button:
                String brandname = brandInput.getText().toString().trim();
                // Only a whole brand of the list passes; part of a name or text spanning two
                // brands does not.
                if (TextUtils.isEmpty(brandname)){
                     ToastUtil.showToast((MainActivity) context,"请输入品牌");
                }else if (!getMainActivity().brandNames.contains(brandname)){
                     ToastUtil.showToast((MainActivity) context,"请确认输入品牌");
                }else {
                    // Commas are removed before storing.
                    if (brandname.contains(",")){
                        // Since contains already passed, this only changes list names that hold
                        // commas themselves; for example "A,B" is stored as "AB".
                        brandname = brandname.replace(",", "");
                    }
                    // This is the same key BrandItemClickListener writes, so either path
                    // overwrites the one stored brand.
                    SharedPrefsUtil.putString(context, loginId+"brandname", brandname);
                    replaceFragment(new AcConfigFragment(context));
                }
 			break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_hongwaibrand, container, false);
        initViews();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        com.stats.agent.StatsAgent.onPageEnd("HongwaibrandListFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        com.stats.agent.StatsAgent.onPageStart("HongwaibrandListFragment");
    }
}
