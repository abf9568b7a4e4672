// Stand-in for Material's date picker: counts M() calls.
package com.google.android.material.datepicker;

public final class l_2 {
    public int calls;

    public void M() {
        calls++;
    }
}
