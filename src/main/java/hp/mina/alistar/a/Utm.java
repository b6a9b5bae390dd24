/*
 * Converts latitude and longitude to a UTM zone, latitude band, easting and northing, and formats
 * coordinates as UTM, decimal degrees, degrees and minutes, degrees minutes seconds or MGRS text.
 * The constructor does all the projection math up front and stores the results in package-visible
 * fields. Mgrs reads those fields together with the two square-letter methods. Each static
 * formatter returns a CoordinateStrings pair, and those taking a Context read direction and label
 * text from Android string resources.
 */
package hp.mina.alistar.a;

import android.content.Context;

import hp.mina.alistar.AppUtils;

import java.text.DecimalFormat;

import mina.alistar.R;

/**
 * Utm Class
 */
public final class Utm {
    /**
     * Zone from 1 to 60, read directly by Mgrs and toUtmString.
     */
    int zone;
    char band;
    /**
     * Metres from the zone's central meridian at (6 * zone - 183) degrees: on that meridian the
     * sine term is zero and the log is of 1, so only the added 500000 remains. Rounded to
     * centimetres, so 512345.678 becomes about 512345.68.
     */
    double easting;
    /**
     * Northing in metres from the same meridian offset; the constructor raises values below the
     * band's table entry in 2,000,000 m steps before rounding to centimetres.
     */
    double northing;

    /**
     * @param lat the latitude to convert (-90 to 90 degrees)
     * @param lng the longitude to convert (-180 to 180 degrees)
     */
    protected Utm(double lat, double lng) {
        if (lat < -90 || lat > 90)
            throw new IllegalArgumentException("Invalid Latitude (" + lat + ")");

        // Both ranges are inclusive and checked before any field is set. The zone is then
        // floor(lng / 6 + 31) capped at 60, so 10 degrees gives zone 32, -180 gives 1 and 180
        // gives 60 rather than 61.
        if (lng < -180 || lng > 180)
            throw new IllegalArgumentException("Invalid Longitude (" + lng + ")");

        // Get Zone Number; longitude 180 is the east edge of zone 60
        zone = Math.min((int) Math.floor((lng / 6.0) + 31), 60);
        // Get Zone Letter
        if (lat < -72) band = 'C';
        else if (lat < -64) band = 'D';
        else if (lat < -56) band = 'E';
        else if (lat < -48) band = 'F';
        else if (lat < -40) band = 'G';
        else if (lat < -32) band = 'H';
        else if (lat < -24) band = 'J';
        else if (lat < -16) band = 'K';
        else if (lat < -8) band = 'L';
        else if (lat < 0) band = 'M';
        else if (lat < 8) band = 'N';
        else if (lat < 16) band = 'P';
        else if (lat < 24) band = 'Q';
        else if (lat < 32) band = 'R';
        else if (lat < 40) band = 'S';
        else if (lat < 48) band = 'T';
        else if (lat < 56) band = 'U';
        else if (lat < 64) band = 'V';
        else if (lat < 72) band = 'W';
        else band = 'X';


        // Get Easting
        easting = 0.5 * Math.log((1 + Math.cos(Math.PI * lat / 180.0) *
                Math.sin(Math.PI * lng / 180.0 - (6 * zone - 183) * Math.PI / 180.0)) /
                (1 - Math.cos(Math.PI * lat / 180.0) *
                Math.sin(Math.PI * lng / 180.0 - (6 * zone - 183) * Math.PI / 180.0))) * 0.9996 * 6.39959362E06 /
                Math.pow(1 + Math.pow(0.0820944379, 2) * Math.pow(Math.cos(Math.PI * lat / 180), 2), 0.5) *
                (1 + Math.pow(0.0820944379, 2) / 2 * Math.pow(0.5 * Math.log((1 + Math.cos(Math.PI * lat / 180.0) *
                Math.sin(Math.PI * lng / 180.0 - (6 * zone - 183) * Math.PI / 180.0)) / (1 - Math.cos(Math
                .PI * lat / 180.0)
                * Math.sin(Math.PI * lng / 180.0 - (6 * zone - 183) * Math.PI / 180.0))), 2) * Math.pow(Math
                .cos(Math.PI * lat / 180.0), 2) / 3) + 500000.0;

        // round to centimeter precision
        easting = Math.round(easting * 100) * 0.01;

        // Get Northing
        northing = (Math.atan(Math.tan(Math.PI * lat / 180.0) /
                Math.cos(Math.PI * lng / 180.0 - (6 * zone - 183) * Math.PI / 180.0)) - Math.PI * lat /
                180.0) * 0.9996 * 6.399593625E06 / Math.sqrt(1 + 0.006739496742 * Math.pow(Math.cos(Math.PI * lat / 180), 2)) *
                (1 + 0.003369748371
                * Math.pow(0.5 * Math.log((1 + Math.cos(Math.PI * lat / 180.0) *
                Math.sin(Math.PI * lng / 180.0 - (6 * zone - 183) * Math.PI / 180.0)) / (1 - Math.cos(Math
                .PI * lat / 180.0)
                * Math.sin(Math.PI * lng / 180.0 - (6 * zone - 183) * Math.PI / 180.0))), 2) * Math.pow(Math
                .cos(Math.PI * lat / 180.0), 2)) + 6.3970337875500005E06 * ((Math.PI * lat / 180.0) - 0.005054622556
                * ((Math.PI * lat / 180.0) + Math.sin(2 * lat * Math
                .PI / 180) / 2) + 4.258201531e-05 * (3 * ((Math.PI * lat / 180.0) + Math
                .sin(2 * lat * Math.PI / 180) / 2) + Math.sin(2 * lat * Math.PI / 180) * Math.pow(Math.cos
                (Math
                        .PI * lat / 180.0), 2)) / 4 - 1.674057895e-07 * (5 * (3 * ((Math.PI * lat /
                180.0) + Math.sin(2 * lat * Math.PI / 180) / 2) + Math.sin(2 * lat * Math.PI / 180) * Math
                .pow(Math.cos(Math.PI * lat / 180.0), 2)) / 4 + Math.sin(2 * lat * Math.PI / 180) * Math.pow
                (Math.cos(Math.PI * lat / 180.0), 2) * Math.pow(Math.cos(Math.PI * lat / 180.0), 2)) / 3);

        // Shift the northing up to the band's minimum, then round to centimeter precision
        int dIndex = (int) band - 64;
        if (dIndex > 15)
            dIndex--;
        if (dIndex > 9)
            dIndex--;
        // Adds 2,000,000 until northing reaches the first value in the band's row of
        // Geo.bandNorthings; a northing already at or above it is left unchanged.
        while (northing < Geo.bandNorthings[dIndex - 3][0])
            northing += 2000000;
        northing = Math.round(northing * 100) * 0.01;
    }

