package com.lordavex.fast.simplevpnpro

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.IBinder
import android.os.Process
import android.os.RemoteException
import unnamed.ProcessDeathRecipient

/***
 * Activity DUMMY для рестарта приложения.
 */
class AppRestartActivity : Activity() {

    /***
     * Функция рестарта приложения.
     * Запускает MainActivity в новой задаче.
     */
    fun restartApp() {
        // The guard keeps an activity that is already finishing or destroyed from starting a
        // second restart task.
        if (!isFinishing && !isDestroyed) {
            val newIntent = Intent.makeRestartActivityTask(
                ComponentName(this, MainActivity::class.java)
            )
            startActivity(newIntent)
            finish()
        }
    }

    public override fun onPostResume() {
        super.onPostResume()

        val extras = intent.extras
        val mainProcessBinder: IBinder? = extras?.getBinder("main_process")
        val mainPid = intent.getIntExtra("main_pid", DEFAULT_VALUE)

        // A missing pid extra reads as DEFAULT_VALUE (0), which fails this check. The activity
        // never kills its own process: without a binder, or with a pid that is not another
        // process, it just finishes.
        if (mainProcessBinder != null && mainPid > 0 && mainPid != Process.myPid()) {
            // Подписываемся на смерть основного процесса и завершаем его
            try {
                // The death recipient is linked before the kill so it is in place when the process
                // dies. If linking throws, the app restarts directly instead.
                mainProcessBinder.linkToDeath(ProcessDeathRecipient(this), 0)
            } catch (e: RemoteException) {
                restartApp()
                return
            }

            Process.killProcess(mainPid)
        } else {
            finish()
        }
    }

    companion object {
        /***
         *Значение по умолчанию для
         * поиска PID процесса в [onPostResume].
         */
        const val DEFAULT_VALUE = 0
    }
}
