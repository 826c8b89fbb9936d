/*
 * Unit tests of AirQualityCalculator's room score parts: PM2.5 to AQI, the AQI, temperature and
 * humidity scores, and the weighted average of the scores. The temperature and humidity bands
 * depend on the month the test runs in, so those expectations switch on summer.
 */
package com.mitenia.aircleaner.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;

/** The room score's rules: AQI brackets, the seasons' temperature and humidity bands, the weighting. */
public class AirQualityCalculatorTest {
    /**
     * Calendar months count from zero, so 1 is added. Summer here spans March to August.
     */
    private final int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
    private final boolean summer = month >= 3 && month <= 8;

    @Test
    public void aqiInterpolatesInTheConcentrationsBracket() {
        assertEquals(106, AirQualityCalculator.calculateAqi(80));
        assertEquals(28, AirQualityCalculator.calculateAqi(20));
        assertEquals(200, AirQualityCalculator.calculateAqi(150));
        assertEquals(500, AirQualityCalculator.calculateAqi(500));
        assertEquals(0, AirQualityCalculator.getAqiScore(600));
        assertEquals(64, AirQualityCalculator.getAqiScore(80));
        assertEquals(100, AirQualityCalculator.getAqiScore(10));
        assertEquals(0, AirQualityCalculator.getAqiScore(400));
    }

    @Test
    public void temperatureScoresByTheSeasonsBand() {
        assertEquals(100, AirQualityCalculator.getTemperatureScore(23));
        // At 25 degrees the summer band still scores 100, while the other band gives 90.
        assertEquals(summer ? 100 : 90, AirQualityCalculator.getTemperatureScore(25));
        assertEquals(summer ? 80 : 40, AirQualityCalculator.getTemperatureScore(summer ? 30 : 10));
        assertEquals(0, AirQualityCalculator.getTemperatureScore(40));
    }

    @Test
    public void humidityScoresByTheSeasonsBand() {
        assertEquals(100, AirQualityCalculator.getHumidityScore(50));
        assertEquals(summer ? 75 : 0, AirQualityCalculator.getHumidityScore(85));
        assertEquals(summer ? 50 : 100, AirQualityCalculator.getHumidityScore(30));
    }

    @Test
    public void lowScoresWeighMost() {
        // Low scores weigh more: 40, 80 and 100 give 65.0, below their plain mean of about 73.3.
        // The result is a string, and for 10 and 20 it is "0".
        assertEquals("65.0", AirQualityCalculator.computeWeightedAverage(new int[]{40, 80, 100}));
        assertEquals("96.0", AirQualityCalculator.computeWeightedAverage(new int[]{90, 100, 100}));
        assertEquals("0", AirQualityCalculator.computeWeightedAverage(new int[]{10, 20}));
    }
}
