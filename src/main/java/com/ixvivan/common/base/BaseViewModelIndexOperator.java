package com.ixvivan.common.base;

import java.util.function.IntUnaryOperator;

/**
 * 把 BaseViewModel.decrement 适配为 IntUnaryOperator。
 */
public final class BaseViewModelIndexOperator implements IntUnaryOperator {

    @Override
    public final int applyAsInt(int operand) {
        // Each operand is handed to BaseViewModel.decrement unchanged.
        return BaseViewModel.decrement(operand);
    }

}
