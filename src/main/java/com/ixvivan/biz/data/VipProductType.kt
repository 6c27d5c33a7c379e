/*
 * Names five product kinds: recharge, membership, consumable, entitlement and bundle.
 */
package com.ixvivan.biz.data

enum class VipProductType {
    RECHARGE,
    MEMBERSHIP,
    CONSUMABLE,
    ENTITLEMENT,
    BUNDLE
}
