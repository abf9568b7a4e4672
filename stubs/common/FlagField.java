// Stand-in for the analytics SDK's stored string preference: only the members MeasurementTask calls.
package common;

public final class FlagField {
    private String value;

    public String get() {
        return value;
    }

    public void set(String value) {
        this.value = value;
    }
}