    /**
     * @return coordinate strings
     */
    public static CoordinateStrings toUtmString(double lat, double lng) {
        CoordinateStrings result = new CoordinateStrings();
        Utm utm = new Utm(lat, lng);
        result.firstPart = "" + utm.zone + "" + utm.band;
        // The zone above is not zero-padded, unlike in Mgrs, so zone 5 gives 5T. Easting and
        // northing go through AppUtils.integerFormat with E and N suffixes and two spaces between.
        result.secondPart = AppUtils.integerFormat.format(utm.easting) + "E  " + AppUtils.integerFormat.format(utm.northing) + "N";
        return result;
    }

    public static CoordinateStrings toDegrees(Context context, double lat, double lng) {
        CoordinateStrings result = new CoordinateStrings();
        // Latitude uses the north and south resource labels and longitude the east and west ones,
        // read through the Context, which must therefore not be null.
        result.firstPart = formatDegrees(lat, context.getString(R.string.latitude_north), context.getString(R
                .string.latitude_south));
        result.secondPart = formatDegrees(lng, context.getString(R.string.longitude_east), context.getString(R
                .string
                .longitude_west));
        return result;
    }

    private static String formatDegrees(double coordinate, String directionPos, String directionNeg) {
        // Only strictly positive values take the positive label. Zero and negatives take the
        // negative label with the sign removed, so -33.5 shows as 33.5 in
        // AppUtils.sixDecimalFormat.
        if (coordinate > 0) {
            return directionPos + " " + AppUtils.sixDecimalFormat.format(coordinate);
        }
        return directionNeg + " " + AppUtils.sixDecimalFormat.format(-coordinate);
    }

