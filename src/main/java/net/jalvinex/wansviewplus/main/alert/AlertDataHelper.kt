/*
 * Keeps a local greenDAO table of one device's alarms and serves it to callers one page at a time.
 * getAlarmListCommon empties the table, fetches the full alarm list from the device's server, and
 * marks human and face detections. It then stores the alarms and returns the first page of 10.
 * loadMore reads later pages from that cache only. The shared offset counts the pages already
 * delivered: it rises after each success and returns to 0 on refresh or when the filter changes.
 * disposable holds the latest subscription, which deInit cancels.
 */
package net.jalvinex.wansviewplus.main.alert

import database.AppDatabaseFactory
import com.elrifen.home.model.ResponseBean
import com.elrifen.library.model.AlarmBean
import com.elrifen.library.model.AlarmBeanDao
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.greenrobot.greendao.query.QueryBuilder
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.ApiConstant
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener
import net.jalvinex.wansviewplus.support.core.bean.AlarmListBean
import org.json.JSONObject
import app.netconfig.HttpClients

class AlertDataHelper {
    companion object {

        /**
         * TYPE_HUMAN and TYPE_FACE also serve as substrings matched against each alarm's cognitive
         * types when the flags are set.
         */
        const val TYPE_ALERT = "alert"
        const val TYPE_HUMAN = "humanoid"
        const val TYPE_FACE = "face"
        const val TYPE_VISITOR = "visitor"

        const val TYPE_LOCK_ALERT = "lock alert"
        const val TYPE_LOCK_LOG = "log"


    }

    /**
     * Changing the filter restarts paging, so the next loadMore reads from the first page under
     * the new filter.
     */
    var filter: String? = null
        set(value) {
            field = value
            offset = 0
        }

    private val dao: AlarmBeanDao

    private var offset: Int = 0

    /**
     * Each call overwrites this field, so it refers only to the most recent request.
     */
    private var disposable: Disposable? = null

    init {
        dao = AppDatabaseFactory.getInstance().getDatabase(MainApplication.getApplication()).alarmBeanDao
    }

    /**
     * Any other type, including null and the lock types, leaves the query unfiltered, so every
     * cached alarm is returned.
     */
    private fun <T : Any?> filter(q: QueryBuilder<T>, type: String?): QueryBuilder<T> {
        when (type) {
            TYPE_ALERT -> q.where(AlarmBeanDao.Properties.TriggerSource.eq(1))
            TYPE_HUMAN -> q.where(AlarmBeanDao.Properties.Human.eq(1))
            TYPE_FACE -> q.where(AlarmBeanDao.Properties.Face.eq(1))
            TYPE_VISITOR -> q.where(AlarmBeanDao.Properties.TriggerSource.eq(2))
        }
        return q
    }

    /**
     * Cancels only the latest pending chain, so its listener is not called after this.
     */
    fun deInit() {
        disposable?.let {
            if (!it.isDisposed) it.dispose()
        }
    }

    fun getAlarmListCommon(deviceId: String, cdate: String, ctime: String, today: Int, todayFirst: Int, listener: OkgoCommonListener<List<AlarmBean>>) {
        // The whole chain, including the blocking HTTP execute, runs on the io scheduler, and the
        // listener runs on the main thread.
        disposable = Single.just(1)
                .map {
                    offset = 0
                    // The cache is cleared before the request is made, so a failed fetch leaves it
                    // empty.
                    dao.deleteAll()
                    return@map 1
                }
                .map {
                    // Stays null when the request fails, which ends the chain with an error
                    var alarmBeans: List<AlarmBean>? = null
                    val camera = MainApplication.getApplication().deviceCache.get(deviceId)
                    val jsonObject = JSONObject()
                    jsonObject.put("deviceId", deviceId)
                    // org.json's put with a null value removes the key, so masterUid is sent only
                    // for shared cameras.
                    jsonObject.put("masterUid", if (camera.isShare) camera.masterUid else null)
                    jsonObject.put("accessKey", camera.accessKey)
                    jsonObject.put("tzValue", camera.timeConfig.tzValue)
                    jsonObject.put("cdate", cdate)
                    jsonObject.put("ctime", ctime)
                    jsonObject.put("today", today)
                    jsonObject.put("todayFirst", todayFirst)
                    // A limit of -1 is passed as the request's limit value; all returned alarms
                    // are cached, and paging happens locally.
                    jsonObject.put("limit", -1)

                    val response = HttpClients.newPostRequest<Any>(camera.emcUrl + "/v1/" + camera.deviceType + "/alarms-list", true)
                            .tag(this)
                            .upJson(ApiConstant.getReqBody(jsonObject, null))
                            .execute()
                    if (response.isSuccessful) {
                        val body = response.body()?.string()
                        body?.let { bodyInfo ->
                            val type = object : TypeToken<ResponseBean<AlarmListBean>>() {

                            }.type
                            val resultBean = Gson().fromJson<ResponseBean<AlarmListBean>>(bodyInfo, type)
                            resultBean.result?.let {
                                alarmBeans = resultBean.result.alarms
                            }
                        }
                    } else {
                        response.close()
                    }

                    return@map alarmBeans
                }
                .map {
                    // Flags are only ever set to 1 here. A cognitive type such as "face_x" counts
                    // as a face because contains matches substrings.
                    if (!it.isNullOrEmpty()) {
                        it.forEach { alarmBean ->
                            if (alarmBean.cognitives.isNotEmpty()) {
                                alarmBean.cognitives.forEach { cognitivesBean ->
                                    if (cognitivesBean.type.contains(TYPE_HUMAN))
                                        alarmBean.human = 1
                                    if (cognitivesBean.type.contains(TYPE_FACE))
                                        alarmBean.face = 1
                                }
                            }
                        }
                    }
                    return@map it
                }
                .map { alarms ->
                    if (!alarms.isNullOrEmpty()) {
                        dao.insertInTx(alarms)
                    }

                }
                .map {
                    // The first page is read back from the table rather than from the response, so
                    // the filter and the Ctime-descending order apply.
                    val defaultOrder = dao.queryBuilder()
                    defaultOrder.orderDesc(AlarmBeanDao.Properties.Ctime)
                    defaultOrder.offset(offset * 10)
                    defaultOrder.limit(10)
                    return@map filter(defaultOrder, filter).build().list()
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // After the first page, offset is 1, so loadMore(10) skips 10 rows and returns
                    // rows 10 to 19.
                    offset++
                    listener.onSuccess(it)
                }, {
                    listener.onFail(-1, it.message)
                })
    }


    fun loadMore(pageSize: Int, listener: OkgoCommonListener<List<AlarmBean>>) {
        val just = Single.create<List<AlarmBean>> { emitter ->
            val defaultOrder = dao.queryBuilder()
            defaultOrder.orderDesc(AlarmBeanDao.Properties.Ctime)
            // offset counts pages, so the row offset is offset times pageSize, while the first
            // page from getAlarmListCommon always holds 10 rows.
            defaultOrder.offset(offset * pageSize)
            defaultOrder.limit(pageSize)
            val alarmBeans = filter(defaultOrder, filter).build().list()
            emitter.onSuccess(alarmBeans)
        }
        // Results arrive at least 500 ms after the call.
        disposable = just.delay(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    offset++
                    listener.onSuccess(it)
                }, {
                    listener.onFail(-1, it.message)
                })
    }

    fun delete(alarmBean: AlarmBean) {
        // Removes the row from the local table only; offset is unchanged.
        dao.delete(alarmBean)
    }
}
