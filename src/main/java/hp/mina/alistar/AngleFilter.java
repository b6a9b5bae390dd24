/*
 * Smooths a stream of angle readings with a trimmed moving average over a circular history. The
 * window length, 2*sensorDelay+8, is read from the shared controller on every call. Stored entries
 * on the far side of the wrap point are first shifted by 360 toward the new reading. The two
 * largest and two smallest entries are then dropped and the rest averaged.
 */
package hp.mina.alistar;

final class AngleFilter {
    CompassSensorController controller;

    /**
     * The 14 slots fit windows up to sensorDelay 3, since 3*2+8 = 14. Slots start at 0, so early
     * results lean toward 0 until the window fills.
     */
    float[] history;
    int index;

    AngleFilter(CompassSensorController controller) {
        this.controller = controller;

        history = new float[14];
        index = 0;
    }

    static float smooth(AngleFilter filter, float newValue) {
        float sum = 0;
        float max1, max2, min1, min2;
        min1 = min2 = 1000;
        max1 = max2 = -1000;

        // The index advances before the write, so the first sample lands in slot 1.
        filter.index++;
        if (filter.index >= (filter.controller.sensorDelay << 1) + 8)
            filter.index = 0;
        filter.history[filter.index] = newValue;

        if (filter.controller.useAccelMag) {
            // Example: -170 is stored and 170 arrives; -170 becomes 190, so the average lands near
            // 180 rather than near 0. Shifted values are written back and stay shifted.
            if (newValue > 150) {
                for (int i = 0; i < (filter.controller.sensorDelay << 1) + 8; i++)
                    if (filter.history[i] < -150)
                        filter.history[i] += 360;
            } else if (newValue < -150) {
                for (int i = 0; i < (filter.controller.sensorDelay << 1) + 8; i++)
                    if (filter.history[i] > 150)
                        filter.history[i] -= 360;
            }
        } else if (newValue <= 360 && newValue > 330) {
            for (int i = 0; i < (filter.controller.sensorDelay << 1) + 8; i++)
                if (filter.history[i] < 30)
                    filter.history[i] += 360;
        } else if (newValue > 360) {
            for (int i = 0; i < (filter.controller.sensorDelay << 1) + 8; i++)
                if (filter.history[i] > 330)
                    filter.history[i] -= 360;
        }

        for (int i = 0; i < (filter.controller.sensorDelay << 1) + 8; i++) {
            float value = filter.history[i];

            if (value > max1) {
                max2 = max1;
                max1 = value;
            } else {
                max2 = Math.max(max2, value);
            }

            if (value < min1) {
                min2 = min1;
                min1 = value;
            } else {
                min2 = Math.min(min2, value);
            }

            sum += value;
        }

        // Divides by the number of entries left after dropping four: with sensorDelay 0, the 8
        // slots leave 4.
        return (sum - max1 - min1 - max2 - min2) / (4 + (filter.controller.sensorDelay << 1));
    }
}