    public static CoordinateStrings toDegreesMinutes(Context context, double lat, double lng) {
        CoordinateStrings result = new CoordinateStrings();
        result.firstPart = formatDegreesMinutes(lat, context.getString(R.string.latitude_north), context
                .getString
                (R.string.latitude_south));
        result.secondPart = formatDegreesMinutes(lng, context.getString(R.string.longitude_east), context
                .getString(R.string.longitude_west));
        return result;
    }

    private static String formatDegreesMinutes(double coordinate, String directionPos, String directionNeg) {
        DecimalFormat dd = new DecimalFormat("00.0000");
        // The cast truncates toward zero, so -33.5 gives -33 and a fraction of -0.5. After abs and
        // times 60 that becomes 30, printed as 33˚ 30.0000' under the negative label; values
        // between -1 and 0 truncate to 0.
        int decimal = (int) (coordinate);
        double subdec = Math.abs((coordinate - decimal) * 60);
        if (coordinate > 0) {
            return directionPos + " " + decimal + "\u02da " + dd.format(subdec) + "'";
        } else {
            return directionNeg + " " + -(decimal) + "\u02da " + dd.format(subdec) + "'";
        }
    }

    public static CoordinateStrings toDms(Context context, double lat, double lng) {
        CoordinateStrings result = new CoordinateStrings();
        result.firstPart = formatDms(lat, context.getString(R.string.latitude_north), context.getString(R.string
                .latitude_south));
        result.secondPart = formatDms(lng, context.getString(R.string.longitude_east), context.getString(R.string.longitude_west));
        return result;
    }

    private static String formatDms(double coordinate, String directionPos, String directionNeg) {
        final DecimalFormat dd = new DecimalFormat("00.00");
        int decimal = (int) (coordinate);
        // Minutes are truncated to an int, and seconds are the fraction times 3600 modulo 60. For
        // 10.51 that gives 10 degrees, 30 minutes and about 36.00 seconds.
        int subdec = (int) Math.abs((coordinate - decimal) * 60);
        final double subsecd = Math.abs((coordinate - decimal) * 3600 % 60);

        if (coordinate > 0) {
            return directionPos + " " + decimal + "\u02da " + new DecimalFormat("00").format(subdec) + "' " + dd.format(subsecd) + "\"";
        } else {
            return directionNeg + " " + -(decimal) + "\u02da " + new DecimalFormat("00").format(subdec) + "' " + dd.format
                    (subsecd) + "\"";
        }
    }

    public static CoordinateStrings toMgrs(Context context, double lat, double lng) {
        CoordinateStrings result = new CoordinateStrings();
        // May throw IllegalArgumentException from the Utm range checks or the Mgrs validation; it
        // reaches the caller unchanged.
        final Mgrs mgrs = new Mgrs(lat, lng);
        result.firstPart = context.getString(R.string.mgrs);
        result.secondPart = mgrs.toString();
        return result;
    }

    /**
     * Compute the first character for the 100km ID
     *
     * @return char Easting ID
     */
    protected final char computeEastingId() {
        // Get the set (determines columns)
        final int set = (zone - 1) % 6 + 1;
        // Get the column index
        int colOrigin = (int) Math.floor(easting / 100000);
        // set runs 1 to 6, and (set - 1) % 3 * 8 adds a column offset of 0, 8 or 16 that repeats
        // every three zones. For zone 32 (set 2) and easting 512345.68, colOrigin is 5 and
        // colIndex is 13, so index 12 is returned; the minus one maps column 1 to index 0.
        int colIndex = (set - 1) % 3 * 8 + colOrigin;
        // Output the value
        return Geo.eastingLetters[colIndex - 1];
    }

    /**
     * Compute the second character for the 100km Northing ID
     *
     * @return char Northing ID
     */
    protected final char computeNorthingId() {
        // Get the set (determines rows)
        final int set = (zone - 1) % 6 + 1;
        // Get the row index (use 2,000,000m as the index is based on a cycle)
        int rowOrigin = (int) Math.floor(northing % 2000000 / 100000);
        // Even-numbered sets are offset by five rows
        if (set % 2 == 0)
            rowOrigin += 5;
        // Wraps back into 0 to 19 after the five-row offset. Northing 5312345 gives 1312345 within
        // the cycle and row 13, which zone 32 (even set 2) moves to 18, while row 15 in an even
        // set becomes 20 and wraps to 0.
        if (rowOrigin > 19)
            rowOrigin -= 20;
        // Output the value
        return Geo.northingLetters[rowOrigin];
    }
}
