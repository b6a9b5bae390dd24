/*
 * Pair of display strings that the Utm formatters fill and return.
 */
package hp.mina.alistar.a;

public final class CoordinateStrings {
    public String firstPart = "";
    public String secondPart = "";
}
