/*
 * A mutable pair of a string name and an int value.
 */
package hp.mina.alistar;

public final class LabelledInt {
    public String name;
    public int value;

    public LabelledInt(String name, int value) {
        this.name = name;
        this.value = value;
    }
}
