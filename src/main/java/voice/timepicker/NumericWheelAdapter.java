/*
 * Maps a zero-based wheel index to the text of the value minValue + index, formatted and followed
 * by a unit label.
 */
package voice.timepicker;

import android.content.Context;

/**
 * 数字滚轮的数据：minValue 到 maxValue，按 format 格式化，后接单位 label
 */
public class NumericWheelAdapter {

    private int mMinValue;
    private int mMaxValue;
    private String mFormat;
    private String mLabel = "";

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        this.mMinValue = minValue;
        this.mMaxValue = maxValue;
        this.mFormat = format;
    }

    public void setLabel(String label) {
        this.mLabel = label;
    }

    public int getItemsCount() {
        // The range is inclusive, so 0 to 59 gives 60 items; if maxValue is below minValue, the
        // count is zero or negative.
        return mMaxValue - mMinValue + 1;
    }

    public String getItemText(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return "";
        }
        int value = mMinValue + index;
        // e.g. format "%02d" with minValue 0 and index 5 gives "05" followed by the label.
        return (mFormat != null ? String.format(mFormat, value) : Integer.toString(value)) + mLabel;
    }
}
