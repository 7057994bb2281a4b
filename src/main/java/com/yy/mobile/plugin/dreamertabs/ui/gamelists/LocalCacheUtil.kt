/*
 * Stores lists in PrefStore as Base64 text and reads them back as Observables. saveList packs each
 * Marshallable with a Packer, Base64-encodes it and joins the pieces with ':'. saveJson
 * Base64-encodes the JSON text of one object. Both writes run inside TaskExecutor.execute.
 * loadMarshallableList reverses saveList and loadJsonList reverses saveJson, so a key must be read
 * with the loader that matches how it was saved.
 */
package com.yy.mobile.plugin.dreamertabs.ui.gamelists

import android.annotation.SuppressLint
import android.util.Base64

import com.yy.mobile.util.Base64Utils
import com.yy.mobile.util.json.JsonUtils
import com.yy.mobile.util.log.Logger
import com.yy.mobile.util.pref.PrefStore
import com.yy.mobile.util.taskexecutor.TaskExecutor
import com.yy.mobile.yyprotocol.core.Marshallable
import com.yy.mobile.yyprotocol.core.Unpacker
import com.yy.mobile.yyprotocol.core.Packer

import io.reactivex.Observable

@SuppressLint("CheckResult")
object LocalCacheUtil {

    const val TAG = "LocalCacheUtil"
    /**
     * T needs a public no-argument constructor, because newInstance creates a fresh item for every
     * piece. A missing or empty value emits an empty list at once, and decoding waits until
     * subscription.
     */
    private inline fun <reified T : Marshallable> loadMarshallableList(key: String): Observable<List<T>> {
        val value = PrefStore.instance().getString(key)
        if (value.isNullOrEmpty()) {
            return Observable.just(ArrayList())
        }

        return Observable.create {
            val list = ArrayList<T>()
            // Standard Base64 never contains ':', so splitting is unambiguous. For example, items
            // saved as A and B are stored as "A:B" and come back as two pieces.
            value.split(":").forEach { v ->
                val buffer = Base64Utils.decode(v, Base64.NO_WRAP)
                val obj = buffer.decodeMarshallable(T::class.java.newInstance())
                list.add(obj)
            }
            Logger.info(TAG, "->getList $list")
            it.onNext(list)
            it.onComplete()
        }
    }

    /**
     * Decodes the single Base64 value into UTF-8 text and parses it as a JSON array of T. A
     * missing or empty value emits an empty list.
     */
    private inline fun <reified T : Any> loadJsonList(key: String): Observable<List<T>> {
        val value = PrefStore.instance().getString(key)
        if (value.isNullOrEmpty()) {
            return Observable.just(ArrayList())
        }
        return Observable.create {
            val buffer = Base64Utils.decode(value, Base64.NO_WRAP)
            val json = String(buffer)
            val list = JsonUtils.parseList(json, T::class.java)
            Logger.info(TAG, "->getList $list")
            it.onNext(list)
            it.onComplete()
        }
    }

    // Each item is stored Base64-encoded, items joined with ':'
    fun saveList(key: String, list: List<Marshallable>?) {
        TaskExecutor.execute {
            val sb = StringBuilder()
            // index places the separator only between items, so three items give "a:b:c" with no
            // trailing ':'.
            var index = 0
            // A null or empty list stores an empty string, which both loaders read back as an
            // empty list.
            list?.forEach { item ->
                val data = Packer()
                item.marshall(data)
                val buffer = data.toByteArray()
                sb.append(Base64Utils.encodeToString(buffer, Base64.NO_WRAP))
                if (index < list.size - 1) {
                    sb.append(":")
                }
                index++
            }
            Logger.info(TAG, "->save $key,value=$sb")
            PrefStore.instance().putString(key, sb.toString())
        }
    }

    fun saveJson(key: String, obj: Any) {
        TaskExecutor.execute {
            val buffer = JsonUtils.toJson(obj).toByteArray()
            val value = Base64Utils.encodeToString(buffer, Base64.NO_WRAP)
            Logger.info(TAG, "->save $key,value=$value")
            PrefStore.instance().putString(key, value)
        }
    }

    /**
     * Unmarshalls the bytes into the given instance in place and returns that same instance.
     */
    private fun <T : Marshallable> ByteArray.decodeMarshallable(obj: T): T {
        obj.unmarshall(Unpacker(this))
        return obj
    }
}
