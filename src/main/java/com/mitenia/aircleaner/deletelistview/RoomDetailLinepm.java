/*
 * Draws the same kind of hourly chart as RoomDetailLine for one series stored under keys ending in
 * "pm", scaled 0 to 300 over a plot whose bottom is (chartHeight - 10) / 7 * 6 + 10. draw reads
 * every value from SharedPrefsUtil on each pass and walks from the current hour back to 0, joining
 * each hour to the one before. It then adds a live segment from the current hour to the value
 * stored under the key with no hour, offset by the minute. onMeasure returns a width of screen
 * width / 12 * (hour + 3) and a height of chartHeight.
 */
package com.mitenia.aircleaner.deletelistview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RoomDetailLinepm extends View {

	private Context context;
	Paint textPaint;
	Paint linePaint;
	/**
	 * Holds ihHour - 1 only to build the earlier key for the pass in progress; -1 on the last
	 * pass.
	 */
	int prevHour;
	private int screenWidth = 500;
	/**
	 * With this default, chartbottom is 990 / 7 * 6 + 10 = 856 and the plot top is y = 10.
	 */
	private int chartHeight = 1000;
	String currValue, prevValue, deviceId, loginId;

	int cellWidth;

	public RoomDetailLinepm(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// 读取自定义属性
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.roomdetailline);
		this.readAttributes(a);
	}

	public RoomDetailLinepm(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public RoomDetailLinepm(Context context) {
		super(context);
		this.context = context;
	}

	// 评级颜色
	private Paint paintForValue(float pos) {
		Paint paint = new Paint();
		// Six bands of ph = 141 px at the default height, (10, 151] through (715, 856], each with
		// its own color, the lowest ending at chartbottom; y outside (10, 856] keeps the default
		// color, e.g. a value of 300 at y = 10.
		int ph = (chartHeight-10)/7;
		if (pos > 10 && pos <= 10+ph) {
			paint.setColor(0xff7c0000);
		} else if (pos > 10+ph && pos <= 10+ph*2) {
			paint.setColor(0xff31004a);
		} else if (pos > 10+ph*2 && pos <= 10+ph*3) {
			paint.setColor(0xfffe0000);
		} else if (pos > 10+ph*3 && pos <= 10+ph*4) {
			paint.setColor(0xffffa217);
		} else if (pos > 10+ph*4 && pos <= 10+ph*5) {
			paint.setColor(0xffe5c72e);
		} else if (pos > 10+ph*5 && pos <= 10+ph*6) {
			paint.setColor(0xff41bd41);
		}
		return paint;
	}
	
	// 读取属性值
	private void readAttributes(TypedArray a) {
		// Reads only chart_height from the shared roomdetailline styleable; the value is in pixels
		// and the cast drops any fraction.
		chartHeight = (int) a.getDimension(R.styleable.roomdetailline_chart_height, chartHeight);
		a.recycle();// 回收
	}
	
	// 圈一个点外面
	private void drawMarker(Canvas canvas, float pos, float xpoint) {
		Paint p = paintForValue(pos);
		// Filled circle of radius cellWidth / 7, then a 2 px ring of radius cellWidth / 4 drawn
		// with the same Paint.
		canvas.drawCircle(xpoint, pos, cellWidth / 7, p);
		p.setStyle(Paint.Style.STROKE);
		p.setStrokeWidth(2);
		canvas.drawCircle(xpoint, pos, cellWidth / 4, p);
	}

	// 画点
	private void drawDot(Canvas canvas, float pos, float xpoint) {
		Paint p = paintForValue(pos);
		// Radius cellWidth / 10, smaller than drawMarker's circles.
		canvas.drawCircle(xpoint, pos, cellWidth / 10, p);
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);

		loginId = SharedPrefsUtil.getString(context, "login_id", "");
		deviceId = SharedPrefsUtil.getString(context, "mydevice_id", "");
		// 当前小时
		SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
		String hHour = df.format(new Date()).split(":")[0];
		int hour, ihHour;
		if (hHour.startsWith("0")){
			ihHour = Integer.parseInt(hHour.substring(1));
		} else {
			ihHour = Integer.parseInt(hHour);
		}
		hour = ihHour;
		screenWidth = Integer.parseInt(SharedPrefsUtil.getString(context, "screenwidth", "1080"));
		cellWidth = screenWidth / 12;
		screenWidth = cellWidth * (hour + 3);// 控件宽度 由小时决定
		textPaint = new Paint();
		textPaint.setColor(0x88000000);
		textPaint.setTextSize(cellWidth / 3);
		linePaint = new Paint();
		linePaint.setAntiAlias(true);
		linePaint.setColor(0xff2196f3);
		linePaint.setStrokeWidth(3);
		// Each pass, from the current hour down to 0, draws that hour's label and the segment from
		// hour ihHour - 1 to ihHour.
		while (ihHour >= 0) {
			// Label y is 141 * 6 + 40 = 886 at the default height, 30 px below chartbottom.
			canvas.drawText(ihHour + "", cellWidth * (ihHour+1), (chartHeight - 10) / 7 * 6 + 40, textPaint);
			prevHour = ihHour - 1;
			// A missing key gives "5000", treated as no value; stored text is cut to 4 characters,
			// e.g. "123.45" becomes "123.", which still parses.
			prevValue = SharedPrefsUtil.getString(context, deviceId + loginId  + prevHour + "pm", "5000");
			if(prevValue.length()>4){
				prevValue = prevValue.substring(0, 4);
			}
			currValue = SharedPrefsUtil.getString(context, deviceId + loginId  + ihHour + "pm", "5000");
			if(currValue.length() > 4){
				currValue = currValue.substring(0, 4);
			}
			// y = 856 - 846 * v / 300 at the default height: 0 sits on chartbottom, 300 on y = 10,
			// and 75 at 644.5, in the fifth band.
			float chartbottom = (chartHeight - 10) / 7 * 6 + 10;
			float xpoint = cellWidth * (ihHour+1);
			// Only presence is checked, not range, so values above 300 plot above the top line and
			// negative ones below chartbottom.
			if (ihHour > 0 && !"5000".equals(prevValue) && !"5000".equals(currValue)){
				canvas.drawLine(xpoint - cellWidth, chartbottom - (chartbottom - 10) * Float.parseFloat(prevValue) / 300,
						xpoint, chartbottom - (chartbottom - 10) * Float.parseFloat(currValue) / 300, linePaint);
			}
			if (ihHour > 0 && !"5000".equals(prevValue)){
				drawDot(canvas, chartbottom - (chartbottom - 10) * Float.parseFloat(prevValue) / 300, xpoint - cellWidth);
			}
			if (!"5000".equals(currValue)) {
				drawDot(canvas, chartbottom - (chartbottom - 10) * Float.parseFloat(currValue) / 300, xpoint);
			}
			ihHour--;
		}

		// Minute of the hour, parsed like the hour; it places the live point cellWidth * min / 60
		// right of the current hour.
		String mmin = df.format(new Date()).split(":")[1];
		int min;
		if (mmin.startsWith("0")){
			min = Integer.parseInt(mmin.substring(1));
		} else {
			min = Integer.parseInt(mmin);
		}
		// The current hour's keyed value starts the live segment; the value under the key with no
		// hour ends it.
		prevValue = SharedPrefsUtil.getString(context, deviceId + loginId  + hour + "pm", "5000");
		if(prevValue.length() > 4){
			prevValue = prevValue.substring(0, 4);
		}
		currValue = SharedPrefsUtil.getString(context, deviceId + loginId  + "pm", "5000");
		// The whole live part is skipped when that value is null, empty or missing.
		if(currValue != null && !"".equals(currValue) && !"5000".equals(currValue)){
			if(currValue.length() > 4){
				currValue = currValue.substring(0, 4);
			}
			float xpoint = cellWidth * (hour+1);
			float chartbottom = (chartHeight - 10) / 7 * 6 + 10;
			if(!"5000".equals(prevValue) && !"5000".equals(currValue)){
				canvas.drawLine(xpoint,chartbottom - (chartbottom - 10) * Float.parseFloat(prevValue) / 300,
						xpoint+cellWidth*min/60,
						chartbottom - (chartbottom - 10) * Float.parseFloat(currValue) / 300, linePaint);
			}
			if(!"5000".equals(prevValue)){
				drawDot(canvas, chartbottom - (chartbottom - 10) * Float.parseFloat(prevValue) / 300, xpoint);
			}
			if(!"5000".equals(currValue)){
				drawMarker(canvas, chartbottom - (chartbottom - 10) * Float.parseFloat(currValue) / 300, xpoint+cellWidth*min/60);
				int l = currValue.length();
				// A 4-character value moves the text 20 px left and 35 px up from the marker.
				canvas.drawText(currValue, xpoint+cellWidth*min/60-l*5, chartbottom - (chartbottom - 10) * Float.parseFloat(currValue) / 300-l*5-15, textPaint);
			}
		}
	}
	 
	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
		String hHour = df.format(new Date()).split(":")[0];
		int ihHour;
		if (hHour.startsWith("0")){
			ihHour = Integer.parseInt(hHour.substring(1));
		} else {
			ihHour = Integer.parseInt(hHour);
		}
		// Same width rule as draw's cellWidth * (hour + 3), leaving room right of the current hour
		// for the minute offset.
		int w = Integer.parseInt(SharedPrefsUtil.getString(context, "screenwidth", "1080"))/12 * (ihHour + 3);
		int h = chartHeight;
		setMeasuredDimension(w, h);
    }
	
}
