/*
 * Lets the user build an event condition from up to three readings: PM, temperature and humidity.
 * Each reading is an operator and a value picked on wheel pickers, and the condition is saved to
 * preferences keyed by the session id. onCreateView reads the session id, finds the views, fills
 * the pickers and then attaches click handling, in that order because each step uses fields the
 * one before it sets. The six picker listeners write their picks back into this fragment's
 * package-private fields. onClick toggles which readings are included, and on iv_right it writes
 * all six keys and pops the screen.
 */
package com.mitenia.aircleaner.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;
import com.mitenia.aircleaner.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import wheel.mywheel.PickerView;

@SuppressLint("ValidFragment")
public class IvactionFragment extends BaseFragment implements View.OnClickListener{
    /**
     * These are the current picks as the pickers' text. Operators are "<", "=" or ">", and values
     * are bare numbers, with units added only on screen.
     */
    String pmOperator,tempOperator,humOperator,pmValue,tempValue,humValue;
    TextView pmValueView,tempValueView,humValueView,pmOperatorView,tempOperatorView,humOperatorView;
    private View rootView;
    private PickerView pmOperatorPicker;
    private PickerView tempOperatorPicker;
    private PickerView humOperatorPicker;
    private PickerView pmValuePicker;
    private PickerView tempValuePicker;
    private PickerView humValuePicker;
    private CheckBox pmCheckBox;
    private CheckBox tempCheckBox;
    private CheckBox humCheckBox;
    /**
     * These are the backing lists for the pickers; setupPickers clears them before refilling, so
     * running it again does not duplicate entries.
     */
    private List pmOperators = new ArrayList<>();
    private List tempOperators= new ArrayList<>();
    private List humOperators = new ArrayList<>();
    private List pmValues = new ArrayList<>();
    private List tempValues = new ArrayList<>();
    private List humValues= new ArrayList<>();
    /**
     * These flags decide which readings iv_right saves. onClick flips them on each click rather
     * than reading the checkboxes' checked state, and all start off to match the dimmed labels.
     */
    private boolean pmEnabled = false;
    private boolean tempEnabled = false;
    private boolean humEnabled = false;
    /**
     * Read from preference "s" in onCreateView and appended to every key this screen writes, so
     * each session keeps its own event.
     */
    private String sessionId;

    public IvactionFragment() {
    }

    @SuppressLint("ValidFragment")
    public IvactionFragment(Context context) {
        super(context);
    }

    private void initViews() {
        initView(rootView);
        backButton.setVisibility(View.VISIBLE);
        rightIcon.setBackgroundResource(R.drawable.done_back);
        rightIcon.setVisibility(View.VISIBLE);
        titleText.setText("事件");
        pmOperatorPicker = (PickerView) rootView.findViewById(R.id.pm_operators);
        tempOperatorPicker = (PickerView) rootView.findViewById(R.id.temp_operators);
        humOperatorPicker = (PickerView) rootView.findViewById(R.id.hum_operators);
        pmValuePicker = (PickerView) rootView.findViewById(R.id.pm_values);
        tempValuePicker = (PickerView) rootView.findViewById(R.id.temp_values);
        humValuePicker = (PickerView) rootView.findViewById(R.id.hum_values);
        pmValueView = (TextView) rootView.findViewById(R.id.pm_value);
        tempValueView = (TextView) rootView.findViewById(R.id.temp_value);
        humValueView = (TextView) rootView.findViewById(R.id.hum_value);
        pmOperatorView = (TextView) rootView.findViewById(R.id.pm_operator);
        tempOperatorView = (TextView) rootView.findViewById(R.id.temp_operator);
        humOperatorView = (TextView) rootView.findViewById(R.id.hum_operator);
        pmCheckBox = (CheckBox) rootView.findViewById(R.id.pm_button);
        tempCheckBox = (CheckBox) rootView.findViewById(R.id.temp_button);
        humCheckBox = (CheckBox) rootView.findViewById(R.id.hum_button);
        pmCheckBox.setSelected(false);
        tempCheckBox.setSelected(false);
        humCheckBox.setSelected(false);
        // 0x33000000 is black at alpha 0x33, about 20% opacity, the off look that onClick restores
        // when a reading is excluded.
        pmValueView.setTextColor(0x33000000);
        tempValueView.setTextColor(0x33000000);
        humValueView.setTextColor(0x33000000);
        pmOperatorView.setTextColor(0x33000000);
        tempOperatorView.setTextColor(0x33000000);
        humOperatorView.setTextColor(0x33000000);
    }

