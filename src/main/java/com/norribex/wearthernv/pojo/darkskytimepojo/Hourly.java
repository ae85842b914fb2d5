package com.norribex.wearthernv.pojo.darkskytimepojo;

import java.util.List;

/**
 * Wraps the hourly forecast entries, each a Datum with temperature and humidity.
 */
public class Hourly {

    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }
}
