/*
 * Draws an hourly line chart for the current day, reading one stored value per hour from
 * SharedPrefsUtil on every draw pass and plotting hours 0 through the current hour from left to
 * right. The mode attribute picks the series: 偏热 reads keys ending in "temp" and scales -5 to 40
 * onto the plot, while 潮湿 reads keys ending in "hum" and scales 0 to 100. After the hourly loop, a
 * live segment runs from the current hour's point to the value stored under the key with no hour,
 * placed further right by the minute. onMeasure gives the view the same cellWidth * (hour + 3)
 * width that draw's positions assume.
 */
package com.mitenia.aircleaner.deletelistview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RoomDetailLine extends View {

	private Context context;
	Paint textPaint;
	Paint linePaint;
	/**
	 * Static, so every instance shares it; draw overwrites it first with the stored screen width
	 * and then with the chart width.
	 */
	private static int screenWidth = 1080;
	/**
	 * Pixels; the plot runs from y = 10 down to chartbottom = (chartHeight - 10) / 4 * 3 + 10,
	 * which is 151 for the default 200, and the hour labels sit below that.
	 */
	private int chartHeight = 200;
	String currValue, prevValue, unit, deviceId, loginId;
	private String mode = "偏热";
	private String comfortText = "舒适";
	private String coldText = "偏冷";

	/**
	 * Horizontal pixels per hour, one twelfth of the stored screen width (1080 / 12 = 90); set in
	 * draw, so it is 0 before the first draw.
	 */
	int cellWidth;

	/**
	 * Only this constructor reads the roomdetailline attributes; the other two keep the field
	 * defaults.
	 */
	public RoomDetailLine(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// 读取自定义属性
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.roomdetailline);
		this.readAttributes(a);
	}

	public RoomDetailLine(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public RoomDetailLine(Context context) {
		super(context);
		this.context = context;
	}

	// 评级颜色
	private Paint paintForValue(float pos) {
		// Picks the color from the y position, not the value: with ph = 47 at the default height,
		// y in (10, 57] is red, (57, 104] orange and (104, 151] green, ending exactly at
		// chartbottom; any other y keeps the new Paint's default color, e.g. a temperature of 40,
		// which lands on y = 10.
		Paint paint = new Paint();
		int ph = (chartHeight-10)/4;
		if (pos > 10 && pos <= 10+ph) {
			paint.setColor(Color.RED);
		} else if (pos > 10+ph && pos <= 10+ph*2) {
			paint.setColor(0xffffa217);
		} else if (pos > 10+ph*2 && pos <= 10+ph*3) {
			paint.setColor(0xff00cc00);
		}
		return paint;
	}
	
	// 读取属性值
	private void readAttributes(TypedArray a) {
		// getDimension returns pixels and the cast drops any fraction; without the attribute the
		// default 200 stays.
		chartHeight = (int) a.getDimension(R.styleable.roomdetailline_chart_height, chartHeight);
		if(a.hasValue(R.styleable.roomdetailline_mode)) {
			mode = a.getString(R.styleable.roomdetailline_mode);
		}
		if(a.hasValue(R.styleable.roomdetailline_comfortText)) {
			comfortText = a.getString(R.styleable.roomdetailline_comfortText);
		}
		if(a.hasValue(R.styleable.roomdetailline_coldText)) {
			coldText = a.getString(R.styleable.roomdetailline_coldText);
		}
		if(a.hasValue(R.styleable.roomdetailline_unit)) {
			unit = a.getString(R.styleable.roomdetailline_unit);
		}
		// The TypedArray must not be read after recycle, so this stays last.
		a.recycle();// 回收
	}
	
	// 圈一个点外面
	private void drawMarker(Canvas canvas, float pos, float xpoint) {
		// A filled circle of radius cellWidth / 7, then the same Paint switched to a 2 px stroke
		// draws a ring of radius cellWidth / 4; with cellWidth 90 the integer divisions give 12
		// and 22.
		Paint p = paintForValue(pos);
		canvas.drawCircle(xpoint, pos, cellWidth / 7, p);
		p.setStyle(Paint.Style.STROKE);
		p.setStrokeWidth(2);
		canvas.drawCircle(xpoint, pos, cellWidth / 4, p);
	}

	// 画点
	private void drawDot(Canvas canvas, float pos, float xpoint) {
		Paint p = paintForValue(pos);
		// Radius cellWidth / 10, 9 px for cellWidth 90, smaller than drawMarker's circles.
		canvas.drawCircle(xpoint, pos, cellWidth / 10, p);
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		
		// Read again on every draw; together they form the key prefix, e.g. deviceId + loginId + 9
		// + "temp" for the 9 o'clock temperature.
		loginId = SharedPrefsUtil.getString(context, "login_id", "");
		deviceId = SharedPrefsUtil.getString(context, "mydevice_id", "");
		// 当前小时
		SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
		// Hour field of HH:mm:ss; a leading zero is stripped before parsing, so "07" gives 7 and
		// "00" gives 0.
		String hHour = df.format(new Date()).split(":")[0];
		int hour, ihHour;
		if (hHour.startsWith("0")){
			ihHour = Integer.parseInt(hHour.substring(1));
		} else {
			ihHour = Integer.parseInt(hHour);
		}
		hour = ihHour;
		// Falls back to "1080" when unset; the stored text must parse as an int.
		screenWidth = Integer.parseInt(SharedPrefsUtil.getString(context, "screenwidth", "1080"));
		cellWidth = screenWidth / 12;
		textPaint = new Paint();
		textPaint.setColor(0x88000000);
		// 30 px text for cellWidth 90.
		textPaint.setTextSize(cellWidth / 3);
		linePaint = new Paint();
		linePaint.setColor(0xff2196f3);
		linePaint.setAntiAlias(true);
		linePaint.setStrokeWidth(3);
		// The same cellWidth * (hour + 3) width that onMeasure sets; the loop below does not read
		// it.
		screenWidth = cellWidth * (hour + 3);
		// Walks from the current hour down to 0; each pass draws that hour's label and joins hour
		// ihHour - 1 to hour ihHour, so the chart fills from right to left.
		while (ihHour >= 0) {
			// The label's x matches the point's x, cellWidth * (hour + 1), e.g. 90 for hour 0; its
			// y is (chartHeight - 10) / 4 * 3 + 40, 30 px below chartbottom.
			canvas.drawText(ihHour + "",  cellWidth * (ihHour+1), (chartHeight - 10) / 4 * 3 + 40, textPaint);
			if ("偏热".equals(mode)){
				// A missing key yields "5000", which the checks below treat as no value; at hour 0
				// this key carries -1, but the ihHour > 0 checks keep that value off the chart.
				prevValue = SharedPrefsUtil.getString(context, deviceId + loginId + (ihHour -1) + "temp", "5000");
				if(prevValue.length() > 4){
					// Keeps at most 4 characters, so "23.456" becomes "23.4" before parsing.
					prevValue = prevValue.substring(0, 4);
				}
				currValue = SharedPrefsUtil.getString(context, deviceId + loginId + ihHour + "temp", "5000");
				if(currValue.length() >4){
					currValue = currValue.substring(0, 4);
				}
				// A value v maps to y = chartbottom - (chartbottom - 10) * (v + 5) / 45: at the
				// default height -5 lands on 151, 40 on the top line at 10, and 22.5 at about
				// 64.8.
				float chartbottom = (chartHeight - 10) / 4 * 3 + 10;
				float xpoint = cellWidth * (ihHour+1);
				// The segment needs both values present, the earlier one nonzero and the current
				// one above -5.
				if (ihHour > 0 && Float.parseFloat(prevValue) != 0 && Float.parseFloat(currValue) > -5 && !"5000".equals(prevValue) && !"5000".equals(currValue)){
					canvas.drawLine(xpoint - cellWidth, chartbottom - (chartbottom - 10) * (Float.parseFloat(prevValue) + 5) / 45,
							xpoint, chartbottom - (chartbottom - 10) * (Float.parseFloat(currValue) + 5) / 45, linePaint);
				}
				if (ihHour > 0 && Float.parseFloat(prevValue) > -5 && !"5000".equals(prevValue)){
					drawDot(canvas, chartbottom - (chartbottom - 10) * (Float.parseFloat(prevValue) + 5) / 45, xpoint - cellWidth);
				}
				// A dot needs only a present value above -5, so a point with no neighbour still
				// shows, just without a segment.
				if(Float.parseFloat(currValue) > -5){
					if (!"5000".equals(currValue)){
						drawDot(canvas, chartbottom - (chartbottom - 10) * (Float.parseFloat(currValue) + 5) / 45, xpoint);
					}
				}
			}
			
			// Same walk over humidity keys; values map linearly with 0 on chartbottom and 100 at y
			// = 10, e.g. 50 at 151 - 141 * 0.5 = 80.5.
			if("潮湿".equals(mode)){
				prevValue = SharedPrefsUtil.getString(context, deviceId + loginId + (ihHour -1) + "hum", "5000");
				if(prevValue.length() > 4){
					prevValue = prevValue.substring(0, 4);
				}
				currValue = SharedPrefsUtil.getString(context, deviceId + loginId + ihHour + "hum", "5000");
				if(currValue.length() >4){
					currValue = currValue.substring(0, 4);
				}
				float xpoint = cellWidth * (ihHour+1);
				float humchartbottom = (chartHeight - 10) / 4 * 3 + 10;
				// Segment only when both values are present, the earlier one nonzero and the
				// current one above 0.
				if (ihHour > 0 && Float.parseFloat(prevValue) != 0 && Float.parseFloat(currValue) > 0 && !"5000".equals(prevValue) && !"5000".equals(currValue)){
					canvas.drawLine(xpoint - cellWidth,
							humchartbottom - (humchartbottom - 10) * Float.parseFloat(prevValue) / 100,
							xpoint,
							humchartbottom - (humchartbottom - 10) * Float.parseFloat(currValue) / 100, linePaint);
				}
				// There is no ihHour > 0 check here, so at hour 0 a value stored under hour -1 is
				// drawn at x = 0; the inline formula gives the same y as humchartbottom -
				// (humchartbottom - 10) * v / 100, since both bottoms equal (chartHeight - 10) / 4
				// * 3 + 10.
				if (!"5000".equals(prevValue)){
					drawDot(canvas, (chartHeight - 10) / 4 * 3 + 10 - (chartHeight - 10) / 4 * 3 * Float.parseFloat(prevValue) / 100, xpoint - cellWidth);//上一个点
				}
				if (!"5000".equals(currValue)){
					drawDot(canvas, humchartbottom - (humchartbottom - 10) * Float.parseFloat(currValue) / 100, xpoint);//当前点
				}
			}
			ihHour--;
		}

		// The minute, parsed like the hour, moves the live point cellWidth * min / 60 to the right
		// of the current hour; the int arithmetic gives 45 px for cellWidth 90 at minute 30.
		String mmin = df.format(new Date()).split(":")[1];
		int min;
		if (mmin.startsWith("0")){
			min = Integer.parseInt(mmin.substring(1));
		} else {
			min = Integer.parseInt(mmin);
		}
		
		if("偏热".equals(mode)){
			// The current hour's keyed value is the live segment's start; the value under the key
			// with no hour is its end.
			prevValue = SharedPrefsUtil.getString(context, deviceId + loginId  + hour + "temp", "5000");
			if(prevValue.length() > 4){
				prevValue = prevValue.substring(0, 4);
			}
			currValue = SharedPrefsUtil.getString(context, deviceId + loginId  + "temp", "5000");
			// The whole live part is skipped when that value is null, empty or missing.
			if(currValue != null && !"".equals(currValue) && !"5000".equals(currValue)){
				if(currValue.length() > 4){
					currValue = currValue.substring(0, 4);
				}
				float xpoint = cellWidth * (hour+1);
				float chartbottom = (chartHeight - 10) / 4 * 3 + 10;
				// Both ends must be present and above -5.
				if(Float.parseFloat(currValue) > -5 && Float.parseFloat(prevValue) > -5 && !"5000".equals(prevValue) && !"5000".equals(currValue)){
					canvas.drawLine(xpoint,chartbottom - (chartbottom - 10) * (Float.parseFloat(prevValue)+5)/45,
							xpoint+cellWidth*min/60,
							chartbottom - (chartbottom - 10) * (Float.parseFloat(currValue)+5)/45, linePaint);
				}
				if(Float.parseFloat(currValue)>-5){
					// The live point gets the larger ringed marker, with its text 30 px above it,
					// shifted left by 4 px per character.
					drawMarker(canvas, chartbottom - (chartbottom - 10) * (Float.parseFloat(currValue)+5)/45, xpoint+cellWidth*min/60);
					int l = currValue.length();
					canvas.drawText(currValue, xpoint+cellWidth*min/60-l*4, chartbottom - (chartbottom - 10) * (Float.parseFloat(currValue)+5)/45-30, textPaint);
				}
				// Drawn after the segment, so the dot covers the segment's start.
				if(Float.parseFloat(prevValue)>-5){
					drawDot(canvas, chartbottom - (chartbottom - 10) * (Float.parseFloat(prevValue)+5)/45, xpoint);
				}
			}
		}
		
		if("潮湿".equals(mode)){
			// Humidity version of the live segment; the end value is checked only for null and
			// empty, and its label gets "%" appended.
			prevValue = SharedPrefsUtil.getString(context, deviceId + loginId  + hour + "hum", "5000");
			if(prevValue.length() > 4){
				prevValue = prevValue.substring(0, 4);
			}
			currValue = SharedPrefsUtil.getString(context, deviceId + loginId  + "hum", "5000");
			if(currValue != null && !"".equals(currValue)){
				if(currValue.length() > 4){
					currValue = currValue.substring(0, 4);
				}
				float xpoint = cellWidth * (hour+1);
				float chartbottom = (chartHeight - 10) / 4 * 3 + 10;
				if(Float.parseFloat(currValue) > 0 && Float.parseFloat(prevValue) > 0 && !"5000".equals(prevValue) && !"5000".equals(currValue)){
					canvas.drawLine(xpoint,
							chartbottom - (chartbottom - 10) * Float.parseFloat(prevValue) / 100,
							xpoint+cellWidth*min/60,
							chartbottom - (chartbottom - 10) * Float.parseFloat(currValue) / 100, linePaint);
				}
				if(Float.parseFloat(currValue)>0){
					drawMarker(canvas, chartbottom - (chartbottom - 10) * Float.parseFloat(currValue) / 100, xpoint+cellWidth*min/60);
					// The label offset grows with length: "45.2%" is 5 characters, so the text
					// moves 25 px left and 25 px up.
					int l = (currValue + "%").length();
					canvas.drawText(currValue + "%", xpoint+cellWidth*min/60-l*5, chartbottom - (chartbottom - 10) * Float.parseFloat(currValue) / 100-l*5, textPaint);
				}
				if(Float.parseFloat(prevValue)!=0){
					drawDot(canvas, chartbottom - (chartbottom - 10) * Float.parseFloat(prevValue) / 100, xpoint);
				}
			}
		}
	}
	
	 
	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The measure specs are ignored; the view sizes itself from the clock and the stored
		// screen width.
		SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
		String hHour = df.format(new Date()).split(":")[0];
		int ihHour;
		if (hHour.startsWith("0")){
			ihHour = Integer.parseInt(hHour.substring(1));
		} else {
			ihHour = Integer.parseInt(hHour);
		}
		// E.g. 1080 / 12 * (14 + 3) = 1530 at 14:00, so the live point, at most cellWidth * (hour
		// + 2) = 1440, fits; the height is chartHeight.
		int w = Integer.parseInt(SharedPrefsUtil.getString(context, "screenwidth", "1080"))/12 * (ihHour + 3);
		int h = chartHeight;
		setMeasuredDimension(w, h);
    }
}
