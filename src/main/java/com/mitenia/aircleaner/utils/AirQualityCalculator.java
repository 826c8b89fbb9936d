/*
 * Turns humidity, temperature and concentration readings into 0–100 scores, and blends a list of
 * scores into one figure. Humidity and temperature scoring read the current month from the default
 * Calendar. March through August use a higher ideal band. A reading inside the band scores 100,
 * and each unit outside it costs 5 points for humidity or 10 for temperature, never going below 0.
 * getAqiScore first maps a concentration onto the AQI scale through calculateAqi, which finds the
 * breakpoint segment with findBracketIndex and interpolates linearly inside it. All methods are
 * static and keep no state.
 */
package com.mitenia.aircleaner.utils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

// 定义一个名为AirQualityCalculator的公共类
public class AirQualityCalculator {

    /**
     * 根据当前月份的理想范围计算得分（0~100）
     */
    public static int getHumidityScore(double humidity) {
        // 获取当前日期的Calendar实例
        Calendar cal = Calendar.getInstance();

        // 从Calendar中获取月份（+1，因为月份索引从0开始），并赋值给变量month
        int month = cal.get(Calendar.MONTH) + 1;

        // 输出当前月份
        System.out.println("month :" + month);


        // 定义理想范围的低端和高端变量
        int low, high;
        // 判断月份是否在3月至8月之间
        switch (month) {
            // Month is 1–12 after the +1 above. March through August get the 40–80 band, and every
            // other month gets 30–60.
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                low = 40; // 3月至8月的理想范围下限
                high = 80;// 3月至8月的理想范围上限
                break;
            default:
                low = 30;
                high = 60;
                break;
        }

        int value;
        // 根据当前值与低端和高端值的比较结果计算得分
        if (humidity < low) {// 如果低于理想范围的下限
            // Example: humidity 34 in July (band 40–80) gives 100 - 6*5 = 70. A reading of 20 or
            // less scores 0.
            value = scoreBelowThreshold(humidity, low);
        } else if (humidity >= low && humidity <= high) {
            value = 100;
        } else {
            // NaN also lands here, because every comparison above fails, and (int)NaN is 0, so the
            // score is 0. Example: 90 in July gives 100 - 10*5 = 50.
            value = scoreAboveThreshold(humidity, high);
        }

        // 返回计算出的得分
        return value;
    }

    // 定义一个方法scoreAboveThreshold，用于计算高于某个阈值的分数
    private static int scoreAboveThreshold(double value, int threshold) {
        // 计算分数并返回，分数随着value与threshold的差值增大而减小，每单位差值减少5分
        int result = (int) (100 - (value - threshold) * 5);
        // 如果计算出的分数小于0，则返回0
        // 否则返回计算得到的分数
        return result < 0 ? 0 : result;
    }

    // 找到阈值位置的索引，返回第一个大于value的阈值位置
    public static int findBracketIndex(double value, int[] thresholds) {
        // Thresholds are read in ascending order; for example, 80 against {0,35,75,115} returns 3.
        // A value at or above every threshold, or an empty array, also returns 0, the same as a
        // value below thresholds[0]. calculateAqi tells these cases apart with its own checks.
        int i;
        // 遍历 thresholds 数组
        for (i = 0; i < thresholds.length; i++) {
            // 如果 value 小于当前阈值，则返回当前索引
            if (value < thresholds[i])
                return i;
        }
        // 如果 value 不小于任何阈值，则返回 0
        return 0;
    }

    /**
     * Values under 60 get the weights 1/2, 1/4, 1/8 and so on by their order among the low values,
     * and the mean of the values at 60 or over takes the remaining weight 1 - (sum of those).
     * Example {50, 40, 80, 90}: 0.5*50 + 0.25*40 = 35, plus (170/2)*0.25 = 21.25, returned as
     * "56.25".
     */
    public static String computeWeightedAverage(int[] values) {
        int total = values.length;  // 数据总数

        // The key is the 1-based rank of a low value, so a weight depends on its position, not on
        // the value itself.
        Map<Integer,Integer> low = new HashMap<Integer, Integer>();
        int idx = 0;
        int sum = 0;
        // 计算值<60 和 >=60的数据组
        for (int i = 0; i < values.length; i++) {
            if (values[i] < 60) {
                idx++;
                low.put(idx,values[i]);
            } else {
                sum += values[i];
            }
        }
        double weighted_avg = 0.0;
        double weightSum = 0.0;
        for (Map.Entry<Integer, Integer> entry : low.entrySet()) {
            int position = entry.getKey();  // Get the 1-based position
            int value = entry.getValue();  // Get the value at that position
            weighted_avg += Math.pow(0.5, position) * value;
            weightSum += Math.pow(0.5,position);
        }
        // 高重要性数据权重为 1-weightSum
        if (total - idx != 0) {
            // Integer division: {50, 61, 62} gives 123/2 = 61, not 61.5.
            double rest = sum/(total - idx);
            weighted_avg += rest * (1-weightSum);
        } else {
            // Also reached for an empty array or when every value is below 60.
            return "0";
        }

        // Uses the double's string form, e.g. {80, 90} gives "85.0".
        return weighted_avg + "";
    }

