/*
 * Collects gyroscope readings through the current activity's SensorManager and turns them into
 * angle strings for a SampleListener. register resets the angle state and starts listening.
 * onSensorChanged integrates each rate over the time since the previous event and records the
 * running angles. Once sampleSize strings exist, it reports one pair and calls unregister. All
 * state lives in this singleton, and register stops any earlier run first, so at most one run is
 * active.
 */
package com.seltalia.beans.sdk.manager

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import cc.df.AppManager
import com.seltalia.beans.sdk.utils.LogUtils
import java.util.Random

/**
 * Integrates gyroscope rates into angles in degrees. After sampleSize samples it reports the first
 * sample plus one picked at random, then unregisters.
 */
object SensorSampler : SensorEventListener {

    private val angles = FloatArray(3)
    /**
     * Holds one "x,y,z" string per recorded event; unregister clears it, so each run starts empty.
     */
    private var samples: MutableList<String> = ArrayList()
    //陀螺仪测量时的历史时间戳
    private var timestamp = 0L
    /**
     * Not cleared by unregister, so a listener set once also receives results from later runs.
     */
    private var listener : SampleListener? = null
    private var sampleSize = 30
    private var count = 0
    private var sensorManager : SensorManager? = null
    private var firstSample= ""

    /**
     * Returns null, with nothing registered, when there is no current activity. Angles and
     * timestamp are reset here rather than in unregister, so each run integrates from zero.
     */
    fun register() : SensorSampler? {
        val activity = AppManager.getAppManager().currentActivity ?: return null
        if (sensorManager != null) {
            unregister()
        }
        timestamp = 0L
        angles.fill(0f)

        sensorManager = activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager

        sensorManager?.registerListener(
            this,
            sensorManager?.getDefaultSensor(Sensor.TYPE_GYROSCOPE),
            SensorManager.SENSOR_DELAY_NORMAL
        )
        return this
    }

    fun setListener(listener: SampleListener?) {
        this.listener = listener
    }

    fun unregister(){
        sensorManager?.unregisterListener(this)
        sensorManager = null
        firstSample = ""
        count = 0
        samples.clear()
    }

    override fun onSensorChanged(event: SensorEvent) {
        val sensor = event.sensor
        if (sensor.type == Sensor.TYPE_GYROSCOPE) {
            //先判断是否之前已经测量过了
            if(count >= sampleSize) return
            // The first event after register only records its timestamp, because there is no
            // earlier event to measure dT from. So sampleSize samples need sampleSize + 1 events.
            if (timestamp != 0L) {
                //事件触发间隔
                val dT: Float =
                    (event.timestamp - timestamp) * 1.0e-9f
                // dT turns the nanosecond timestamps into seconds. Example: events 20,000,000 ns
                // apart give dT 0.02, and a rate of 0.5 rad/s adds 0.01 rad, which toDegrees makes
                // 0.57 and toInt truncates to 0.
                angles[0] += event.values[0] * dT
                angles[1] += event.values[1] * dT
                angles[2] += event.values[2] * dT
                // Each axis is truncated to whole degrees, and the three are joined as "x,y,z",
                // for example "12,-3,0".
                val value  = "${
                    Math.toDegrees(
                        angles[0].toDouble()
                    ).toInt()
                }" + "," + "${
                    Math.toDegrees(
                        angles[1].toDouble()
                    ).toInt()
                }" + "," + "${
                    Math.toDegrees(
                        angles[2].toDouble()
                    ).toInt()
                }"

                LogUtils.log("MySensorManager  desc",value)
                if(count == 0){
                    firstSample = value
                }
                count ++
                samples.add(value)
                // r lies in 0..sampleSize-1, and samples holds exactly sampleSize entries here, so
                // get(r) is in range. Any exception, including one thrown by the listener, is
                // printed, and unregister still runs.
                if(count >= sampleSize){
                    try {
                        //从采样中随机取一个
                        val r: Int = Random().nextInt(sampleSize)
                        val picked: String = samples.get(r)
                        LogUtils.log("MySensorManager","sersorValue=$firstSample  random=$r   sensorList.get(random)=${samples.get(r)}")
                        listener?.onSamplesReady(firstSample, picked)
                    }
                    catch (e:Exception){
                        e.printStackTrace()
                    }
                    // Resets count, samples and firstSample for the next register; angles,
                    // timestamp and listener are left as they are.
                    unregister()
                }
            }

            //将现在的时间赋值给timestamp
            timestamp = event.timestamp
        }
    }

    /**
     * Accuracy changes are ignored; only values from onSensorChanged are used.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

    /**
     * Receives the first recorded sample and one chosen at random from the same run, both as
     * "x,y,z" whole-degree strings.
     */
    interface SampleListener {
        fun onSamplesReady(firstSample: String, picked: String)
    }

}
