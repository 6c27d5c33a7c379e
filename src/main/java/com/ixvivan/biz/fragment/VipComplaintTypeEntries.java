/*
 * Exposes every VipComplaintType constant, in declaration order, as one shared read-only entries
 * list.
 */
package com.ixvivan.biz.fragment;

import com.ixvivan.biz.data.VipComplaintType;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

// VipComplaintType 的全部枚举项。
public abstract class VipComplaintTypeEntries {
    public static final EnumEntries<VipComplaintType> vipComplaintTypes = EnumEntriesKt.enumEntries(VipComplaintType.values());
}
