/*
 * Immutable options value that holds a format bitmask and a callback executor, created through the
 * nested Builder. equals and hashCode both use the mask and the executor, so two options built
 * from the same flags and executor compare equal. The Builder sets only the mask, so build()
 * always passes a null executor.
 */
package app.barcode;

import com.google.android.gms.common.internal.Objects;

import java.util.concurrent.Executor;

public class BarcodeScannerOptions {
    private final int   a;
    private final Executor b;

    /**
     * The builder argument is never read and only sets this constructor's signature apart.
     */
    BarcodeScannerOptions(int formats, Executor callbackExecutor, OptionsMarker builder) {
        this.a = formats;
        this.b = callbackExecutor;
    }

    public final int   a()          { return a; }
    public final Executor b() { return b; }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof BarcodeScannerOptions)) return false;
        BarcodeScannerOptions o = (BarcodeScannerOptions) other;
        // Objects.equal makes two null executors count as equal.
        return this.a == o.a && Objects.equal(this.b, o.b);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(a, b);
    }

    public static class Builder {
        private int    a;
        private Executor b;

        // Combines the given flags with bitwise OR.
        public Builder b(int format, int... more) {
            // Each call replaces the earlier mask instead of adding to it; for example, b(1, 2, 4)
            // gives 1|2|4 = 7.
            a = format;
            if (more != null) {
                for (int f : more) {
                    a |= f;
                }
            }
            return this;
        }

        public BarcodeScannerOptions build() {
            return new BarcodeScannerOptions(a, b, null);
        }
    }
}
