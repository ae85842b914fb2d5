/*
 * Wraps the daily forecast entries, each a Datum with its apparent low and high.
 */
package com.norribex.wearthernv.pojo.darkskytimepojo;

import java.util.List;

public class Daily {

    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }
}
