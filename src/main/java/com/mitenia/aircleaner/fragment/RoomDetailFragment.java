/*
 * Shows one room's readings. refreshData loads the pm, temperature and humidity strings saved in
 * shared preferences under keys built from the device and login ids, hides the rows that have no
 * value, and fills in the values and the advice for each reading. Each reading that is present is
 * scored through AirQualityCalculator, and the scores are combined into one whole-number score.
 * That score picks a quality phrase, which is joined with the collected warnings, and is then
 * scaled to degrees for a ProgressRunnable thread that animates the wheel. onCreateView inflates
 * the layout before calling refreshData, and the back button restores the tab bar hidden there.
 */
package com.mitenia.aircleaner.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.activity.MainActivity;
import com.mitenia.aircleaner.deletelistview.ProgressWheel1;
import com.mitenia.aircleaner.utils.AirQualityCalculator;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

@SuppressLint("ValidFragment")
public class RoomDetailFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * This field is package-private, as are progress, animating and airQualityScore, because
	 * ProgressRunnable reads and updates them directly.
	 */
	ProgressWheel1 progressWheel;
	int progress = 0;
	boolean animating;
	int airQualityScore;
	private String tag = "RoomDetailFragment";
	private TextView temperatureText = null;
	private TextView humidityText = null;
	private TextView pmText = null;
	private TextView adviceText;
	/**
	 * Holds one score for each reading found, in the order pm, temperature, humidity; it is a raw
	 * List, so entries are cast back to Integer when copied into the array.
	 */
	List scoreList = new ArrayList<Integer>();
	private View rootView;

	public RoomDetailFragment() {
	};

	public RoomDetailFragment(Context context) {
		super(context);
	}

	private void refreshData() {
		// Runs before backButton and titleBar are used below.
		initView(rootView);
		// Hides the tab bar for this screen; onClick shows it again on back.
		getMainActivity().tabBarLayout.setVisibility(View.GONE);
		backButton.setVisibility(View.VISIBLE);
		titleBar.setVisibility(View.GONE);
		adviceText = (TextView) rootView.findViewById(R.id.text_advice);
		adviceText.setTypeface(((MainActivity) getActivity()).iconTypeface);
		String deviceId = SharedPrefsUtil.getString(context, "mydevice_id", "");
		String loginId = SharedPrefsUtil.getString(context, "login_id", "");
		// Each key is the device id, the login id and a suffix joined together, so each device and
		// login pair keeps its own readings.
		String pm = SharedPrefsUtil.getString(context, deviceId + loginId + "pm", "");
		String temperature = SharedPrefsUtil.getString(context, deviceId + loginId + "temp", "");
		String humidity = SharedPrefsUtil.getString(context, deviceId + loginId + "hum", "");
		// Cleared so that a repeated refresh does not add new scores on top of the previous ones.
		scoreList.clear();
		temperatureText = (TextView) rootView.findViewById(R.id.text_temperature);
		humidityText = (TextView) rootView.findViewById(R.id.text_humidity);
		pmText = (TextView) rootView.findViewById(R.id.text_pm);
		TextView temperatureLabel = ((TextView) rootView.findViewById(R.id.text_temperature_title));
		TextView humidityLabel = ((TextView) rootView.findViewById(R.id.text_humidity_title));
		TextView pmLabel = ((TextView) rootView.findViewById(R.id.text_pm_title));
		TextView temperatureAdviceText = ((TextView) rootView.findViewById(R.id.text_temperature_advice));
		TextView humidityAdviceText = ((TextView) rootView.findViewById(R.id.text_humidity_advice));
		TextView pmAdviceText = ((TextView) rootView.findViewById(R.id.text_pm_advice));
		// An empty reading hides its label, value and advice; the value text is still set below,
		// but it stays invisible.
		if ("".equals(temperature)) {
			temperatureLabel.setVisibility(View.INVISIBLE);
			temperatureText.setVisibility(View.INVISIBLE);
			temperatureAdviceText.setVisibility(View.INVISIBLE);
		}
		if ("".equals(humidity)) {
			humidityLabel.setVisibility(View.INVISIBLE);
			humidityText.setVisibility(View.INVISIBLE);
			humidityAdviceText.setVisibility(View.INVISIBLE);
		}
		if ("".equals(pm)) {

			pmText.setVisibility(View.INVISIBLE);
			pmLabel.setVisibility(View.INVISIBLE);
			pmAdviceText.setVisibility(View.INVISIBLE);
		}
		temperatureText.setText(temperature + "℃");
		humidityText.setText(humidity + "%");
		pmText.setText(pm);
		updateRangeLabels();
		StringBuilder sb = new StringBuilder();
		if (!TextUtils.isEmpty(pm)) {
			int score = AirQualityCalculator.getAqiScore(Double.parseDouble(pm));
			scoreList.add(score);
			// The pm bands are 101-150, 151-200, 201-250 and above 250, and 100 or below adds no
			// warning; for example, 180 falls in the second band and appends that phrase.
			int pm25 = Integer.parseInt(pm);
			if (pm25 > 100 && pm25 < 151) {
				sb.append("pm轻度污染,");
			} else if (pm25 > 150 && pm25 < 201) {
				sb.append("pm中度污染,");
			} else if (pm25 > 200 && pm25 < 251) {
				sb.append("pm严重污染,");
			} else if (pm25 > 250) {
				sb.append("pm有毒,");
			}
		}
		if (!TextUtils.isEmpty(temperature)) {
			scoreList.add(AirQualityCalculator.getTemperatureScore(Double.parseDouble(temperature)));
			String adviceTemperature = "";
			// Above 28 or below 22 adds a warning; the two tests cannot both hold, so at most one
			// advice string is kept.
			if (Float.parseFloat(temperature) > 28f) {
				sb.append("温度偏高,");
				adviceTemperature = "温度偏高.";
			}
			if (Float.parseFloat(temperature) < 22f) {
				sb.append("温度偏低,");
				adviceTemperature = "温度偏低.";
			}
			temperatureAdviceText.setText(adviceTemperature);
		}
		if (!TextUtils.isEmpty(humidity)) {
			scoreList.add(AirQualityCalculator.getHumidityScore(Double.parseDouble(humidity)));
			String humidityAdvice = "";
			// Same pattern as temperature, with 80 and 40 as the humidity bounds.
			if (Float.parseFloat(humidity) > 80f) {
				sb.append("太潮湿,");
				humidityAdvice = "太潮湿，注意防潮,";
			}
			if (Float.parseFloat(humidity) < 40f) {
				sb.append("干燥,");
				humidityAdvice = "干燥.";
			}
			humidityAdviceText.setText(humidityAdvice);
		}
		// With no readings at all, only the no-modules message is shown and the wheel is not
		// animated.
		if (scoreList.size() == 0) {
			adviceText.setText("您还没有任何测量模块");
		} else {
			int[] score = new int[scoreList.size()];
			for (int i = 0; i < scoreList.size(); i++) {
				score[i] = (Integer) scoreList.get(i);
			}
			String realScore = AirQualityCalculator.computeWeightedAverage(score);
			int realScoreInt;
			// Takes the integer part of the averaged score: a one-character result is parsed as it
			// is, and a longer one is cut at the dot, so "82.5" gives 82.
			if (realScore.length() == 1) {
				realScoreInt = Integer.parseInt(realScore);
			} else {
				realScoreInt = Integer.parseInt(realScore.substring(0, realScore.indexOf(".")));
			}
			String quality = "";
			// The bands are 90 and up, 70-89, 60-69, 30-59 and under 30, and each picks one phrase
			// ending in a comma.
			if (realScoreInt > 89) {
				quality = "空气质量很好,";
			}
			if (realScoreInt < 90 && realScoreInt > 69) {
				quality = "空气质量较好,";
			}
			if (realScoreInt < 70 && realScoreInt > 59) {
				quality = "空气质量一般,";
			}
			if (realScoreInt < 60 && realScoreInt > 29) {
				quality = "空气质量较差,";
			}
			if (realScoreInt < 30) {
				quality = "空气质量很差,";
			}
			if (sb.length() != 0) {
				// When the score is 70 or more and warnings exist, a joining word goes between the
				// quality phrase and the warnings. The last character, a trailing comma, is
				// dropped from the warnings, or from the quality phrase when there are no
				// warnings.
				String mid = realScoreInt > 69 ? "但" : "";
				adviceText.setText(quality + mid + sb.toString().substring(0, sb.length() - 1));
			} else {
				adviceText.setText(quality.substring(0, quality.length() - 1));
			}
			// score (0-100) converted to degrees of the progress wheel
			airQualityScore = realScoreInt * 360 / 100;
			// The wheel must be found before the thread starts, since ProgressRunnable calls
			// incrementProgress on it. For example, a score of 75 gives 75*360/100 = 270 degrees,
			// about 2.2 s at 8 ms per step.
			progressWheel = (ProgressWheel1) rootView.findViewById(R.id.progress_wheel);
			Runnable progressRunnable = new ProgressRunnable(this);
			Thread progressRunnableThread = new Thread(progressRunnable);
			progressRunnableThread.start();
		}
	}

	/**
	 * Sets the temperature and humidity range labels depending on the season
	 * (February to August or the rest of the year).
	 */

	private void updateRangeLabels() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		// Calendar.MONTH is zero-based, so adding 1 gives 1-12; the month is read in the GMT+8
		// time zone, so 2 to 8 means February through August there.
		int month = calendar.get(Calendar.MONTH) + 1;
		TextView temperatureRangeTopText = ((TextView) rootView.findViewById(R.id.text_temperature_range_top));
		TextView temperatureRangeMidText = ((TextView) rootView.findViewById(R.id.text_temperature_range_mid));
		TextView temperatureRangeBottomText = ((TextView) rootView.findViewById(R.id.text_temperature_range_bow));
		TextView humidityRangeTopText = ((TextView) rootView.findViewById(R.id.text_humidity_range_top));
		TextView humidityRangeMidText = ((TextView) rootView.findViewById(R.id.text_humidity_range_mid));
		TextView humidityRangeBottomText = ((TextView) rootView.findViewById(R.id.text_humidity_range_bow));
		String[] arryaString = { "", "", "" };
		// Only the temperature bounds and the top humidity bound differ between the two seasons;
		// the middle and bottom humidity labels are the same in both.
		if (month >= 2 && month <= 8) {
			temperatureRangeTopText.setText(">28℃");
			temperatureRangeMidText.setText("22-28℃");
			temperatureRangeBottomText.setText("<22℃");
			humidityRangeTopText.setText(">80%");
			humidityRangeMidText.setText("30-60%");
			humidityRangeBottomText.setText("<30%");

		} else {
			temperatureRangeTopText.setText(">24℃");
			temperatureRangeMidText.setText("16-24℃");
			temperatureRangeBottomText.setText("<16℃");
			humidityRangeTopText.setText(">60%");
			humidityRangeMidText.setText("30-60%");
			humidityRangeBottomText.setText("<30%");

		}
	}

	@Override
	public boolean isBackHandled() {
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Shows the tab bar again, since refreshData hid it, then pops this fragment off the back
		// stack.
		case R.id.tv_back:
			getMainActivity().tabBarLayout.setVisibility(View.VISIBLE);
			getMainActivity().getSupportFragmentManager().popBackStack();
			break;

		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// rootView must be set before refreshData, which looks up every view through it.
		rootView = inflater.inflate(R.layout.fragment_room_detail, container, false);

		refreshData();
		// 返回
		backButton.setOnClickListener(this);
		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();

		// Ends the stats page under the same tag that onResume started it with.
		com.stats.agent.StatsAgent.onPageEnd(tag);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Starts the stats page under tag; onPause ends it.
		com.stats.agent.StatsAgent.onPageStart(tag);

	}
}
