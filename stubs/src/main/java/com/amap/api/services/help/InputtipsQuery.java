package com.amap.api.services.help;

/**
 * Stand-in for the AMap search SDK's InputtipsQuery (map search server, not served here): the
 * typed text and an optional city, which limits the tips only after setCityLimit(true).
 */
public class InputtipsQuery {
    final String keyword, city;
    boolean cityLimit;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
        this.city = city;
    }

    public void setCityLimit(boolean cityLimit) {
        this.cityLimit = cityLimit;
    }
}
