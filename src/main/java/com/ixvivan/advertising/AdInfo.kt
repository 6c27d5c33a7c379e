package com.ixvivan.advertising

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo

/**
 * 广告展示时的 eCPM 信息（平台 sdkName、广告位 slotId、ecpm）。
 */
typealias AdInfo = MediationAdEcpmInfo