    /**
     * Ranges: PM 0 to 99 (100 entries), temperature -20 to 39 (60 entries, since the loop stops
     * before 40), humidity 0 to 100 (101 entries).
     */
    private void setupPickers() {
        pmOperators.clear();
        pmOperators.add("<");
        pmOperators.add("=");
        pmOperators.add(">");
        pmOperatorPicker.setData(pmOperators);
        pmValues.clear();
        for (int i = 0; i < 100; i++) {
            pmValues.add(i + "");
        }
        pmValuePicker.setData(pmValues);
        tempOperators.clear();
        tempOperators.add("<");
        tempOperators.add("=");
        tempOperators.add(">");
        tempOperatorPicker.setData(tempOperators);
        tempValues.clear();
        for (int i = -20 ; i < 40; i++) {
            tempValues.add(i + "");
        }
        tempValuePicker.setData(tempValues);
        humOperators.clear();
        humOperators.add("<");
        humOperators.add("=");
        humOperators.add(">");
        humOperatorPicker.setData(humOperators);
        humValues.clear();
        for (int i = 0; i < 101; i++) {
            humValues.add(i + "");
        }
        humValuePicker.setData(humValues);
        // The fields are read back from each picker right after setData, so saving before any
        // scroll stores what the wheel first shows rather than null.
        pmOperator = pmOperatorPicker.getCurrnentText();
        pmValue = pmValuePicker.getCurrnentText();
        pmOperatorView.setText(pmOperator);
        pmValueView.setText(pmValue);
        pmOperatorPicker.setOnSelectListener(new PmOperatorListener(this));
        pmValuePicker.setOnSelectListener(new PmValueListener(this));
        tempOperator = tempOperatorPicker.getCurrnentText();
        tempValue = tempValuePicker.getCurrnentText();
        tempOperatorView.setText(tempOperator);
        // Units go only on labels: a temperature pick of "25" shows as "25°C" but is saved as
        // "25".
        tempValueView.setText(tempValue + "°C");
        tempOperatorPicker.setOnSelectListener(new TempOperatorListener(this));
        tempValuePicker.setOnSelectListener(new TempValueListener(this));
        humOperator = humOperatorPicker.getCurrnentText();
        humValue = humValuePicker.getCurrnentText();
        humOperatorView.setText(humOperator);
        humValueView.setText(humValue + "%");
        humOperatorPicker.setOnSelectListener(new HumOperatorListener(this));
        humValuePicker.setOnSelectListener(new HumValueListener(this));
    }

    @Override
    public boolean isBackHandled() {
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pm_button:
                // Each click flips the flag and recolors both labels, dim 0x33000000 when off and
                // opaque 0xffffa727 when on.
                if (pmEnabled) {
                    pmValueView.setTextColor(0x33000000);
                    pmOperatorView.setTextColor(0x33000000);
                    pmEnabled = false;
                } else {
                    pmValueView.setTextColor(0xffffa727);
                    pmOperatorView.setTextColor(0xffffa727);
                    pmEnabled = true;

                }
                break;
            case R.id.temp_button:
                if (tempEnabled) {
                    tempValueView.setTextColor(0x33000000);
                    tempOperatorView.setTextColor(0x33000000);
                    tempEnabled = false;
                } else {
                    tempValueView.setTextColor(0xffffa727);
                    tempOperatorView.setTextColor(0xffffa727);
                    tempEnabled = true;

                }
                break;
            case R.id.hum_button:
                if (humEnabled) {
                    humValueView.setTextColor(0x33000000);
                    humOperatorView.setTextColor(0x33000000);
                    humEnabled = false;
                } else {
                    humValueView.setTextColor(0xffffa727);
                    humOperatorView.setTextColor(0xffffa727);
                    humEnabled = true;

                }
                break;
            case R.id.btn_left:
                // Leaving by btn_left writes an empty ivaction_result for this session and saves
                // none of the picks.
                SharedPrefsUtil.putString(context, "ivaction_result"+sessionId, "");
                getMainActivity().getSupportFragmentManager().popBackStack();
                break;

            case R.id.iv_right:
                // At least one reading must be included; with none, only a toast shows and the
                // screen stays open.
                if (pmEnabled||humEnabled||tempEnabled){
                // Every reading is written, excluded ones as empty strings, so values from an
                // earlier save in the same session do not linger. For example, with PM on at ">"
                // and "35" and the others off, it saves pm_mark ">" and pm "35", and empty
                // temp_mark, temp, hum_mark and hum.
                if (pmEnabled) {
                    SharedPrefsUtil.putString(context, "pm_mark"+sessionId, pmOperator);
                    SharedPrefsUtil.putString(context, "pm"+sessionId, pmValue);
                } else {
                    SharedPrefsUtil.putString(context, "pm_mark"+sessionId, "");
                    SharedPrefsUtil.putString(context, "pm"+sessionId, "");
                }
                if (tempEnabled) {
                    SharedPrefsUtil.putString(context, "temp_mark"+sessionId, tempOperator);
                    SharedPrefsUtil.putString(context, "temp"+sessionId, tempValue);
                } else {
                    SharedPrefsUtil.putString(context, "temp_mark"+sessionId, "");
                    SharedPrefsUtil.putString(context, "temp"+sessionId, "");
                }
                if (humEnabled) {
                    SharedPrefsUtil.putString(context, "hum_mark"+sessionId, humOperator);
                    SharedPrefsUtil.putString(context, "hum"+sessionId, humValue);
                } else {
                    SharedPrefsUtil.putString(context, "hum_mark"+sessionId, "");
                    SharedPrefsUtil.putString(context, "hum"+sessionId, "");
                }
                getMainActivity().getSupportFragmentManager().popBackStack();
            }else{
                    ToastUtil.showToast((MainActivity)context,"请选择事件");
                }
		break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ivaction, container, false);
        // The session id is read first so the key suffix is ready before any click can save.
        sessionId = SharedPrefsUtil.getString(context, "s", "");
        initViews();
        setupPickers();
        // rightIcon and backButton are set by initView inside initViews, so their listeners can
        // only be attached after it runs.
        rightIcon.setOnClickListener(this);
        backButton.setOnClickListener(this);
        pmCheckBox.setOnClickListener(this);
        tempCheckBox.setOnClickListener(this);
        humCheckBox.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        com.stats.agent.StatsAgent.onPageEnd("IvactionFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        com.stats.agent.StatsAgent.onPageStart("IvactionFragment");
    }


}
