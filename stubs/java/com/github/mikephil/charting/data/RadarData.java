// Stand-in for MPAndroidChart's RadarData (com.github.mikephil.charting.data): radar sets; entry i of each set lies on axis i.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.List;

public class RadarData extends ChartData<IRadarDataSet> {
    public RadarData(List<IRadarDataSet> dataSets) {
        super(dataSets);
    }

    /** The number of axes: the most entries any set has. */
    public int getAxisCount() {
        int count = 0;
        for (IRadarDataSet set : mDataSets) {
            count = Math.max(count, set.getEntryCount());
        }
        return count;
    }
}
