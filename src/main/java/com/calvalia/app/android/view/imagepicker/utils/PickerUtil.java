/*
 * Formats a byte count as a short size string, choosing B, K, M or GB by powers of 1024.
 */
package com.calvalia.app.android.view.imagepicker.utils;

import java.math.BigDecimal;

public class PickerUtil {
    public static String getFileSizeString(long fileSize) {

        // Zero and negative sizes both give "0B".
        if (fileSize <= 0) {
            return "0B";
        } else if (fileSize < 1024) {
            return fileSize + "B";
        } else if (fileSize >= 1024 && fileSize < 1024 * 1024) {
            // Rounded half up to whole kilobytes: 1536 bytes is 1.5, giving "2K".
            double out = fileSize * 1.0 / 1024;
            BigDecimal bd= (new BigDecimal(out)).setScale(0, BigDecimal.ROUND_HALF_UP);
            return  (int)bd.doubleValue()+ "K";
        } else if(fileSize >= 1024*1024 && fileSize < 1024*1024*1024){
            // Kept to one decimal: 1572864 bytes is 1.5, giving "1.5M".
            double out = fileSize * 1.0 / (1024 * 1024);
            BigDecimal bd= (new BigDecimal(out)).setScale(1, BigDecimal.ROUND_HALF_UP);
            return  bd.doubleValue()+ "M";
        } else {
            double out = fileSize * 1.0 / (1024 * 1024 * 1024);
            BigDecimal bd= (new BigDecimal(out)).setScale(2, BigDecimal.ROUND_HALF_UP);
            return  bd.doubleValue()+ "GB";
        }
    }

}
