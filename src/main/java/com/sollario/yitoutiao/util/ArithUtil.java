/*
 * Divides doubles through BigDecimal with half-up rounding; for example, div(10, 3, 2) gives 3.33,
 * and a v2 of zero throws ArithmeticException.
 */
package com.sollario.yitoutiao.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ArithUtil {

    /**
     * 除法，结果保留 scale 位小数，四舍五入
     */
    public static double div(double v1, double v2, int scale) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, RoundingMode.HALF_UP).doubleValue();
    }
}
