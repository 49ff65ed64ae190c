/*
 * Weather as seven String fields with getters and setters: temperature, wind, winp, humidity,
 * days, week and weather. None is parsed or given units here, so each holds text as it was set and
 * is null otherwise.
 */
package com.jalravex.fast.frame.fastlib.entity;

/**
 * 天气
 */
public class WeatherEntity {

    private String temperature;
    private String wind;
    /**
     * winp sits beside wind but is a separate field, and this class does not relate the two.
     */
    private String winp;
    private String humidity;
    /**
     * days and week are text too, so date arithmetic needs parsing first.
     */
    private String days;
    private String week;
    private String weather;

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getWind() {
        return wind;
    }

    public void setWind(String wind) {
        this.wind = wind;
    }

    public String getWinp() {
        return winp;
    }

    public void setWinp(String winp) {
        this.winp = winp;
    }

    public String getHumidity() {
        return humidity;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }
}
