/*
 * Builds a Military Grid Reference System string from a latitude and longitude. The constructor
 * converts through Utm and takes the zone, the band and the two 100 km square letters from it. It
 * reduces easting and northing to their position inside that square and checks every part before
 * storing it. It then formats the digits once, so toString only joins the stored fields.
 */
package hp.mina.alistar.a;

/**
 * Mgrs Class
 */
public final class Mgrs {
    private int zone;
    private char zoneLetter;
    private char eastingId;
    private char northingId;
    private int easting;
    private int northing;
    private int precision;
    /**
     * Zero-padded digit strings built by formatDigits and read by toString, so formatDigits must
     * run first, as the constructor ensures.
     */
    private String eastingText;
    private String northingText;

    /**
    * @param lat the latitude to convert to MGRS string (-90 to 90 degrees)
    * @param lng the longitude to convert to MGRS string (-180 to 180 degrees)
    */
    public Mgrs(double lat, double lng) {
        Utm utm = new Utm(lat, lng);
        int zoneTmp = utm.zone;
        char zoneLetterTmp = utm.band;
        char eastingIdTmp = utm.computeEastingId();
        char northingIdTmp = utm.computeNorthingId();

        // Rounding to whole metres and taking the remainder by 100000 keeps only the position
        // inside the 100 km square; an easting of 512345.68 becomes 512346 and then 12346.
        int eastingTmp = (int) Math.round(utm.easting) % 100000;
        int northingTmp = (int) Math.round(utm.northing) % 100000;

        // Validate Results
        if (zoneTmp <= 0 || zoneTmp > 60)
            throw new IllegalArgumentException("ZoneNum Error (" + zoneTmp + ")");
        if (zoneLetterTmp < 'A' || zoneLetterTmp > 'Z')
            throw new IllegalArgumentException("ZoneChar Error (" + zoneLetterTmp + ")");
        if (eastingIdTmp < 'A' || eastingIdTmp > 'Z' || eastingIdTmp == 'I' || eastingIdTmp == 'O')
            throw new IllegalArgumentException("EastingID Error (" + eastingIdTmp + ")");
        if (northingIdTmp < 'A' || northingIdTmp > 'Z' || northingIdTmp == 'I' || northingIdTmp == 'O')
            throw new IllegalArgumentException("NorthingID Error (" + northingIdTmp + ")");
        if (eastingTmp < 0 || eastingTmp > 99999)
            throw new IllegalArgumentException("Easting Error (" + eastingTmp + ")");
        if (northingTmp < 0 || northingTmp > 99999)
            throw new IllegalArgumentException("Northing Error (" + northingTmp + ")");

        zone = zoneTmp;
        zoneLetter = zoneLetterTmp;
        eastingId = eastingIdTmp;
        northingId = northingIdTmp;
        easting = eastingTmp;
        northing = northingTmp;
        precision = 1;

        formatDigits();
    }

    private void formatDigits() {
        // Integer division by precision drops the finer digits; with the constructor's precision
        // of 1 the values pass through unchanged, while at 100 an easting of 12346 would give 123.
        int eastTmp = (int) Math.floor(easting / precision);
        int northTmp = (int) Math.floor(northing / precision);
        // Five digits for precision 1 or any unlisted value, one fewer for each further factor of
        // ten.
        int numberOfDigits = 5;

        switch (precision) {
        case 10:
            numberOfDigits = 4;
            break;
        case 100:
            numberOfDigits = 3;
            break;
        case 1000:
            numberOfDigits = 2;
            break;
        case 10000:
            numberOfDigits = 1;
            break;
        default:
            break;
        }
        eastingText = Integer.toString(eastTmp);
        // Left-pads with zeros up to numberOfDigits, so 42 becomes 00042; a longer value is left
        // as is.
        for (int i = numberOfDigits - eastingText.length(); i > 0; i--) {
            eastingText = "0" + eastingText;
        }
        northingText = Integer.toString(northTmp);
        for (int i = numberOfDigits - northingText.length(); i > 0; i--) {
            northingText = "0" + northingText;
        }
    }

    /**
     * @return the MGRS string for the values, separated by spaces
     */
    @Override
	public final String toString() {

        // Zones below 10 get a leading zero, so zone 5, band T, square AB, easting 42 and northing
        // 12346 give 05T AB 00042 12346.
        return
            ((zone < 10) ? "0" : "") + zone + Character.toString(zoneLetter) + " "
            + Character.toString(eastingId) + Character.toString(northingId)
            + " " + eastingText + " " + northingText;
    }
}
