// Stand-in for the base of GroMore's GDT adapter ads (ad SDK, not served): the GDT ad, the loader it reports to, the callbacks to the mediation layer, and the price it was given.
package gdt;

import android.util.SparseArray;

import com.qq.e.comm.pi.AdData;

import java.util.function.Function;

public class GdtAdObject {
    public Function<SparseArray<Object>, Object> mGMAd;
    public Function<SparseArray<Object>, Object> adCallback;
    public AdData ad;
    public GdtAdLoader adLoader;
    public double cpm;
    public String levelTag;
    public int imageMode;

    public void setCpm(double cpm) {
        this.cpm = cpm;
    }

    public void setLevelTag(String levelTag) {
        this.levelTag = levelTag;
    }

    public void setCpmLevel(String levelTag) {
        this.levelTag = levelTag;
    }

    public void setImageMode(int imageMode) {
        this.imageMode = imageMode;
    }
}
