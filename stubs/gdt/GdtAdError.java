// Stand-in for GroMore's wrapper of a GDT error (ad SDK, not served): its code and message, 0 and empty without an error.
package gdt;

import com.qq.e.comm.util.AdError;

public class GdtAdError {
    public final AdError error;

    public GdtAdError(AdError error) {
        this.error = error;
    }

    public int getErrorCode() {
        return error != null ? error.getErrorCode() : 0;
    }

    public String getErrorMsg() {
        return error != null ? error.getErrorMsg() : "";
    }
}
