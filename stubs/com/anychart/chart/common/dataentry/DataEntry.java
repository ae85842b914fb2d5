// Replacement for com.anychart.chart.common.dataentry.DataEntry (AnyChart for Android): a chart
// data point as named values.
package com.anychart.chart.common.dataentry;

import java.util.HashMap;
import java.util.Map;

public class DataEntry {

    protected final Map<String, Object> values = new HashMap<>();
}
