/*
 * Keeps one number as a Double plus a flag that picks whether bN hands it back as that Double or
 * as a truncated Long; d and o set value and flag together, c changes only the flag.
 */
package com.baidu.uaq.agent.android.tracing;

public class b {

    private Double df = 0.0;
    private boolean dg;

    public b(double value) {
        d(value);
    }

    public b(long value) {
        o(value);
    }

    public Number bN() {
        if (dg)
            return bP();
        else
            return bQ();
    }

    public Double bP() {
        return df;
    }

    public Long bQ() {
        // longValue truncates toward zero, so 2.9 read this way gives 2 and -2.9 gives -2.
        return df.longValue();
    }

    public void d(double value) {
        df = value;
        dg = true;
    }

    public void o(long value) {
        df = (double) value;
        dg = false;
    }

    public boolean bR() {
        return dg;
    }

    public void c(boolean useDouble) {
        dg = useDouble;
    }
}