    // 获取温度评分的函数，接受一个double类型的参数
    public static int getTemperatureScore(double temperature) {
        // 获取当前日期和时间
        Calendar cal = Calendar.getInstance();
        // 获取当前月份
        int month = cal.get(Calendar.MONTH) + 1;
        // 打印当前月份
        System.out.println("month :" + month);
        // 定义理想范围下限
        int low;
        // 定义理想范围上限
        int high;
        // 根据月份判断理想范围
        switch (month) {
            // March through August use the 22–28 band, and other months use 16–24.
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                low = 22;
                high = 28;
                break;
            default:
                low = 16;
                high = 24;
        }
        System.out.println("low :" + low + "   hight:" + high);

        int value;
        // 根据当前值和范围计算评分
        if (temperature < low) {
            // Each degree below low costs 10 points, so 14 in January (low 16) gives 80, and 6 or
            // less gives 0.
            value = scoreLowLevel(temperature, low);
        } else if (temperature >= low && temperature <= high) {
            value = 100;
        } else if (temperature > high) {
            // Example: 30 in July (high 28) gives 100 - 20 = 80.
            value = scoreAboveThresholdScaled(temperature, high);
        }
        else {
            // Only NaN reaches here, since it fails every comparison above.
            value = 0;
        }
        return value;
    }

    // 计算值低于阈值的得分
    private static int scoreBelowThreshold(double value, int threshold) {
        int i = (int) (100 - (threshold - value) * 5);
        // The cast truncates toward zero, so 37.5 against threshold 40 gives (int)87.5 = 87.
        return i < 0 ? 0 : i;
    }

    // 计算AQI得分
    public static int getAqiScore(double aqi) {
        // 调用calculateAqi方法计算AQI
        int cal_aqi = calculateAqi(aqi);
        int score;

        // A cal_aqi of 0, from zero, negative or NaN input, skips this branch but still scores
        // (300-0)/3 = 100. The last branch uses integer division, so 21 gives 93 and 106 gives 64.
        if (cal_aqi > 0 && cal_aqi <= 20) {
            // 如果AQI值在0-20之间，得分为100
            score = 100;
        } else if (cal_aqi > 300) {
            // 如果AQI值大于300，得分为0
            score = 0;
        } else {
            // 否则得分为(300-AQI值)/3
            score = (300 - cal_aqi) / 3;
        }

        return score;
    }

    private static int scoreAboveThresholdScaled(double value, int threshold) {
        // Only the product is truncated before the subtraction, so 28.25 against high 28 gives 100
        // - 2 = 98.
        int result = 100 - (int) ((value - threshold) * 10);
        return result < 0 ? 0 : result;
    }

    public static int calculateAqi(double concentration) {
        // These arrays run in parallel: segment i spans CONC[i-1]..CONC[i] and maps onto
        // AQI[i-1]..AQI[i].
        int[] AQI_BREAKPOINTS = {0, 50, 100, 150, 200, 300, 400, 500};
        int[] CONC_BREAKPOINTS = {0, 35, 75, 115, 150, 250, 350, 500};

        int aqi = 0;

        // The concentration's bracket gives the matching AQI bracket.
        int x = findBracketIndex(concentration, CONC_BREAKPOINTS);
        int y = findBracketIndex(concentration, CONC_BREAKPOINTS);

        // x is 0 for input below 0, at or above 500, or NaN. Concentration 0 falls in bracket 1
        // and yields 0.
        if (x > 0 && y > 0) {
            // For concentration 80: x=y=3, so 100 + 50/40.0*(80-75) = 106.
            aqi = (int) (AQI_BREAKPOINTS[x - 1] + (AQI_BREAKPOINTS[x] - AQI_BREAKPOINTS[x - 1])
                    / (double) (CONC_BREAKPOINTS[y] - CONC_BREAKPOINTS[y - 1])
                    * (concentration - CONC_BREAKPOINTS[y - 1]));

        } else if (concentration >= CONC_BREAKPOINTS[CONC_BREAKPOINTS.length - 1]) {
            // At or above the top concentration the AQI is the top of its scale.
            aqi = AQI_BREAKPOINTS[AQI_BREAKPOINTS.length - 1];
        }
        // Negative or NaN input leaves aqi at 0.
        return aqi;
    }

    private static int scoreLowLevel(double temperature, int low) {
        int score;
        System.out.println("temp: " + temperature);
        score = (int) (100 - (low - temperature) * 10);
        System.out.println(score);
        return score < 0 ? 0 : score;

    }
}
