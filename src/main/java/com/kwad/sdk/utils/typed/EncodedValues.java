/*
 * Defines small value holders, each pairing a payload with an integer offset and a one-byte type
 * code returned by getType. The boolean, int, float, long and double holders carry only the offset
 * and a typed value. The string, object and reference holders extend RangedValue, which adds a
 * start, a length and a signed flag. Codes run from 1 for boolean to 8 for reference, one distinct
 * code per concrete class, so the code alone identifies which holder and which value field a
 * caller has.
 */
package com.kwad.sdk.utils.typed;

final class EncodedValues {

    /**
     * Takes any Object as payload and differs from ObjectValue only in its type code, 8 instead of
     * 7.
     */
    public static final class ReferenceValue extends RangedValue {
        public ReferenceValue(int start, int offset, Object value, int length, boolean signed) {
            super(start, offset, value, length, signed);
        }

        @Override
        public final byte getType() {
            return (byte) 8;
        }
    }

    public static final class ObjectValue extends RangedValue {
        public ObjectValue(int start, int offset, Object value, int length, boolean signed) {
            super(start, offset, value, length, signed);
        }

        @Override
        public final byte getType() {
            return (byte) 7;
        }
    }

    public static final class StringValue extends RangedValue {
        /**
         * Narrows the parameter to String, but the field it fills in RangedValue is typed Object,
         * so reading it back needs a cast.
         */
        public StringValue(int start, int offset, String value, int length, boolean signed) {
            super(start, offset, value, length, signed);
        }

        @Override
        public final byte getType() {
            return (byte) 6;
        }
    }

    /**
     * Its fields are package-private and set once in the constructor; the three subclasses add no
     * state of their own, only a type code.
     */
    public static abstract class RangedValue extends Value {
        int length;
        boolean signed;
        int start;
        Object value;

        public RangedValue(int start, int offset, Object value, int length, boolean signed) {
            this.start = start;
            this.offset = offset;
            this.value = value;
            this.length = length;
            this.signed = signed;
        }
    }

    public static final class DoubleValue extends Value {
        double value;

        public DoubleValue(int offset, double value) {
            this.offset = offset;
            this.value = value;
        }

        @Override
        public final byte getType() {
            return (byte) 5;
        }
    }

    public static final class LongValue extends Value {
        long value;

        public LongValue(int offset, long value) {
            this.offset = offset;
            this.value = value;
        }

        @Override
        public final byte getType() {
            return (byte) 4;
        }
    }

    public static final class FloatValue extends Value {
        float value;

        public FloatValue(int offset, float value) {
            this.offset = offset;
            this.value = value;
        }

        @Override
        public final byte getType() {
            return (byte) 3;
        }
    }

    public static final class IntValue extends Value {
        int value;

        public IntValue(int offset, int value) {
            this.offset = offset;
            this.value = value;
        }

        @Override
        public final byte getType() {
            return (byte) 2;
        }
    }

    public static final class BooleanValue extends Value {
        boolean value;

        public BooleanValue(int offset, boolean value) {
            this.offset = offset;
            this.value = value;
        }

        @Override
        public final byte getType() {
            return (byte) 1;
        }
    }

    /**
     * Value declares no constructor, so each subclass constructor assigns offset itself.
     */
    public static abstract class Value {
        int offset;

        public abstract byte getType();
    }

    /**
     * Package-private and empty; the class has no members besides its nested types.
     */
    EncodedValues() {
    }
}
