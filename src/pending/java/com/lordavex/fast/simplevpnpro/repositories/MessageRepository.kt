/*
 * Polls a webservice for chat messages, stores them through MessageDao, and streams the stored
 * list to subscribers, and it also initializes chats and sends messages behind rate limits. In
 * getMessages, one subscription feeds polled results into messageDao.saveAll while another
 * forwards messageDao.load, so subscribers see stored data rather than raw responses. Cancelling
 * disposes both. initChat and sendMessage check their limiter when called and reset its key when
 * the request fails.
 */
package com.lordavex.fast.simplevpnpro.repositories

import android.annotation.SuppressLint

import com.lordavex.common.AppExecutors
import com.lordavex.fast.simplevpnpro.core.logger.reporter.sarvar.UserInfoRepository
import com.lordavex.fast.simplevpnpro.dao.MessageDao
import com.lordavex.fast.simplevpnpro.di.ActivityScope
import com.lordavex.fast.simplevpnpro.entities.ChatInitData
import com.lordavex.fast.simplevpnpro.entities.InitChatResponse
import com.lordavex.fast.simplevpnpro.entities.Message
import com.lordavex.fast.simplevpnpro.entities.MessagesResponse
import com.lordavex.common.OkResponse
import com.lordavex.fast.simplevpnpro.entities.SendMessage
import com.lordavex.fast.simplevpnpro.services.Webservice
import com.lordavex.fast.simplevpnpro.utils.RateLimiter

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.runBlocking

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit

@ActivityScope
class MessageRepository(
        private val webservice: Webservice,
        private val messageDao: MessageDao,
        private val appExecutors: AppExecutors,
        private val userInfoRepo: UserInfoRepository
) {

    /**
     * Sending uses a 5-second window and chat init a 5-minute window, each under one fixed key.
     */
    private val sendRateLimit = RateLimiter<String>(5, TimeUnit.SECONDS)
    private val initRateLimit = RateLimiter<String>(5, TimeUnit.MINUTES)

    // Polls the webservice every 5 seconds until the subscriber cancels
    @SuppressLint("CheckResult")
    private fun getMessageLoop(chatId: String): Flowable<List<Message>> = Flowable.create({ emitter ->
            while (!emitter.isCancelled) {
                // Each pass starts the request and moves on without waiting for it; the 4-second
                // timeout ends it before the 5-second sleep, and errors are only printed, so the
                // loop keeps going.
                webservice.getMessages(chatId)
                        .timeout(4, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.from(appExecutors.networkIO()))
                        .subscribe(
                                { t: MessagesResponse -> emitter.onNext(t.messages) },
                                Throwable::printStackTrace
                        )
                // This blocks the thread that runs the loop, which is the networkIO executor set
                // in getMessages; cancellation is seen only after waking, up to 5 seconds late.
                Thread.sleep(5000)
            }
        }, BackpressureStrategy.LATEST
    )


    @SuppressLint("CheckResult")
    fun getMessages(chatId: String?): Flowable<List<Message>> = Flowable.create({
        // With a null chatId nothing is emitted and the stream never completes.
        if (chatId == null) return@create

        var disposerWebservice: Disposable? = null

        // Polled lists are written to the DAO, not emitted here; they reach subscribers through
        // the load subscription below.
        disposerWebservice = getMessageLoop(chatId)
                .subscribeOn(Schedulers.from(appExecutors.networkIO()), false)
                .observeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribe(
                        { messageDao.saveAll(it) },
                        { t: Throwable -> it.onError(t) }
                )

        // Each list from the DAO goes straight to the subscriber, so what they see is whatever is
        // stored.
        val disposer = messageDao.load()
                .subscribe(
                        { t: List<Message> -> it.onNext(t) },
                        { t: Throwable -> it.onError(t) }
                )

        // Disposing the polling subscription sets isCancelled in the loop, which ends it on its
        // next check.
        it.setCancellable {
            disposerWebservice?.dispose()
            disposer.dispose()
        }
    }, BackpressureStrategy.LATEST)

    /**
     * The limit is checked when initChat is called, not when the Single is subscribed.
     */
    fun initChat(info: ChatInitData): Single<InitChatResponse> = if (initRateLimit.shouldFetch("init")) {
        webservice.initChat(info)
                .subscribeOn(Schedulers.from(appExecutors.networkIO()))
                .doOnError { initRateLimit.reset("init") }
                .singleOrError()
    } else {
        Single.error<InitChatResponse>(RateLimitedException())
    }


    fun sendMessage(chatId: String, message: String): Single<OkResponse> {
        return if (sendRateLimit.shouldFetch("send")) {
            // The timestamp is the current local time minus 60 seconds, so a call at 10:15:30
            // sends the date with 10:14:30.
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val cal = Calendar.getInstance()
            cal.add(Calendar.SECOND, -60)
            val date = format.format(cal.time)

            Single.fromCallable {
                // getUserId is a suspend call bridged with runBlocking; it runs on the subscribing
                // thread, since only the inner request has subscribeOn.
                runBlocking {
                    userInfoRepo.getUserId()
                }
            }.flatMap { userId ->
                webservice.sendMessage(SendMessage(chatId, message, date, userId))
                        .subscribeOn(Schedulers.from(appExecutors.networkIO()))
                        .doOnError { sendRateLimit.reset("send") }
                        .singleOrError()
            }
        } else {
            Single.error<OkResponse>(RateLimitedException())
        }
    }

    /**
     * Emitted by initChat and sendMessage when their limiter refuses the call.
     */
    class RateLimitedException : Exception()
}
