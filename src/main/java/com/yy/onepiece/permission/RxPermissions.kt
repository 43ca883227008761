package com.yy.onepiece.permission

import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Asks for runtime permissions through a headless fragment added to the activity, and hands each
 * answer on as a [PermissionResult].
 */
class RxPermissions(private val activity: FragmentActivity) {

    constructor(fragment: Fragment) : this(fragment.requireActivity())

    fun isGranted(permission: String): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
            ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
    }

    /** One result a permission, in the order given; completes after the last one. */
    fun requestEach(vararg permissions: String): Observable<PermissionResult> {
        return Observable.defer {
            val results = permissions.map { permission ->
                if (isGranted(permission)) Observable.just(PermissionResult(permission, true))
                else requestFragment().subjectFor(permission)
            }
            val missing = permissions.filter { !isGranted(it) }
            if (missing.isNotEmpty()) {
                requestFragment().request(missing.toTypedArray())
            }
            Observable.concat(results)
        }
    }

    /** One result for all the permissions together. */
    fun requestEachCombined(vararg permissions: String): Observable<PermissionResult> {
        return requestEach(*permissions).toList().toObservable().map { list ->
            PermissionResult(
                permissions.joinToString(", "),
                list.all { it.granted },
                list.any { !it.granted && it.shouldShowRequestPermissionRationale }
            )
        }
    }

    private fun requestFragment(): RequestFragment {
        val manager: FragmentManager = activity.supportFragmentManager
        var fragment = manager.findFragmentByTag(TAG) as RequestFragment?
        if (fragment == null) {
            fragment = RequestFragment()
            manager.beginTransaction().add(fragment, TAG).commitNow()
        }
        return fragment
    }

    class RequestFragment : Fragment() {
        private val subjects = HashMap<String, PublishSubject<PermissionResult>>()

        init {
            retainInstance = true
        }

        fun subjectFor(permission: String): Observable<PermissionResult> {
            return subjects.getOrPut(permission) { PublishSubject.create() }
        }

        fun request(permissions: Array<String>) {
            requestPermissions(permissions, REQUEST_CODE)
        }

        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            if (requestCode != REQUEST_CODE) return
            if (permissions.isEmpty()) {
                val pending = subjects.toList()
                subjects.clear()
                pending.forEach { (permission, subject) ->
                    subject.onNext(PermissionResult(permission, false, shouldShowRequestPermissionRationale(permission)))
                    subject.onComplete()
                }
                return
            }
            permissions.forEachIndexed { i, permission ->
                val subject = subjects.remove(permission) ?: return@forEachIndexed
                val granted = i < grantResults.size && grantResults[i] == PackageManager.PERMISSION_GRANTED
                subject.onNext(PermissionResult(permission, granted, !granted && shouldShowRequestPermissionRationale(permission)))
                subject.onComplete()
            }
        }
    }

    companion object {
        private const val TAG = "RxPermissions"
        private const val REQUEST_CODE = 42
    }
}
