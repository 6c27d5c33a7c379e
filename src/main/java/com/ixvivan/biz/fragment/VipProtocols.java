/*
 * Holds the two VIP protocol entries, each pairing a bracketed title with a singleton function
 * that returns a String when invoked.
 */
package com.ixvivan.biz.fragment;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

// VIP 协议列表：协议标题与对应的点击回调。
public abstract class VipProtocols {
    public static final List<Pair<String, Function0<String>>> vipProtocols = CollectionsKt.listOf(new Pair<>("《会员服务协议》", XHVipHostVipProtocols1.INSTANCE), new Pair<>("《用户协议》", XHVipHostVipProtocols2.INSTANCE));
}
