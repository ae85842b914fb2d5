// Replacement for com.anychart.chart.common.dataentry.ValueDataEntry (AnyChart for Android): a
// data point with an x label and a value.
package com.anychart.chart.common.dataentry;

public class ValueDataEntry extends DataEntry {

    public ValueDataEntry(String x, Number value) {
        values.put("x", x);
        values.put("value", value);
    }
}
