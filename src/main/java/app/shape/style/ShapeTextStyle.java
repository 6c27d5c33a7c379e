/*
 * Supplies a fixed integer from each getter of the two shape styleable interfaces it implements.
 * Each getter switches on the variant given at construction, but its case 0, case 1 and default
 * branches all return the same number. So the variant never changes a result, and the getters can
 * be called in any order, sharing no state beyond that field. Across the 57 getters the returned
 * values are exactly 0 through 56, each used once, so editing one value can create a duplicate or
 * a gap in that run.
 */
package app.shape.style;

import com.hjq.shape.config.IShapeDrawableStyleable;
import com.hjq.shape.config.ITextColorStyleable;

/**
 * 所有 variant 返回相同的值。
 */
public final class ShapeTextStyle implements IShapeDrawableStyleable, ITextColorStyleable {

    /**
     * Read only by the switches below, and every branch of each switch returns the same number, so
     * two instances built with different variants answer every getter identically.
     */
    public final int variant;

    /**
     * Accepts any int without a range check. Values other than 0 and 1 take each switch's default
     * branch, which yields the same number as the explicit cases.
     */
    public ShapeTextStyle(int variant) {
        this.variant = variant;
    }

    /**
     * For example, new ShapeTextStyle(9).A() falls through to default and returns 40, just as
     * variants 0 and 1 do.
     */
    @Override
    public int A() {
        switch (variant) {
            case 0: return 40;
            case 1: return 40;
            default: return 40;
        }
    }

    /**
     * Returns 47 for any variant. All three branches must be edited together, or variants 0, 1 and
     * the rest will start to disagree.
     */
    @Override
    public int B() {
        switch (variant) {
            case 0: return 47;
            case 1: return 47;
            default: return 47;
        }
    }

    /**
     * Returns 4 whatever the variant, one of the low values in the 0 to 56 run.
     */
    @Override
    public int C() {
        switch (variant) {
            case 0: return 4;
            case 1: return 4;
            default: return 4;
        }
    }

    @Override
    public int D() {
        switch (variant) {
            case 0: return 3;
            case 1: return 3;
            default: return 3;
        }
    }

    /**
     * Returns 13 for variant 0, 1 or any other value.
     */
    @Override
    public int E() {
        switch (variant) {
            case 0: return 13;
            case 1: return 13;
            default: return 13;
        }
    }

    @Override
    public int F() {
        switch (variant) {
            case 0: return 32;
            case 1: return 32;
            default: return 32;
        }
    }

    @Override
    public int G() {
        switch (variant) {
            case 0: return 16;
            case 1: return 16;
            default: return 16;
        }
    }

    /**
     * Returns 34 whatever the variant. No other getter here returns 34.
     */
    @Override
    public int H() {
        switch (variant) {
            case 0: return 34;
            case 1: return 34;
            default: return 34;
        }
    }

    @Override
    public int I() {
        switch (variant) {
            case 0: return 7;
            case 1: return 7;
            default: return 7;
        }
    }

    @Override
    public int J() {
        switch (variant) {
            case 0: return 5;
            case 1: return 5;
            default: return 5;
        }
    }

    /**
     * Returns 36, and variant 2 reaches that number through default.
     */
    @Override
    public int K() {
        switch (variant) {
            case 0: return 36;
            case 1: return 36;
            default: return 36;
        }
    }

    @Override
    public int M() {
        switch (variant) {
            case 0: return 29;
            case 1: return 29;
            default: return 29;
        }
    }

    /**
     * Returns 41 for every variant, through whichever of the three branches matches.
     */
    @Override
    public int N() {
        switch (variant) {
            case 0: return 41;
            case 1: return 41;
            default: return 41;
        }
    }

    @Override
    public int O() {
        switch (variant) {
            case 0: return 48;
            case 1: return 48;
            default: return 48;
        }
    }

    @Override
    public int P() {
        switch (variant) {
            case 0: return 35;
            case 1: return 35;
            default: return 35;
        }
    }

    /**
     * Returns 24 whatever the variant, since its explicit cases repeat the default.
     */
    @Override
    public int Q() {
        switch (variant) {
            case 0: return 24;
            case 1: return 24;
            default: return 24;
        }
    }

    @Override
    public int S() {
        switch (variant) {
            case 0: return 17;
            case 1: return 17;
            default: return 17;
        }
    }

    @Override
    public int T() {
        switch (variant) {
            case 0: return 37;
            case 1: return 37;
            default: return 37;
        }
    }

    /**
     * Returns 27 for any variant, with no branch that depends on the field's value.
     */
    @Override
    public int U() {
        switch (variant) {
            case 0: return 27;
            case 1: return 27;
            default: return 27;
        }
    }

    @Override
    public int V() {
        switch (variant) {
            case 0: return 31;
            case 1: return 31;
            default: return 31;
        }
    }

    @Override
    public int X() {
        switch (variant) {
            case 0: return 25;
            case 1: return 25;
            default: return 25;
        }
    }

    /**
     * Returns 46, the value that sits between s()'s 45 and B()'s 47 in the run.
     */
    @Override
    public int Z() {
        switch (variant) {
            case 0: return 46;
            case 1: return 46;
            default: return 46;
        }
    }

    @Override
    public int a() {
        switch (variant) {
            case 0: return 38;
            case 1: return 38;
            default: return 38;
        }
    }

    /**
     * Returns 0, the lowest value in the run. A negative variant such as -1 also takes default and
     * still gets 0.
     */
    @Override
    public int a0() {
        switch (variant) {
            case 0: return 0;
            case 1: return 0;
            default: return 0;
        }
    }

