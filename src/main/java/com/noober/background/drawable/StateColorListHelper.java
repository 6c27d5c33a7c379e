/*
 * Builds an Android ColorStateList from styled attributes, where each Dimension pairs a positive
 * and a negative color attribute with the state each maps to. create gathers state sets and colors
 * in two parallel lists through add, which addPositive and addNegative call only when the
 * TypedArray holds that attribute. Order matters because ColorStateList uses the first matching
 * state set: disabled color first, then dimension entries, then the enabled color, then an empty
 * catch-all default.
 */
package com.noober.background.drawable;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import java.util.ArrayList;

public final class StateColorListHelper {
    private StateColorListHelper() {
    }

    private static void add(ArrayList<int[]> states, ArrayList<Integer> colors, int[] state, int color) {
        states.add(state);
        colors.add(Integer.valueOf(color));
    }

    private static void addNegative(TypedArray typedArray, Dimension dimension, int extraState, ArrayList<int[]> states, ArrayList<Integer> colors) {
        if (typedArray.hasValue(dimension.negAttr)) {
            add(states, colors, buildState(dimension.negState, extraState), typedArray.getColor(dimension.negAttr, 0));
        }
    }

    private static void addPositive(TypedArray typedArray, Dimension dimension, int extraState, ArrayList<int[]> states, ArrayList<Integer> colors) {
        if (typedArray.hasValue(dimension.posAttr)) {
            add(states, colors, buildState(dimension.posState, extraState), typedArray.getColor(dimension.posAttr, 0));
        }
    }

    /**
     * When enabledAttr is set, extraState is state_enabled, so a pressed entry becomes {pressed,
     * enabled} and matches only an enabled view; zero yields a one-state set.
     */
    private static int[] buildState(int state, int extraState) {
        return extraState != 0 ? new int[]{state, extraState} : new int[]{state};
    }

    public static ColorStateList create(TypedArray typedArray, Dimension[] dimensions, boolean interleave, int enabledAttr, int disabledAttr, int defaultAttr) {
        int enabledState;
        boolean hasEnabledOrDisabled;
        boolean hasValue = typedArray.hasValue(enabledAttr);
        int addEnabled = 1;
        if (!hasValue && !typedArray.hasValue(disabledAttr)) {
            hasEnabledOrDisabled = false;
        } else {
            hasEnabledOrDisabled = true;
        }
        // 16842910 is android.R.attr.state_enabled
        if (!typedArray.hasValue(enabledAttr)) {
            enabledState = 0;
        } else {
            enabledState = android.R.attr.state_enabled;
        }
        ArrayList states = new ArrayList();
        ArrayList colors = new ArrayList();
        // Put first so a disabled view picks this color before any dimension entry, which has no
        // enabled requirement when enabledAttr is absent.
        if (hasEnabledOrDisabled && typedArray.hasValue(disabledAttr)) {
            add(states, colors, new int[]{-android.R.attr.state_enabled}, typedArray.getColor(disabledAttr, 0));
        }
        // Either alternate positive/negative per dimension, or all positives before all negatives
        if (interleave) {
            for (Dimension dimension : dimensions) {
                addPositive(typedArray, dimension, enabledState, states, colors);
                addNegative(typedArray, dimension, enabledState, states, colors);
            }
        } else {
            // With dimensions A and B this yields A+, B+, A-, B-, while interleaving gives A+, A-,
            // B+, B-; since the first match wins, the order decides which color shows when several
            // states hold.
            for (Dimension dimension : dimensions) {
                addPositive(typedArray, dimension, enabledState, states, colors);
            }
            for (Dimension dimension : dimensions) {
                addNegative(typedArray, dimension, enabledState, states, colors);
            }
        }
        if (!hasEnabledOrDisabled) {
            addEnabled = 0;
        }
        // hasValue(enabledAttr) already implies hasEnabledOrDisabled, so this adds the enabled
        // entry exactly when enabledAttr is set.
        if (addEnabled != 0 && typedArray.hasValue(enabledAttr)) {
            add(states, colors, new int[]{android.R.attr.state_enabled}, typedArray.getColor(enabledAttr, 0));
        }
        // Checked before the default is added, so a default color alone gives null rather than a
        // list.
        if (states.isEmpty()) {
            return null;
        }
        if (defaultAttr != 0 && typedArray.hasValue(defaultAttr)) {
            // An empty state set matches every state, so it must come last or it would hide all
            // later entries.
            add(states, colors, new int[0], typedArray.getColor(defaultAttr, 0));
        }
        int size = states.size();
        int[][] stateSets = new int[size][];
        int[] colorValues = new int[size];
        for (int index = 0; index < size; index++) {
            stateSets[index] = (int[]) states.get(index);
            colorValues[index] = ((Integer) colors.get(index)).intValue();
        }
        return new ColorStateList(stateSets, colorValues);
    }

    /**
     * Each state is used as given in an entry's state set; ColorStateList reads a negative id as
     * that state being absent.
     */
    public static final class Dimension {
        final int negAttr;
        final int negState;
        final int posAttr;
        final int posState;

        public Dimension(int posAttr, int negAttr, int posState, int negState) {
            this.posAttr = posAttr;
            this.negAttr = negAttr;
            this.posState = posState;
            this.negState = negState;
        }
    }
}
