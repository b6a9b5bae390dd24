package hp.mina.alistar.a;

/**
 * Letter tables and band minimum northings for the UTM and MGRS conversions in Utm.
 */
final class Geo {
    /**
     * 100 km column letters: A to Z without I and O.
     */
    static final char[] eastingLetters = "ABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();
    /**
     * 100 km row letters: A to V without I and O.
     */
    static final char[] northingLetters = "ABCDEFGHJKLMNPQRSTUV".toCharArray();
    /**
     * The minimum northing in metres of each latitude band, C to X.
     */
    static final double[][] bandNorthings = {
            {1100000}, {2000000}, {2800000}, {3700000}, {4600000}, {5500000}, {6400000}, {7300000},
            {8200000}, {9100000}, {0}, {800000}, {1700000}, {2600000}, {3500000}, {4400000},
            {5300000}, {6200000}, {7000000}, {7900000}
    };
}
