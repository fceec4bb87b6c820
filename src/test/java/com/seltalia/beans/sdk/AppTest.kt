/*
 * Checks what BeansApp's start leaves in place and how several managers behave against the SDK
 * classes on the test classpath. It covers the values the ad and Ddfun SDKs are started with, the
 * privacy grant reaching MobSDK, and the dialog click adapter. It also covers OAID lookup with its
 * error handling, starting the Moku task wall only for a signed-in user, and gyroscope sampling
 * with self-unregistering.
 */
package com.seltalia.beans.sdk

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Build
import android.os.Looper
import android.provider.Settings
import android.telephony.TelephonyManager
import cc.df.AppManager
import com.ddfun.sdk.DdfunSdkManager
import com.fendasz.moku.planet.helper.MokuHelper
import com.hjq.toast.ToastUtils
import com.mob.MobSDK
import com.seltalia.beans.sdk.manager.DialogClickListener
import com.seltalia.beans.sdk.manager.OaidHelper
import com.seltalia.beans.sdk.manager.PrivacyManager
import com.seltalia.beans.sdk.manager.PrivacyPolicyManager
import com.seltalia.beans.sdk.manager.SdkInitHelper
import com.seltalia.beans.sdk.manager.SensorSampler
import com.seltalia.beans.sdk.manager.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * Robolectric creates the manifest's application, so BeansApp.onCreate has already run when
     * each test starts.
     */
    private val app = RuntimeEnvironment.getApplication()

    private fun front(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun startReadiesPreferencesToastsTrackingAndAdSdk() {
        assertTrue(app is BeansApp)
        // The ad SDK was started with the default TT app id that AdConfigManager serves before any
        // config is saved.
        assertEquals("YOUR_TT_AD_APP_ID", SdkInitHelper.ttAdAppId)
        ToastUtils.show("hello")
        assertEquals("hello", ShadowToast.getTextOfLatestToast())
        // A newly resumed activity becomes AppManager's current one, showing that register ran
        // during start.
        assertSame(front(), AppManager.getAppManager().currentActivity)
    }

    @Test
    fun startStartsDdfunWithSectionZeroDisabled() {
        assertEquals("YOUR_DDFUN_APP_ID", DdfunSdkManager.appId)
        assertTrue(0 in DdfunSdkManager.disabledSections)
    }

    @Test
    fun privacyPolicyGrantReachesMobSdk() {
        PrivacyPolicyManager.submitPolicyGrant()
        assertEquals(true, MobSDK.policyGranted)
    }

    @Test
    fun privacyManagerCallsHaveNoEffect() {
        PrivacyManager.stop()
        PrivacyManager.start()
        PrivacyManager.init(app)
        assertNull(shadowOf(app).nextStartedActivity)
        assertNull(ShadowToast.getLatestToast())
    }

    @Test
    fun dialogClickReachesCallback() {
        var clicked: Pair<DialogInterface?, Int>? = null
        val dialog = AlertDialog.Builder(front())
            .setPositiveButton("OK", DialogClickListener { d, which -> clicked = d to which }).show()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The click handler runs on the main looper, so it is idled before reading clicked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(dialog to AlertDialog.BUTTON_POSITIVE, clicked)
    }

    @Test
    fun oaidIsTheDevicesOrNull() {
        val got = mutableListOf<String?>()
        // The OAID SDK here answers with ANDROID_ID, so setting it decides what initOaid delivers.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        OaidHelper.initOaid(app) { got += it }
        // The consumer's exception must not escape initOaid, since the test carries on after it;
        // this call adds nothing to got.
        OaidHelper.initOaid(app) { throw IllegalStateException("consumer fails") }
        // With no ANDROID_ID the SDK reports unsupported and the consumer receives null.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, null)
        OaidHelper.initOaid(app) { got += it }
        val sdk = Build.VERSION.SDK_INT
        // On SDK level 27 the consumer gets null even with an ANDROID_ID set, which is why the
        // expected list is a1b2c3, null, null.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 27)
        try {
            Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
            OaidHelper.initOaid(app) { got += it }
            OaidHelper.initOaid(app) { throw IllegalStateException("consumer fails") }
        } finally {
            // Restored in finally so a failure above does not leave later tests running on level
            // 27.
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
        assertEquals(listOf("a1b2c3", null, null), got)
    }

    @Test
    fun mokuStartsOnlyForASignedInUser() {
        // No user id is signed in yet, so no task wall opens.
        OaidHelper.startMokuSdk(app, "oaid-1")
        assertNull(shadowOf(app).nextStartedActivity)
        // A blank id reaches MokuHelper, whose exception does not escape startMokuSdk; still no
        // wall opens.
        UserManager.getInstance().userId = " "
        OaidHelper.startMokuSdk(app, "oaid-1") // MokuHelper throws: the user id is blank
        assertNull(shadowOf(app).nextStartedActivity)

        // With the permission granted and an IMEI set, PhoneInfoUtils returns that IMEI for the
        // intent.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setImei("860000000000001")
        UserManager.getInstance().userId = "u42"
        OaidHelper.startMokuSdk(app, "oaid-1")
        val wall = shadowOf(app).nextStartedActivity
        assertEquals(MokuHelper.ACTION_TASK_WALL, wall.action)
        // userId, oaid and imei come from the call, the user and the phone; the title color is
        // fixed inside startMokuSdk.
        assertEquals(
            listOf("u42", "oaid-1", "860000000000001", "#AEC7B1"),
            listOf("userId", "oaid", "imei", "titleColor").map { wall.getStringExtra(it) })
    }

    @Test
    fun gyroscopeReportsFirstAndRandomSampleThenStops() {
        // register returns null on a device with no gyroscope, and the sampler itself once one is
        // added.
        assertNull(SensorSampler.register())
        val sensorManager = front().getSystemService(SensorManager::class.java)
        val gyroscope = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE)
        shadowOf(sensorManager).addSensor(gyroscope)
        var samples: Pair<String, String>? = null
        SensorSampler.setListener(object : SensorSampler.SampleListener {
            override fun onSamplesReady(firstSample: String, picked: String) {
                samples = firstSample to picked
            }
        })
        assertSame(SensorSampler, SensorSampler.register())
        // Thirty-one events one second apart with x 0.1 and z -0.1; by the end the sampler has
        // reported.
        for (second in 1L..31L) {
            shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(gyroscope).setTimestamp(second * 1_000_000_000L)
                    .setValues(floatArrayOf(0.1f, 0f, -0.1f)).build())
        }
        // Samples are comma-joined integers for x, y and z; the second is picked at random, so
        // only its signs are checked.
        assertEquals("5,0,-5", samples!!.first)
        assertTrue(samples!!.second.matches(Regex("\\d+,0,-\\d+")))
        // After reporting, the sampler has removed itself from the sensor manager.
        assertFalse(shadowOf(sensorManager).hasListener(SensorSampler))

        // Registered again later, on a device up for three days: 200 ms steps at 10 rad/s.
        SensorSampler.register()
        // 259,200,000,000,000 ns is 259,200 s, the three days of uptime; 31 steps of 200 ms span
        // six seconds.
        for (step in 0L..30L) {
            shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(gyroscope).setTimestamp(259_200_000_000_000L + step * 200_000_000L)
                    .setValues(floatArrayOf(10f, 0f, -10f)).build())
        }
        // The second round reports through the same listener and replaces the first pair.
        assertEquals("114,0,-114", samples!!.first)
    }
}