    @Override
    public int b0() {
        switch (variant) {
            case 0: return 30;
            case 1: return 30;
            default: return 30;
        }
    }

    /**
     * Returns 23 for all variants, one below Q()'s 24.
     */
    @Override
    public int c() {
        switch (variant) {
            case 0: return 23;
            case 1: return 23;
            default: return 23;
        }
    }

    @Override
    public int d() {
        switch (variant) {
            case 0: return 42;
            case 1: return 42;
            default: return 42;
        }
    }

    /**
     * Returns 2 whatever the variant, following y()'s 1 and a0()'s 0 at the bottom of the run.
     */
    @Override
    public int d0() {
        switch (variant) {
            case 0: return 2;
            case 1: return 2;
            default: return 2;
        }
    }

    @Override
    public int e0() {
        switch (variant) {
            case 0: return 43;
            case 1: return 43;
            default: return 43;
        }
    }

    @Override
    public int f0() {
        switch (variant) {
            case 0: return 10;
            case 1: return 10;
            default: return 10;
        }
    }

    /**
     * Returns 49 for any variant, one above O()'s 48.
     */
    @Override
    public int g0() {
        switch (variant) {
            case 0: return 49;
            case 1: return 49;
            default: return 49;
        }
    }

    @Override
    public int h() {
        switch (variant) {
            case 0: return 28;
            case 1: return 28;
            default: return 28;
        }
    }

    @Override
    public int h0() {
        switch (variant) {
            case 0: return 11;
            case 1: return 11;
            default: return 11;
        }
    }

    /**
     * Returns 26 regardless of variant, between X()'s 25 and U()'s 27.
     */
    @Override
    public int i() {
        switch (variant) {
            case 0: return 26;
            case 1: return 26;
            default: return 26;
        }
    }

    @Override
    public int j() {
        switch (variant) {
            case 0: return 22;
            case 1: return 22;
            default: return 22;
        }
    }

    @Override
    public int j0() {
        switch (variant) {
            case 0: return 15;
            case 1: return 15;
            default: return 15;
        }
    }

    /**
     * Returns 53, one of the top values, for every variant.
     */
    @Override
    public int k() {
        switch (variant) {
            case 0: return 53;
            case 1: return 53;
            default: return 53;
        }
    }

    @Override
    public int k0() {
        switch (variant) {
            case 0: return 39;
            case 1: return 39;
            default: return 39;
        }
    }

    @Override
    public int l() {
        switch (variant) {
            case 0: return 33;
            case 1: return 33;
            default: return 33;
        }
    }

    @Override
    public int l0() {
        switch (variant) {
            case 0: return 19;
            case 1: return 19;
            default: return 19;
        }
    }

    /**
     * Returns 50 for any variant, and no other getter returns 50.
     */
    @Override
    public int m() {
        switch (variant) {
            case 0: return 50;
            case 1: return 50;
            default: return 50;
        }
    }

    @Override
    public int m0() {
        switch (variant) {
            case 0: return 54;
            case 1: return 54;
            default: return 54;
        }
    }

    /**
     * Returns 6 whatever the variant, between J()'s 5 and I()'s 7.
     */
    @Override
    public int n() {
        switch (variant) {
            case 0: return 6;
            case 1: return 6;
            default: return 6;
        }
    }

    @Override
    public int p0() {
        switch (variant) {
            case 0: return 44;
            case 1: return 44;
            default: return 44;
        }
    }

    @Override
    public int q() {
        switch (variant) {
            case 0: return 18;
            case 1: return 18;
            default: return 18;
        }
    }

    @Override
    public int q0() {
        switch (variant) {
            case 0: return 52;
            case 1: return 52;
            default: return 52;
        }
    }

    /**
     * Returns 55, second only to v()'s 56, for every variant.
     */
    @Override
    public int r() {
        switch (variant) {
            case 0: return 55;
            case 1: return 55;
            default: return 55;
        }
    }

    @Override
    public int r0() {
        switch (variant) {
            case 0: return 12;
            case 1: return 12;
            default: return 12;
        }
    }

    @Override
    public int s() {
        switch (variant) {
            case 0: return 45;
            case 1: return 45;
            default: return 45;
        }
    }

    @Override
    public int s0() {
        switch (variant) {
            case 0: return 9;
            case 1: return 9;
            default: return 9;
        }
    }

    @Override
    public int t() {
        switch (variant) {
            case 0: return 21;
            case 1: return 21;
            default: return 21;
        }
    }

    /**
     * Returns 56, the highest value any getter here yields, whatever the variant.
     */
    @Override
    public int v() {
        switch (variant) {
            case 0: return 56;
            case 1: return 56;
            default: return 56;
        }
    }

    @Override
    public int v0() {
        switch (variant) {
            case 0: return 51;
            case 1: return 51;
            default: return 51;
        }
    }

    @Override
    public int w() {
        switch (variant) {
            case 0: return 14;
            case 1: return 14;
            default: return 14;
        }
    }

    @Override
    public int w0() {
        switch (variant) {
            case 0: return 8;
            case 1: return 8;
            default: return 8;
        }
    }

    /**
     * Returns 1 for any variant. It is the only getter returning 1, directly after a0()'s 0.
     */
    @Override
    public int y() {
        switch (variant) {
            case 0: return 1;
            case 1: return 1;
            default: return 1;
        }
    }

    /**
     * Returns 20 whatever the variant, between l0()'s 19 and t()'s 21. This last getter completes
     * the run of 0 through 56.
     */
    @Override
    public int z() {
        switch (variant) {
            case 0: return 20;
            case 1: return 20;
            default: return 20;
        }
    }
}
