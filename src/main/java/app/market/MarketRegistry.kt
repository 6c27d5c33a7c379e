/*
 * Holds a fixed list of app stores with helpers to find one by name or package, open a store URL
 * through an ACTION_VIEW intent, and build an ordered list of installed stores.
 * getAvailableMarkets is the main path. It puts the last-used installer first if it is installed.
 * Next comes the first brand-preferred store the registry can resolve for the device manufacturer,
 * added only if installed. Every other installed store follows in list order, with duplicates
 * skipped. Both open methods return false instead of throwing when no activity handles the URL or
 * the launch fails.
 */
package app.market

import android.content.Context
import android.content.pm.PackageManager
import java.util.Locale

/**
 * 应用市场注册表
 */
object MarketRegistry {
    /**
     * List order matters: step 4 of getAvailableMarkets appends installed stores in this order,
     * and findByName returns the earliest entry, so "OPPO软件商店" resolves to com.oppo.market and
     * "vivo应用商店" to com.vivo.appstore.
     */
    val markets = listOf(
        AppMarket("华为应用市场", "com.huawei.appmarket", "appmarket://", "https://appgallery.huawei.com/app/"),
        AppMarket("荣耀应用市场", "com.hihonor.appmarket", "appmarket://", "https://app.hihonor.com/app/"),
        AppMarket("小米应用商店", "com.xiaomi.market", "mimarket://", "https://app.mi.com/details?id="),
        AppMarket("OPPO软件商店", "com.oppo.market", "oppomarket://", "https://store.oppo.com/app/"),
        AppMarket("OPPO软件商店", "com.heytap.market", "market://", "https://store.oppo.com/app/"),
        AppMarket("vivo应用商店", "com.vivo.appstore", "vivomarket://", "https://dev.vivo.com.cn/appstore/"),
        AppMarket("vivo应用商店", "com.bbk.appstore", "vivomarket://", "https://dev.vivo.com.cn/appstore/"),
        AppMarket("应用宝", "com.tencent.android.qqdownloader", "market://", "https://sj.qq.com/myapp/detail.htm?apkName="),
        AppMarket("360手机助手", "com.qihoo.appstore", "market://", "https://zhushou.360.cn/detail/index/soft_id/"),
        AppMarket("百度手机助手", "com.baidu.appsearch", "bdapp://", "https://shouji.baidu.com/software/"),
        AppMarket("魅族应用商店", "com.meizu.mstore", "mstore://", "https://app.flyme.cn/apps/"),
        AppMarket("豌豆荚", "com.wandoujia.phoenix2", "wandoujia://", "https://www.wandoujia.com/apps/"),
        AppMarket("三星应用商店", "com.sec.android.app.samsungapps", "samsungapps://", "https://apps.samsung.com/appquery/"),
        AppMarket("Google Play", "com.android.vending", "market://", "https://play.google.com/store/apps/details?id=")
    )

    /**
     * 根据名称查找市场
     */
    fun findByName(name: String): AppMarket? {
        // Returns the first entry whose name matches, or null; names shared by two entries always
        // resolve to the earlier one.
        return markets.find { it.name == name }
    }

    /**
     * 根据包名查找市场
     */
    fun findByPackage(packageName: String): AppMarket? {
        // Returns the first entry with this package, or null for a package the list does not know.
        return markets.find { it.packageName == packageName }
    }

    /**
     * 打开应用市场
     */
    fun openMarket(context: Context, url: String): Boolean {
        // Any exception from parsing the URL or starting the activity is reported as false.
        return try {
            val intent = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url))
            // NEW_TASK lets this start an activity from a non-Activity context such as the
            // application context.
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)

            // Checking resolveActivity first means a URL no installed app handles returns false
            // rather than throwing ActivityNotFoundException.
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
                true
            } else {
                false
            }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 使用指定包名打开应用市场
     */
    fun openMarketWithPackage(context: Context, url: String, packageName: String): Boolean {
        return try {
            val intent = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url))
            // setPackage limits resolution to that one store, so if it is not installed or cannot
            // handle the URL the result is false instead of another app opening.
            intent.setPackage(packageName)
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)

            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
                true
            } else {
                false
            }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 获取优先显示的应用市场列表（根据设备和安装情况）
     */
    fun getAvailableMarkets(context: Context, lastInstallerPkg: String): ArrayList<AppMarket> {
        val availableMarkets = ArrayList<AppMarket>()

        // 1. 优先添加上次使用的市场
        if (lastInstallerPkg.isNotEmpty()) {
            // An installer package not in markets is skipped without error.
            val lastMarket = findByPackage(lastInstallerPkg)
            if (lastMarket != null && context.packageManager.isAppInstalled(lastMarket.packageName)) {
                availableMarkets.add(lastMarket)
            }
        }

        // 2. 根据设备品牌优先添加
        val manufacturer = android.os.Build.MANUFACTURER.lowercase(Locale.getDefault())
        // The first matching branch wins. Entries containing a dot are package names and the rest
        // are display names, resolved in the loop below.
        val devicePriorityList = when {
            manufacturer.contains("huawei") -> listOf("华为应用市场")
            manufacturer.contains("honor") -> listOf("荣耀应用市场")
            manufacturer.contains("xiaomi") || manufacturer.contains("redmi") -> listOf("小米应用商店")
            manufacturer.contains("oppo") -> listOf("com.heytap.market", "OPPO软件商店")
            manufacturer.contains("vivo") -> listOf("com.vivo.appstore", "com.bbk.appstore")
            manufacturer.contains("meizu") -> listOf("魅族应用商店")
            manufacturer.contains("samsung") -> listOf("三星应用商店")
            else -> emptyList()
        }

        // 3. 取品牌列表中第一个能找到的市场，已安装时添加
        for (marketName in devicePriorityList) {
            val market = if (marketName.contains(".")) {
                findByPackage(marketName)
            } else {
                findByName(marketName)
            }
            // An entry the registry cannot resolve is skipped so the next one is tried.
            if (market == null) continue

            if (context.packageManager.isAppInstalled(market.packageName)) {
                // Data-class equality prevents adding the brand store twice when it was already
                // added as the last-used installer.
                if (!availableMarkets.contains(market)) {
                    availableMarkets.add(market)
                }
            }
            // The loop stops at the first resolvable entry whether or not it is installed. On a
            // vivo device lacking com.vivo.appstore, com.bbk.appstore is not considered here and
            // can only appear through step 4.
            break
        }

        // 4. 添加所有已安装的通用市场
        for (market in markets) {
            // Example: Xiaomi device, last installer com.android.vending, with Google Play, 小米应用商店
            // and 应用宝 installed gives [Google Play, 小米应用商店, 应用宝].
            if (context.packageManager.isAppInstalled(market.packageName)) {
                if (!availableMarkets.contains(market)) {
                    availableMarkets.add(market)
                }
            }
        }

        // Empty when none of the listed stores is installed.
        return availableMarkets
    }

    /**
     * 判断指定包名的应用是否已安装
     */
    private fun PackageManager.isAppInstalled(packageName: String): Boolean {
        return try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed;
            // other exceptions propagate to the caller.
            getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
