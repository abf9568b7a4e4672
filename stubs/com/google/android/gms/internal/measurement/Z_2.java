// Stand-in for the analytics SDK's remote result callback: only the member MeasurementTask calls.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

public interface Z_2 {
    void b0(Bundle result) throws RemoteException;
}
