// Stand-in for the consent SDK's session: current holds the parameters of the last completed update.
package consent;

import java.util.concurrent.atomic.AtomicReference;

public final class ConsentSession {
    public final AtomicReference<Object> current = new AtomicReference<>();
}
