/*
 * Gathers the device's build properties and one IPv4 address into a bulleted text report, shows it
 * in a single label, and loads a banner ad beneath it. The base activity's hooks supply the view
 * binding, a presenter with no behaviour of its own, and the activity itself as the view, so all
 * the work happens once in initViews. Nothing is refreshed afterwards, so the text reflects the
 * device's state when the screen was built.
 */
package com.se.apps.ui.deviceinfo

import android.os.Build
import androidx.viewbinding.ViewBinding
import com.battery.fullchargealarm.R
import com.se.apps.databinding.ActivityDeviceInfoBinding
import com.se.apps.ui.base.BaseActivity
import com.se.apps.util.DateTimeUtil
import com.se.apps.util.MyApplication
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.time.Instant
import java.time.ZoneId
import java.util.Enumeration

class DeviceInfoActivity : BaseActivity<DeviceInfoView, DeviceInfoPresenterImp, ActivityDeviceInfoBinding>() , DeviceInfoView {
    companion object {
        const val defaultCode: Int = 0
    }
    override fun inflateBinding(): ActivityDeviceInfoBinding {
        return ActivityDeviceInfoBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): DeviceInfoPresenterImp {
        return DeviceInfoPresenterImp(this)
    }

    override fun createView(): DeviceInfoView {
        return this
    }

    override fun initViews() {
        binding.apply {
            // The toolbar's navigation action simply finishes the activity.
            setupToolbar(toolbarDeviceInfo, R.string.device_info, R.color.colorPrimary) { finish() }

            // Navigation bars are hidden only when the app setting asks for it.
            if (MyApplication.instance.appSettings.isNavBarHidden) {
                hideNavigationBars()
            }

            // Keeps the last non-loopback IPv4 address found on any interface
            var myIP4Address: String? = null
            // Any exception while listing interfaces is printed and swallowed, so the address
            // stays null and the rest of the report is still shown.
            try {
                val interfaces: Enumeration<NetworkInterface> = NetworkInterface.getNetworkInterfaces()
                while (interfaces.hasMoreElements()) {
                    val addrs: Enumeration<InetAddress> = interfaces.nextElement().inetAddresses
                    while (addrs.hasMoreElements()) {
                        val addr = addrs.nextElement()
                        if (!addr.isLoopbackAddress) {
                            if (addr is Inet4Address) {
                                myIP4Address = addr.hostAddress
                            }
                        }
                    }
                }
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
            }
            val androidOs = Build.VERSION.RELEASE
            val versionNumber = Build.VERSION.INCREMENTAL
            val sdkNumber = Build.VERSION.SDK_INT
            val board = Build.BOARD
            val bootLoader = Build.BOOTLOADER
            val brand = Build.BRAND
            // The first supported ABI is the preferred one; the second falls back to an empty
            // string, so a single-ABI device shows an empty CPU_ABI2 entry.
            val cpuAbi = Build.SUPPORTED_ABIS[0]
            val cpuAbi2 = Build.SUPPORTED_ABIS.getOrElse(1) { "" }
            val display = Build.DISPLAY
            val fingerprint = Build.FINGERPRINT
            val hardware = Build.HARDWARE
            val host = Build.HOST
            val id = Build.ID
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            val product = Build.PRODUCT
            val tags = Build.TAGS
            // Build.TIME is epoch milliseconds, turned into a local date-time before formatting.
            val time = DateTimeUtil.DATE_TIME_FORMAT.format(Instant.ofEpochMilli(Build.TIME).atZone(ZoneId.systemDefault()))
            val type = Build.TYPE
            val user = Build.USER

            // Each entry ends with two newlines to leave a blank line between bullets; a null
            // address is printed as the word null by the string template.
            val info: String = StringBuilder()
                .append("• Android OS: $androidOs\n\n")
                .append("• Version: $versionNumber\n\n")
                .append("• SDK Number: $sdkNumber\n\n")
                .append("• Board: $board\n\n")
                .append("• Boot Loader: $bootLoader\n\n")
                .append("• Brand: $brand\n\n")
                .append("• CPU_ABI: $cpuAbi\n\n")
                .append("• CPU_ABI2: $cpuAbi2\n\n")
                .append("• Display: $display\n\n")
                .append("• Fingerprint: $fingerprint\n\n")
                .append("• Hardware: $hardware\n\n")
                .append("• Host: $host\n\n")
                .append("• ID: $id\n\n")
                .append("• Manufacturer: $manufacturer\n\n")
                .append("• Model: $model\n\n")
                .append("• Product: $product\n\n")
                .append("• Tags: $tags\n\n")
                .append("• Time: $time\n\n")
                .append("• Type: $type\n\n")
                .append("• Unknown: unknown\n\n")
                .append("• User: $user\n\n")
                .append("• IP v4: $myIP4Address")
                .toString()
                .trimIndent()


            lblInfo.text = info

            // The banner goes into the included ad layout's root, using the ad unit id configured
            // for this screen.
            MyApplication.instance.adsManager.showBannerAdaptive(
                activity,
                layoutAdBannerDeviceInfo.root,
                MyApplication.instance.adsConfig.bannerDeviceInfoId
            )
        }
    }
}
